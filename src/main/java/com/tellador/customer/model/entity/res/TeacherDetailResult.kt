/*
 * Holds one teacher's profile fields and moves them between Android components as a Parcelable.
 * The Parcel constructor reads the twenty properties back in the exact order that writeToParcel
 * writes them, and CREATOR hands that constructor to the framework. equals compares values field
 * by field, and hashCode mixes a subset of those same fields, so objects that compare equal always
 * hash equally.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

/**
 * The no-argument primary constructor leaves the defaults below, with some strings starting empty
 * and others null, for code that fills the fields one by one.
 */
class TeacherDetailResult() : Parcelable {
    var address: String? = null
    var avatarUrl: String? = ""
    var count: Int = 0
    var courseType: String? = null
    var createTime: Long = 0L
    var education: String? = ""
    var graduateInstitutions: String? = ""
    var id: Int = 0
    var name: String? = ""
    var source: Int = 0
    var stage: String? = null
    var status: Int = 0
    var teacherIntro: String? = ""
    var userId: Int = 0
    var hasAdd: Int = 0
    var backgroundImg: String? = null
    var city: String? = null
    var school: String? = null
    var peerTrade: String? = ""
    var innovateImg: String? = null

    /**
     * Each read must match the type and position of the matching write in writeToParcel. Swapping
     * two lines would shift every later value, for example reading an Int where a String was
     * written.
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
        hasAdd = parcel.readInt()
        backgroundImg = parcel.readString()
        city = parcel.readString()
        school = parcel.readString()
        peerTrade = parcel.readString()
        innovateImg = parcel.readString()
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the same runtime class, so null or an instance of any other type is never
        // equal.
        if (other?.javaClass != javaClass) return false

        other as TeacherDetailResult

        if (address != other.address) return false
        if (avatarUrl != other.avatarUrl) return false

        if (city != other.city) return false
        if (school != other.school) return false
        if (peerTrade != other.peerTrade) return false
        if (innovateImg != other.innovateImg) return false

        if (courseType != other.courseType) return false
        if (education != other.education) return false
        if (graduateInstitutions != other.graduateInstitutions) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (source != other.source) return false
        if (stage != other.stage) return false
        if (status != other.status) return false
        if (teacherIntro != other.teacherIntro) return false
        if (userId != other.userId) return false
        if (hasAdd != other.hasAdd) return false
        if (count != other.count) return false
        if (createTime != other.createTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from address, with null counting as 0, and folds each later field in as 31 *
        // result + hash, wrapping on Int overflow. For example, a null address, an empty avatarUrl
        // (hash 0) and count 5 give 5 after three steps.
        var result = address?.hashCode() ?: 0
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + count
        result = 31 * result + (courseType?.hashCode() ?: 0)
        // Long.hashCode xors the high and low 32 bits together, so createTime fits into the Int
        // sum.
        result = 31 * result + createTime.hashCode()
        result = 31 * result + (education?.hashCode() ?: 0)
        result = 31 * result + (graduateInstitutions?.hashCode() ?: 0)
        result = 31 * result + id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + source
        result = 31 * result + (stage?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + (teacherIntro?.hashCode() ?: 0)
        result = 31 * result + userId
        result = 31 * result + hasAdd
        return result
    }

    /**
     * The write order fixes the layout that the Parcel constructor reads, so a new field has to go
     * at the same position in both.
     */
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
        parcel.writeInt(hasAdd)
        parcel.writeString(backgroundImg)
        parcel.writeString(city)
        parcel.writeString(school)
        parcel.writeString(peerTrade)
        parcel.writeString(innovateImg)
    }

    /**
     * Zero tells the framework that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<TeacherDetailResult> {
        override fun createFromParcel(parcel: Parcel): TeacherDetailResult {
            return TeacherDetailResult(parcel)
        }

        override fun newArray(size: Int): Array<TeacherDetailResult?> {
            return arrayOfNulls(size)
        }
    }
}
