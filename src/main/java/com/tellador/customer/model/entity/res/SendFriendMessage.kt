/*
 * As a data class it compares by all nine constructor fields, so two messages are equal only when
 * id, text, time and sender all match.
 */
package com.tellador.customer.model.entity.res

/**
 * A chat message between friends; type 1 is one the user sent, 2 one the friend sent.
 */
data class SendFriendMessage(
    var id: Int = 0,
    var userId: Int = 0,
    var outId: Int = 0,
    var type: Int = 0,
    var content: String = "",
    var isRead: Int = 0,
    var updateTime: Long = 0,
    var nickname: String = "",
    var avatarUrl: String? = null
) {
    /** The sender as a LessonContentModel, for the screen that shows a user's videos. */
    fun toLessonContentModel() = LessonContentModel().also {
        it.userId = userId
        // Both userId and outId of the model take this message's userId, while id and hasAdd keep
        // the model's defaults.
        it.outId = userId
        it.avatarUrl = avatarUrl
        it.teacherName = nickname
        it.techName = nickname
    }
}
