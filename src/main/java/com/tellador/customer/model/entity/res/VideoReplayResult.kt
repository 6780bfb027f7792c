/*
 * Carries one reply to a video comment: who wrote it, whom it answers, its text, time, praise
 * state and ids. Instances can cross a Parcel and compare by value. writeToParcel, the Parcel
 * constructor, equals and hashCode all cover the same fifteen properties in the same alphabetical
 * order. Adding a property means updating all four of these members in step.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

/**
 * 视频评论回复的结果
 */
class VideoReplayResult() : Parcelable {
    /**
     * 评论Id
     */
    var commentId: Int = 0

    /**
     * 回复内容
     */
    var content: String? = null

    /**
     * 回复数量
     */
    var count: Int = 0

    /**
     * 回复时间
     */
    var createTime: Long = 0

    /**
     * 回复id
     */
    var id: Int = 0

    /**
     * 是否点过赞
     */
    var hasPraise: Int = 0

    /**
     * 回复所属评论的id
     */
    var outId: Int = 0

    /**
     * 点赞量
     */
    var praiseCount: Int = 0

    /**
     * 回复人名字
     */
    var name: String? = null

    /**
     * 回复对方名字
     */
    var replyName: String? = null

    /**
     * 回复人头像
     */
    var avatarUrl: String? = null

    /**
     * 回复所属评论内容类型
     */
    var type: Int = 0

    /**
     * 回复人uid
     */
    var uid: Int = 0

    var status: Int = 0

    var userId: Int = 0

    /**
     * Reads the fields in the alphabetical order writeToParcel uses. Nullable strings stay null
     * when null was written.
     */
    constructor(parcel: Parcel) : this() {
        avatarUrl = parcel.readString()
        commentId = parcel.readInt()
        content = parcel.readString()
        count = parcel.readInt()
        createTime = parcel.readLong()
        hasPraise = parcel.readInt()
        id = parcel.readInt()
        name = parcel.readString()
        outId = parcel.readInt()
        praiseCount = parcel.readInt()
        replyName = parcel.readString()
        status = parcel.readInt()
        type = parcel.readInt()
        uid = parcel.readInt()
        userId = parcel.readInt()
    }

    /**
     * Two replies are equal only when all fifteen properties match. Nullable strings compare by
     * content, and two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes makes an instance never equal a subclass instance. A null
        // argument always gives false.
        if (javaClass != other?.javaClass) return false

        other as VideoReplayResult

        if (avatarUrl != other.avatarUrl) return false
        if (commentId != other.commentId) return false
        if (content != other.content) return false
        if (count != other.count) return false
        if (createTime != other.createTime) return false
        if (hasPraise != other.hasPraise) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (outId != other.outId) return false
        if (praiseCount != other.praiseCount) return false
        if (replyName != other.replyName) return false
        if (status != other.status) return false
        if (type != other.type) return false
        if (uid != other.uid) return false
        if (userId != other.userId) return false

        return true
    }

    /**
     * Folds the same properties as equals, multiplying by 31 at each step, so equal replies hash
     * alike. A null string adds 0, and Long.hashCode mixes the high and low halves of createTime.
     * The fields are mutable, so changing one while the object sits in a hash-based set or map
     * changes its hash.
     */
    override fun hashCode(): Int {
        var result = avatarUrl?.hashCode() ?: 0
        result = 31 * result + commentId
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + count
        result = 31 * result + createTime.hashCode()
        result = 31 * result + hasPraise
        result = 31 * result + id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + outId
        result = 31 * result + praiseCount
        result = 31 * result + (replyName?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + type
        result = 31 * result + uid
        result = 31 * result + userId
        return result
    }

    /**
     * The write order must match the Parcel constructor's read order field by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeInt(commentId)
        parcel.writeString(content)
        parcel.writeInt(count)
        parcel.writeLong(createTime)
        parcel.writeInt(hasPraise)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(outId)
        parcel.writeInt(praiseCount)
        parcel.writeString(replyName)
        parcel.writeInt(status)
        parcel.writeInt(type)
        parcel.writeInt(uid)
        parcel.writeInt(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoReplayResult> {
        override fun createFromParcel(parcel: Parcel): VideoReplayResult {
            return VideoReplayResult(parcel)
        }

        /**
         * Android calls this to size typed arrays. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<VideoReplayResult?> {
            return arrayOfNulls(size)
        }
    }
}
