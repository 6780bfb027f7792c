/*
 * Holds a teacher's profile fields and moves them across Android components as a Parcelable. The
 * secondary constructor starts from the empty defaults, then overwrites every field by reading the
 * Parcel in exactly the order writeToParcel wrote it. CREATOR routes framework unparceling to that
 * constructor.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

class TeacherDetailInfoResult() : Parcelable {

    /**
     * String fields start as empty strings but accept null. A null written to the parcel is read
     * back as null, not as an empty string.
     */
    var address: String? = ""
    var avatarUrl: String? = ""
    var count: Int = 0
    var courseType: String? = ""
    var createTime: Long = 0
    var education: String? = ""
    var graduateInstitutions: String? = ""
    var id: Int = 0
    var name: String? = ""
    var source: Int = 0

    var stage: String? = ""
    var status: Int = 0
    var teacherIntro: String? = ""
    var userId: Int = 0

    /**
     * Each read type must match the write at the same position. createTime is a Long, so reading
     * it with readInt would shift every later field.
     */
    constructor(parcel: Parcel) : this() {
        address = parcel.readString()
        avatarUrl = parcel.readString()
        count = parcel.readInt()
        courseType = parcel.readString()
        createTime = parcel.readLong()
        education = parcel.readString()
        graduateInstitutions = parcel.readString()
        id = parcel.readInt()
        name = parcel.readString()
        source = parcel.readInt()
        stage = parcel.readString()
        status = parcel.readInt()
        teacherIntro = parcel.readString()
        userId = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(avatarUrl)
        parcel.writeInt(count)
        parcel.writeString(courseType)
        parcel.writeLong(createTime)
        parcel.writeString(education)
        parcel.writeString(graduateInstitutions)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(source)
        parcel.writeString(stage)
        parcel.writeInt(status)
        parcel.writeString(teacherIntro)
        parcel.writeInt(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeacherDetailInfoResult> {
        override fun createFromParcel(parcel: Parcel): TeacherDetailInfoResult {
            return TeacherDetailInfoResult(parcel)
        }

        override fun newArray(size: Int): Array<TeacherDetailInfoResult?> {
            return arrayOfNulls(size)
        }
    }
}
