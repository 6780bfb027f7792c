/*
 * Holds the string fields of a push message and derives a numeric user id and message-kind checks
 * from them. Parcelable support writes id, status, type, userId and pushContent in that order and
 * reads them back in the same order, so both sequences must change together.
 */
package com.tellador.customer.model.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * 推送消息实体，type 为 1 时是订单消息，为 4 或 7 时是好友消息
 */
class PushEntity() : Parcelable {
    var id: String? = null
    var status: String? = null
    var type: String? = null
    var userId: String? = null
    var pushContent: String? = ""

    val userIdInt: Int
        get() {
            val userIdText = userId ?: ""
            // Example: "42" yields 42, while null, an empty string or "4a" yield -1.
            return if (userIdText.isNotEmpty() && TextUtils.isDigitsOnly(userIdText)) userIdText.toInt() else -1
        }

    val isFriendMessage: Boolean
        get() = "7" == type || "4" == type

    val isOrderMessage: Boolean
        get() = "1" == type

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.status)
        dest.writeString(this.type)
        dest.writeString(this.userId)
        dest.writeString(this.pushContent)
    }

    constructor(`in`: Parcel) : this() {
        this.id = `in`.readString()
        this.status = `in`.readString()
        this.type = `in`.readString()
        this.userId = `in`.readString()
        this.pushContent = `in`.readString()
    }

    /**
     * Returns 0, meaning the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushEntity> {
        override fun createFromParcel(source: Parcel): PushEntity {
            return PushEntity(source)
        }

        override fun newArray(size: Int): Array<PushEntity?> {
            return arrayOfNulls(size)
        }
    }
}
