/*
 * Carries one notification record whose fields are all optional except the read flag, and lets it
 * cross Android component boundaries as a Parcelable. The Parcel constructor and writeToParcel
 * must keep the same field order, since each value is read back by position rather than by name.
 * equals and hashCode cover the same fourteen fields, so two records match only when every field
 * matches, and equal records always hash alike.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

class BaseNotifyEntity() : Parcelable {
    var isRead = 0//1代表已读
    /**
     * type starts at 1 for a new object, but becomes null after a Parcel round trip if null was
     * written.
     */
    var type: Int? = 1
    var avatarUrl: String? = null
    var content: String? = null
    var createTime: Long? = null
    var id: Int? = null
    var kind: Int? = null
    var name: String? = null
    var outId: Int? = null
    var reviewStatus: Int? = null
    var source: Int? = null
    var status: Int? = null
    var title: String? = null
    var userId: Int? = null

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping two reads would put
     * values into the wrong fields or turn mismatched values into null through the safe casts.
     * Nullable numbers use readValue so a written null comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        avatarUrl = parcel.readString()
        content = parcel.readString()
        createTime = parcel.readValue(Long::class.java.classLoader) as? Long
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        kind = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        outId = parcel.readValue(Int::class.java.classLoader) as? Int
        reviewStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        source = parcel.readValue(Int::class.java.classLoader) as? Int
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        title = parcel.readString()
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        userId = parcel.readValue(Int::class.java.classLoader) as? Int
        isRead = parcel.readInt()
    }

    /**
     * True only when isRead equals 1; 0 and any other value count as unread.
     */
    fun msgIsRead(): Boolean {
        return (isRead == 1)
    }

    /**
     * Compares javaClass, so a subclass instance never equals a BaseNotifyEntity even when all
     * fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseNotifyEntity

        if (avatarUrl != other.avatarUrl) return false
        if (content != other.content) return false
        if (createTime != other.createTime) return false
        if (id != other.id) return false
        if (kind != other.kind) return false
        if (name != other.name) return false
        if (outId != other.outId) return false
        if (reviewStatus != other.reviewStatus) return false
        if (source != other.source) return false
        if (status != other.status) return false
        if (title != other.title) return false
        if (type != other.type) return false
        if (userId != other.userId) return false
        if (isRead != other.isRead) return false

        return true
    }

    /**
     * Mixes the same fields as equals with multiplier 31, a null counting as 0. A freshly built
     * object hashes to 961: every field adds 0 until type gives 1, userId makes it 31, and isRead
     * makes it 31*31 = 961.
     */
    override fun hashCode(): Int {
        var result = avatarUrl?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (id ?: 0)
        result = 31 * result + (kind ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (outId ?: 0)
        result = 31 * result + (reviewStatus ?: 0)
        result = 31 * result + (source ?: 0)
        result = 31 * result + (status ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (type ?: 0)
        result = 31 * result + (userId ?: 0)
        result = 31 * result + isRead
        return result
    }

    /**
     * Nullable Int and Long fields go through writeValue, which records a type tag so null
     * survives; isRead is a plain int written last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeString(content)
        parcel.writeValue(createTime)
        parcel.writeValue(id)
        parcel.writeValue(kind)
        parcel.writeString(name)
        parcel.writeValue(outId)
        parcel.writeValue(reviewStatus)
        parcel.writeValue(source)
        parcel.writeValue(status)
        parcel.writeString(title)
        parcel.writeValue(type)
        parcel.writeValue(userId)
        parcel.writeInt(isRead)
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static field it needs to rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BaseNotifyEntity> {
        override fun createFromParcel(parcel: Parcel): BaseNotifyEntity {
            return BaseNotifyEntity(parcel)
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<BaseNotifyEntity?> {
            return arrayOfNulls(size)
        }
    }
}
