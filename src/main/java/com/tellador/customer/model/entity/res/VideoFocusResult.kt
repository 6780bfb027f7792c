/*
 * Holds a record of mostly nullable teacher and user details that can move between Android
 * components as a Parcelable and be turned into a LessonContentModel. The Parcel constructor and
 * writeToParcel share one field order. equals and hashCode cover all 23 fields, and two nulls
 * count as equal. toLessonContentModel copies a subset of the fields into a new model.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

class VideoFocusResult() : Parcelable {
    var avatarUrl: String? = null
    var city: String? = null
    var courseType: String? = null
    var createTime: Long = 0
    var education: String? = null
    var id: Int = 0
    var myIntro: String? = null
    var name: String? = null
    var outId: Int = 0
    var page: Int = 0
    var pageSize: Int = 0
    var peerTrade: String? = null
    var school: String? = null
    /**
     * Nullable, and parcelled with writeValue and readValue, which keep null apart from any
     * number.
     */
    var sid: Int? = null
    /**
     * Nullable here, but the Parcel carries it as a plain int, so a null source is rebuilt as 0.
     */
    var source: Int? = null
    var stage: String? = null
    var status: Int = 0
    var teacherId: Int = 0
    var teacherName: String? = null
    var type: Int = 0
    var updateTime: Long = 0
    var userId: Int = 0
    var teacherIntro: String? = null

    /**
     * The order of reads must match writeToParcel exactly; nullable strings read back as null stay
     * null here.
     */
    constructor(parcel: Parcel) : this() {
        avatarUrl = parcel.readString()
        city = parcel.readString()
        courseType = parcel.readString()
        createTime = parcel.readLong()
        education = parcel.readString()
        id = parcel.readInt()
        myIntro = parcel.readString()
        name = parcel.readString()
        outId = parcel.readInt()
        page = parcel.readInt()
        pageSize = parcel.readInt()
        peerTrade = parcel.readString()
        school = parcel.readString()
        // readValue returns the Integer or null that writeValue stored; the as? cast turns any
        // other value into null.
        sid = parcel.readValue(Int::class.java.classLoader) as? Int
        // Pairs with writeInt(source ?: 0), so the value read is never null.
        source = parcel.readInt()
        stage = parcel.readString()
        status = parcel.readInt()
        teacherId = parcel.readInt()
        teacherName = parcel.readString()
        type = parcel.readInt()
        updateTime = parcel.readLong()
        userId = parcel.readInt()
        teacherIntro = parcel.readString()
    }

    /**
     * Compares all 23 fields with ==, so nullable fields match when both sides are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoFocusResult

        if (avatarUrl != other.avatarUrl) return false
        if (city != other.city) return false
        if (courseType != other.courseType) return false
        if (createTime != other.createTime) return false
        if (education != other.education) return false
        if (id != other.id) return false
        if (myIntro != other.myIntro) return false
        if (name != other.name) return false
        if (outId != other.outId) return false
        if (page != other.page) return false
        if (pageSize != other.pageSize) return false
        if (peerTrade != other.peerTrade) return false
        if (school != other.school) return false
        if (sid != other.sid) return false
        if (source != other.source) return false
        if (stage != other.stage) return false
        if (status != other.status) return false
        if (teacherId != other.teacherId) return false
        if (teacherName != other.teacherName) return false
        if (type != other.type) return false
        if (updateTime != other.updateTime) return false
        if (userId != other.userId) return false
        if (teacherIntro != other.teacherIntro) return false

        return true
    }

    /**
     * Mirrors equals field for field with multiplier 31. A null sid or source adds 0, so a null
     * sid and a sid of 0 hash alike, while equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = avatarUrl?.hashCode() ?: 0
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (courseType?.hashCode() ?: 0)
        result = 31 * result + createTime.hashCode()
        result = 31 * result + (education?.hashCode() ?: 0)
        result = 31 * result + id
        result = 31 * result + (myIntro?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + outId
        result = 31 * result + page
        result = 31 * result + pageSize
        result = 31 * result + (peerTrade?.hashCode() ?: 0)
        result = 31 * result + (school?.hashCode() ?: 0)
        result = 31 * result + (sid ?: 0)
        result = 31 * result + (source ?: 0)
        result = 31 * result + (stage?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + teacherId
        result = 31 * result + (teacherName?.hashCode() ?: 0)
        result = 31 * result + type
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + userId
        result = 31 * result + (teacherIntro?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeString(city)
        parcel.writeString(courseType)
        parcel.writeLong(createTime)
        parcel.writeString(education)
        parcel.writeInt(id)
        parcel.writeString(myIntro)
        parcel.writeString(name)
        parcel.writeInt(outId)
        parcel.writeInt(page)
        parcel.writeInt(pageSize)
        parcel.writeString(peerTrade)
        parcel.writeString(school)
        // writeValue tags the value with its type, so the reader gets back either null or an
        // Integer.
        parcel.writeValue(sid)
        parcel.writeInt(source?:0)
        parcel.writeString(stage)
        parcel.writeInt(status)
        parcel.writeInt(teacherId)
        parcel.writeString(teacherName)
        parcel.writeInt(type)
        parcel.writeLong(updateTime)
        parcel.writeInt(userId)
        parcel.writeString(teacherIntro)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoFocusResult> {
        override fun createFromParcel(parcel: Parcel): VideoFocusResult {
            return VideoFocusResult(parcel)
        }

        override fun newArray(size: Int): Array<VideoFocusResult?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Builds a new LessonContentModel from this record. myIntro fills intro, introduce and
     * teacherIntro, while this class's own teacherIntro is not copied. teacherName fills both
     * techName and teacherName. city, education, school, page and several other fields are not
     * carried over.
     */
    fun toLessonContentModel()=LessonContentModel().also {
        it.avatarUrl=avatarUrl
        it.id=id
        it.courseType=courseType
        it.id=id
        it.intro=myIntro
        it.introduce=myIntro
        it.stage=stage
        it.teacherId=teacherId
        it.teacherIntro=myIntro
        it.techName=teacherName
        it.teacherName=teacherName
        it.createTime=createTime
        it.userId=userId
        it.outId=outId
        // type is copied as its decimal text, so for example 2 becomes the string 2.
        it.type=type.toString()
    }
}
