/*
 * Holds a teacher id and a type code of 1 or 2. markType sets the code from a boolean, and isFocus
 * checks for 1.
 */
package com.tellador.customer.model.entity.eventbus

class VideoAddFocusSuccessEvent(var teacherId: Int = -1) {
    private val typeFocus = 1
    private val typeCancelFocus = 2
    var type: Int = typeFocus

    fun isFocus(): Boolean {
        return type == typeFocus
    }

    fun markType(focus: Boolean) {
        type = if (focus) typeFocus else typeCancelFocus
    }
}
