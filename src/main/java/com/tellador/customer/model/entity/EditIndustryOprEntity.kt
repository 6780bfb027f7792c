/*
 * Models an option with a drawable icon, text, a selected flag and an optional message predicate.
 * setFilterAction returns the same instance so it can be chained after a constructor, and filter
 * runs the stored predicate against a message.
 */
package com.tellador.customer.model.entity

import androidx.annotation.DrawableRes
import io.rong.imlib.model.Message

class EditIndustryOprEntity {
    @DrawableRes
    var iconRes: Int = 0
    var content: String = ""
    var isSelect: Boolean = false

    /**
     * The no-argument constructor leaves the icon as 0 and the content empty.
     */
    constructor()
    constructor(@DrawableRes iconRes: Int, content: String) {
        this.iconRes = iconRes
        this.content = content
    }

    fun markSelect(select: Boolean) {
        isSelect = select
    }

    /** Decides whether the option applies to a message; without one it always does. */
    private var filterAction: ((Message) -> Boolean)? = null

    fun setFilterAction(action: (Message) -> Boolean): EditIndustryOprEntity {
        filterAction = action
        return this
    }

    fun filter(message: Message): Boolean = filterAction?.invoke(message) ?: true
}
