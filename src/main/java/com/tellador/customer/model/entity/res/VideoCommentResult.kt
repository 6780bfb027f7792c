/*
 * Holds one video comment parsed from JSON by Gson and lets it move between Android components as
 * a Parcelable. Gson keeps the field defaults for any keys the JSON lacks. The Parcel constructor
 * and writeToParcel move the fields through a Parcel in one shared order. equals and hashCode
 * cover every field, so two decoded copies of the same comment compare equal, and CREATOR is what
 * the framework calls to rebuild instances.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class VideoCommentResult() : Parcelable {
    var avatarUrl: String = ""
    var content: String = ""
    /**
     * Gson fills this field from a JSON key named either name or nickname, so both response shapes
     * set it.
     */
    @SerializedName(value = "name", alternate = ["nickname"])
    var name: String = ""
    var count: Int = 0
    var createTime: Long = 0
    var id: Int = 0
    var outId: Int = 0
    var status: Int = 0
    var userId: Int = 0
    var commentId: Int = 0
    /**
     * Stays null when no replies are given; writeTypedList and createTypedArrayList carry that
     * null through the Parcel instead of turning it into an empty list.
     */
    var replyList: MutableList<VideoReplayResult>? = null
    var hasPraise: Int = 0
    var praiseCount: Int = 0

    /**
     * Reads in exactly the order writeToParcel writes, which is not declaration order (name comes
     * after id). Reordering only one side shifts every later value into the wrong field. A null
     * string read back becomes an empty string.
     */
    constructor(parcel: Parcel) : this() {
        avatarUrl = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
        count = parcel.readInt()
        createTime = parcel.readLong()
        id = parcel.readInt()
        name = parcel.readString() ?: ""
        outId = parcel.readInt()
        status = parcel.readInt()
        userId = parcel.readInt()
        commentId = parcel.readInt()
        replyList = parcel.createTypedArrayList(VideoReplayResult.CREATOR)
        hasPraise = parcel.readInt()
        praiseCount = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoCommentResult

        if (avatarUrl != other.avatarUrl) return false
        if (content != other.content) return false
        if (count != other.count) return false
        if (createTime != other.createTime) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (outId != other.outId) return false
        if (status != other.status) return false
        if (userId != other.userId) return false
        if (commentId != other.commentId) return false
        if (replyList != other.replyList) return false
        if (hasPraise != other.hasPraise) return false
        if (praiseCount != other.praiseCount) return false

        return true
    }

    /**
     * Folds each field in with the multiply-by-31 scheme, matching the fields equals checks.
     * createTime.hashCode mixes both halves of the Long, and a null replyList adds 0.
     */
    override fun hashCode(): Int {
        var result = avatarUrl.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + count
        result = 31 * result + createTime.hashCode()
        result = 31 * result + id
        result = 31 * result + name.hashCode()
        result = 31 * result + outId
        result = 31 * result + status
        result = 31 * result + userId
        result = 31 * result + commentId
        result = 31 * result + (replyList?.hashCode() ?: 0)
        result = 31 * result + hasPraise
        result = 31 * result + praiseCount
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeString(content)
        parcel.writeInt(count)
        parcel.writeLong(createTime)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(outId)
        parcel.writeInt(status)
        parcel.writeInt(userId)
        parcel.writeInt(commentId)
        parcel.writeTypedList(replyList)
        parcel.writeInt(hasPraise)
        parcel.writeInt(praiseCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the framework finds it as the class's static CREATOR field when
     * unparceling; newArray only allocates an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<VideoCommentResult> {
        override fun createFromParcel(parcel: Parcel): VideoCommentResult {
            return VideoCommentResult(parcel)
        }

        override fun newArray(size: Int): Array<VideoCommentResult?> {
            return arrayOfNulls(size)
        }
    }

}
