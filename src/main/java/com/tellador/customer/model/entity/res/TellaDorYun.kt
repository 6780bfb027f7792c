/*
 * Represents a course video entry with course, teacher and category details. It travels between
 * Android components as a Parcelable and compares by value. writeToParcel and the Parcel
 * constructor walk the 19 constructor properties in the same order, equals checks the same 19, and
 * hashCode folds them all. Adding a property therefore means updating all four places in step.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

class TellaDorYun(
    var certificateIntro: String?,
    var count: Int,
    var courseIntro: String?,
    var courseType: String?,
    var createTime: Long,
    var id: Int,
    var img: String?,
    var intro: String?,
    var name: String?,
    var stage: String?,
    var teacherId: Int,
    var teacherIntro: String?,
    var teacherName: String?,
    var title: String?,
    var type: String?,
    var url: String?,
    var videoTime: Int,
    var cid: Int,
    var cName: String?
) : Parcelable {
    /**
     * Arguments are read positionally in the order writeToParcel writes them. Every string goes
     * through orEmpty, so a property written as null comes back as an empty string, and equals
     * then sees the two as different.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().orEmpty()
    )

    /**
     * A Parcel carries no field names, so each int, Long and string write must line up with the
     * read at the same position above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(certificateIntro)
        parcel.writeInt(count)
        parcel.writeString(courseIntro)
        parcel.writeString(courseType)
        parcel.writeLong(createTime)
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeString(intro)
        parcel.writeString(name)
        parcel.writeString(stage)
        parcel.writeInt(teacherId)
        parcel.writeString(teacherIntro)
        parcel.writeString(teacherName)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeInt(videoTime)
        parcel.writeInt(cid)
        parcel.writeString(cName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework finds this companion by the CREATOR name, and newArray returns null slots for
     * the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<TellaDorYun> {
        override fun createFromParcel(parcel: Parcel): TellaDorYun {
            return TellaDorYun(parcel)
        }

        override fun newArray(size: Int): Array<TellaDorYun?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Two instances are equal only when all 19 properties match, with strings compared by value
     * and two nulls treated as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so a subclass instance is never equal to a TellaDorYun.
        if (javaClass != other?.javaClass) return false

        other as TellaDorYun

        if (certificateIntro != other.certificateIntro) return false
        if (count != other.count) return false
        if (courseIntro != other.courseIntro) return false
        if (courseType != other.courseType) return false
        if (createTime != other.createTime) return false
        if (id != other.id) return false
        if (img != other.img) return false
        if (intro != other.intro) return false
        if (name != other.name) return false
        if (stage != other.stage) return false
        if (teacherId != other.teacherId) return false
        if (teacherIntro != other.teacherIntro) return false
        if (teacherName != other.teacherName) return false
        if (title != other.title) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (videoTime != other.videoTime) return false
        if (cid != other.cid) return false
        if (cName != other.cName) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from certificateIntro's hash, or 0 when it is null, then multiplies by 31 and
        // adds each later property. For example, a null certificateIntro, count 2 and a null
        // courseIntro give 0, then 2, then 62. Int arithmetic wraps on overflow without error.
        var result = certificateIntro?.hashCode() ?: 0
        result = 31 * result + count
        result = 31 * result + (courseIntro?.hashCode() ?: 0)
        result = 31 * result + (courseType?.hashCode() ?: 0)
        // Long.hashCode folds the upper 32 bits into the lower ones, so createTime values that
        // differ only above bit 31 still change the result.
        result = 31 * result + createTime.hashCode()
        result = 31 * result + id
        result = 31 * result + (img?.hashCode() ?: 0)
        result = 31 * result + (intro?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (stage?.hashCode() ?: 0)
        result = 31 * result + teacherId
        result = 31 * result + (teacherIntro?.hashCode() ?: 0)
        result = 31 * result + (teacherName?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + videoTime
        result = 31 * result + cid
        result = 31 * result + (cName?.hashCode() ?: 0)
        return result
    }
}
