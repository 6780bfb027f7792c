/*
 * Models one uploaded video record with its course, teacher, stage and score details, and passes
 * it between components as a Parcelable. equals compares every declared field by reflection.
 * hashCode uses a fixed list of fields. The Parcel constructor and writeToParcel share one field
 * order, so any new field must be added to both at the same position.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable
import com.tellador.customer.model.net.GsonSkip
import java.util.Objects

class UserUploadVideoContent() : Parcelable {
    var avatarUrl:String = ""
    var certificateIntro:String = ""
    var count:Int = 0
    var courseIntro:String = ""
    var courseType:String = ""
    var createTime:Long= 0
    var id:Int = 0
    var img:String = ""
    var intro:String = ""
    var introduce:String = ""
    var name:String = ""
    var score:Int = 0
    var stage:String = ""
    var stageName:String = ""
    var teacherId:Int = 0
    var teacherIntro:String = ""
    var teacherName:String = ""
    var title:String = ""
    var type:String = ""
    var url:String = ""
    var videoTime:Int=0
    /**
     * Defaults to 4 and carries the GsonSkip marker. It is still written to and read from the
     * Parcel, so it survives that route.
     */
    @GsonSkip var videoType:Int = 4

    /**
     * Walks all declared fields and makes each one accessible on every call. all stops at the
     * first field whose values differ, using == on the boxed values. The static field that holds
     * the companion CREATOR is also listed; reading it ignores the receiver, so it always compares
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is UserUploadVideoContent){
          return  UserUploadVideoContent::class.java.declaredFields.run {
                onEach {
                    it.isAccessible = true
                }.all {
                    return@all it.get(other) == it.get(this@UserUploadVideoContent)
                }
            }

        }
        return false
    }

    /**
     * Hashes every instance field except stageName, and adds a constant 31. equals also checks
     * stageName, so equal objects still produce the same hash.
     */
    override fun hashCode(): Int {
     return Objects.hash(avatarUrl, certificateIntro, count, courseIntro, courseType, createTime, id, img, intro,
         introduce, name, score, stage, teacherId, teacherIntro, teacherName, title, type, url, videoTime,
         videoType) + 31
    }

    /**
     * Reads the fields in writeToParcel's order, from avatarUrl through videoType; a null string
     * read back becomes "".
     */
    constructor(parcel: Parcel) : this() {
        avatarUrl = parcel.readString() ?: ""
        certificateIntro = parcel.readString() ?: ""
        count = parcel.readInt()
        courseIntro = parcel.readString() ?: ""
        courseType = parcel.readString() ?: ""
        createTime = parcel.readLong()
        id = parcel.readInt()
        img = parcel.readString() ?: ""
        intro = parcel.readString() ?: ""
        introduce = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        score = parcel.readInt()
        stage = parcel.readString() ?: ""
        stageName = parcel.readString() ?: ""
        teacherId = parcel.readInt()
        teacherIntro = parcel.readString() ?: ""
        teacherName = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        type = parcel.readString() ?: ""
        url = parcel.readString() ?: ""
        videoTime = parcel.readInt()
        videoType = parcel.readInt()
    }

    /**
     * The write order here is the contract the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeString(certificateIntro)
        parcel.writeInt(count)
        parcel.writeString(courseIntro)
        parcel.writeString(courseType)
        parcel.writeLong(createTime)
        parcel.writeInt(id)
        parcel.writeString(img)
        parcel.writeString(intro)
        parcel.writeString(introduce)
        parcel.writeString(name)
        parcel.writeInt(score)
        parcel.writeString(stage)
        parcel.writeString(stageName)
        parcel.writeInt(teacherId)
        parcel.writeString(teacherIntro)
        parcel.writeString(teacherName)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeInt(videoTime)
        parcel.writeInt(videoType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserUploadVideoContent> {
        override fun createFromParcel(parcel: Parcel): UserUploadVideoContent {
            return UserUploadVideoContent(parcel)
        }

        override fun newArray(size: Int): Array<UserUploadVideoContent?> {
            return arrayOfNulls(size)
        }
    }

}
