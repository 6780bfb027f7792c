/*
 * Holds the friends screen's two lists, either of which stays null when the answer lacks it. Each
 * FriendContent is a Parcelable, so one friend can be passed between screens. readCount and
 * content are body properties, so they are also left out of the data class's equals, hashCode,
 * toString and copy. toLessonContentModel maps a friend onto the model that the video screens use.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

/**
 * The user's friends and the friend requests sent to them.
 */
class MineFriendListResult {
    var friendList: List<FriendContent>? = null
    var applyFriends: List<FriendContent>? = null

    /**
     * A friend or request: outId is the other user; reviewStatus 1 asked, 2 agreed, 4 blocked;
     * hasAdd 0 not asked, 1 asked, 2 friends; collectStatus 1 when the user follows them; tel is
     * their phone number.
     */
    data class FriendContent(
        var id: Int = 0,
        var userId: Int = 0,
        var outId: Int = 0,
        var nickname: String = "",
        var avatarUrl: String? = null,
        var count: Int = 0,
        var hasAdd: Int = 0,
        var status: Int = 0,
        var reviewStatus: Int = 0,
        var collectStatus: Int = 0,
        var createTime: Long = 0,
        var updateTime: Long = 0,
        var outIdError: Boolean = false,
        var tel: String? = null
    ) : Parcelable {

        /** Unread messages from this friend and the text of the last one (not parcelled). */
        var readCount: Int = 0
        var content: String? = null

        /**
         * Only collectStatus 1 counts as followed; any other value reads as not followed.
         */
        fun hasFocus() = collectStatus == 1

        fun toggleFocus(focus: Boolean) {
            // Unfollowing writes 0, so after a toggle the value is only ever 1 or 0.
            collectStatus = if (focus) 1 else 0
        }

        fun toLessonContentModel() = LessonContentModel().also {
            it.id = id
            // Both userId and outId of the model take the friend's outId, so the model points at
            // the other user and not at the current one.
            it.userId = outId
            it.outId = outId
            it.avatarUrl = avatarUrl
            it.teacherName = nickname
            it.techName = nickname
            it.hasAdd = hasAdd
            it.createTime = createTime
        }

        /**
         * Reads in exactly the order writeToParcel writes; outIdError travels as an Int, 1 for
         * true and anything else for false.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString() ?: "",
            parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
            parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readLong(),
            parcel.readInt() == 1, parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(userId)
            parcel.writeInt(outId)
            parcel.writeString(nickname)
            parcel.writeString(avatarUrl)
            parcel.writeInt(count)
            parcel.writeInt(hasAdd)
            parcel.writeInt(status)
            parcel.writeInt(reviewStatus)
            parcel.writeInt(collectStatus)
            parcel.writeLong(createTime)
            parcel.writeLong(updateTime)
            parcel.writeInt(if (outIdError) 1 else 0)
            parcel.writeString(tel)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<FriendContent> {
            override fun createFromParcel(parcel: Parcel) = FriendContent(parcel)
            override fun newArray(size: Int): Array<FriendContent?> = arrayOfNulls(size)
        }
    }
}
