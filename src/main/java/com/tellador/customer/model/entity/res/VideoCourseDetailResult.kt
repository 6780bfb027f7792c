/*
 * Carries a video course's details, with an optional list of DetailVideoContent items, between
 * Android components as a Parcelable. Every field comes in through the primary constructor. The
 * Parcel constructor rebuilds them by reading in the order writeToParcel writes. With no equals or
 * hashCode override, two instances compare by identity.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

class VideoCourseDetailResult(
    var courseIntro: String,
    var courseType: String,
    var courseTypeId: String,
    var createTime: Long,
    var img: String,
    var name: String,
    var stageName: String,
    var stageNameId: Int,
    var teacherName: String,
    var id: Int,
    var videoList: MutableList<DetailVideoContent>?
) : Parcelable {
    /**
     * Must mirror writeToParcel field by field: strings read as null fall back to empty strings,
     * and a videoList written as null comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.createTypedArrayList(DetailVideoContent.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseIntro)
        parcel.writeString(courseType)
        parcel.writeString(courseTypeId)
        parcel.writeLong(createTime)
        parcel.writeString(img)
        parcel.writeString(name)
        parcel.writeString(stageName)
        parcel.writeInt(stageNameId)
        parcel.writeString(teacherName)
        parcel.writeInt(id)
        // writeTypedList writes each element through its own writeToParcel, so this layout also
        // depends on DetailVideoContent reading and writing symmetrically.
        parcel.writeTypedList(videoList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoCourseDetailResult> {
        override fun createFromParcel(parcel: Parcel): VideoCourseDetailResult {
            return VideoCourseDetailResult(parcel)
        }

        override fun newArray(size: Int): Array<VideoCourseDetailResult?> {
            return arrayOfNulls(size)
        }
    }

}
