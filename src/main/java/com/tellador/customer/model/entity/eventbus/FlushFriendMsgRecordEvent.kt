/*
 * Carries another user's id, exposed read-only as outId, and a flag that only the chainable
 * moveToLast can set to true.
 */
package com.tellador.customer.model.entity.eventbus

class FlushFriendMsgRecordEvent(private val otherUserId: Int = 0) {
    var isMoveToLast = false
        private set

    val outId: Int
        get() = otherUserId

    fun moveToLast(): FlushFriendMsgRecordEvent {
        isMoveToLast = true
        return this
    }
}
