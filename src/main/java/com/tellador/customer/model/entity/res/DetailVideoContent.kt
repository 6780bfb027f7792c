/*
 * Holds one video's detail data: the course, teacher, stage, counts and flags, creation time and
 * media urls. It can be written to and rebuilt from an Android Parcel. The class has 30 fields,
 * written in declaration order: 18 strings, 11 ints and one long.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

class DetailVideoContent(
    var avatarUrl: String,
    var certificateIntro: String,
    var commentCount: Int,
    var count: Int,
    var courseIntro: String,
    var courseName: String,
    var courseType: String,
    var courseTypeId: String,
    var createTime: Long,
    var has: Int,
    var hasOffer: Int,
    var hasPraise: Int,
    var id: Int,
    var img: String,
    var intro: String,
    var introduce: String,
    var name: String,
    var number: Int,
    var sid: Int,
    var stage: String,
    var stageName: String,
    var stageNameId: Int,
    var teacherId: Int,
    var teacherIntro: String,
    var teacherName: String,
    var techType: String,
    var title: String,
    var type: String,
    var url: String,
    var videoTime: Int
) : Parcelable {
    /**
     * Each argument reads the next parcel value, so the order here must match both the primary
     * constructor's parameter order and writeToParcel; swapping two reads of the same type would
     * silently exchange values. Strings read back as null become "", since every string parameter
     * is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
    }

    /**
     * Writes the fields in primary-constructor order. Any added field has to be inserted at the
     * same position here and in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeString(certificateIntro)
        parcel.writeInt(commentCount)
        parcel.writeInt(count)
        parcel.writeString(courseIntro)
        parcel.writeString(courseName)
        parcel.writeString(courseType)
        parcel.writeString(courseTypeId)
        // createTime is the only long, so it is written and read with writeLong and readLong
        // rather than as an int.
        parcel.writeLong(createTime)
        parcel.writeInt(has)
        parcel.writeInt(hasOffer)
        parcel.writeInt(hasPraise)
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeString(intro)
        parcel.writeString(introduce)
        parcel.writeString(name)
        parcel.writeInt(number)
        parcel.writeInt(sid)
        parcel.writeString(stage)
        parcel.writeString(stageName)
        parcel.writeInt(stageNameId)
        parcel.writeInt(teacherId)
        parcel.writeString(teacherIntro)
        parcel.writeString(teacherName)
        parcel.writeString(techType)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeInt(videoTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android calls createFromParcel to rebuild a DetailVideoContent from a parcel, and newArray
     * to make an array of the given size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<DetailVideoContent> {
        override fun createFromParcel(parcel: Parcel): DetailVideoContent {
            return DetailVideoContent(parcel)
        }

        override fun newArray(size: Int): Array<DetailVideoContent?> {
            return arrayOfNulls(size)
        }
    }

}
