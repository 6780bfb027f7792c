/*
 * Carries a teacher's summary, meaning name, stage, counts, intro and a list of user avatars, and
 * passes it between Android components as a Parcelable. Only eight of the ten properties travel
 * through a Parcel. The avatar list and praiseCount stay at their defaults on the reading side.
 * equals and hashCode both cover all ten properties.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TeacherInfoResult() : Parcelable {
    var avatarUrl: String? = ""
    var collectCount: Int = 0
    var courseType: String? = ""
    var videoCount: Int = 0
    var teacherName: String? = ""
    var stage: String? = ""
    var teacherIntro: String? = ""
    var id: Int = 0
    /**
     * Gson maps the JSON key avatarUrlList onto this property. The list is not parcelled, so a
     * copy rebuilt from a Parcel holds an empty list.
     */
    @SerializedName("avatarUrlList")
    var userAvatarUrlList: List<UserAvatarUrl> = listOf()
    var praiseCount: Int = 0
        /**
         * Only this class can assign praiseCount, and nothing in it does. The Parcel constructor
         * does not read it either, so a parcelled copy has 0.
         */
        private set

    /**
     * Reads back in writeToParcel's order, with id before teacherIntro in both. A mismatch would
     * shift every later value.
     */
    constructor(parcel: Parcel) : this() {
        avatarUrl = parcel.readString()
        collectCount = parcel.readInt()
        courseType = parcel.readString()
        videoCount = parcel.readInt()
        teacherName = parcel.readString()
        stage = parcel.readString()
        id = parcel.readInt()
        teacherIntro = parcel.readString()
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as TeacherInfoResult

        if (avatarUrl != other.avatarUrl) return false
        if (collectCount != other.collectCount) return false
        if (praiseCount != other.praiseCount) return false
        if (courseType != other.courseType) return false
        if (videoCount != other.videoCount) return false
        if (teacherName != other.teacherName) return false
        if (stage != other.stage) return false
        if (id != other.id) return false
        if (teacherIntro != other.teacherIntro) return false
        if (userAvatarUrlList != other.userAvatarUrlList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = avatarUrl?.hashCode() ?: 0
        result = 31 * result + collectCount
        result = 31 * result + praiseCount
        result = 31 * result + (courseType?.hashCode() ?: 0)
        result = 31 * result + videoCount
        result = 31 * result + (teacherName?.hashCode() ?: 0)
        result = 31 * result + (stage?.hashCode() ?: 0)
        result = 31 * result + id
        result = 31 * result + (teacherIntro?.hashCode() ?: 0)
        // A list's hash combines its elements' hashes, so equal lists of equal avatars give equal
        // results.
        result = 31 * result + (userAvatarUrlList.hashCode())
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeInt(collectCount)
        parcel.writeString(courseType)
        parcel.writeInt(videoCount)
        parcel.writeString(teacherName)
        parcel.writeString(stage)
        parcel.writeInt(id)
        parcel.writeString(teacherIntro)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeacherInfoResult> {
        override fun createFromParcel(parcel: Parcel): TeacherInfoResult {
            return TeacherInfoResult(parcel)
        }

        override fun newArray(size: Int): Array<TeacherInfoResult?> {
            return arrayOfNulls(size)
        }
    }


}
