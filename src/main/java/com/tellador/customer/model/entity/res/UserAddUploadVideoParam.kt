/*
 * Models one video upload entry that moves three ways: as a Gson-serialized request, as a Parcel
 * between Android components, and as a row in a local SQLite table built from tableCreateSql and
 * tableName. localPath, localProgress, id and createTime carry the GsonSkip marker. The Parcel
 * constructor and writeToParcel must keep the same field order. toContentValues must use the same
 * column names as the create statement.
 */
package com.tellador.customer.model.entity.res

import android.content.ContentValues
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.contentValuesOf
import com.tellador.customer.model.net.GsonSkip

/**
 * The empty primary constructor gives every field a default, so the Parcel constructor can
 * delegate to it and then overwrite each field.
 */
class UserAddUploadVideoParam() : Parcelable {
    var courseIntro: String = ""
    var courseType: String = ""
    var intro: String = ""
    var name: String = ""
    var techType: String = ""
    var url: String = ""
    var videoTime: String = ""
    var courseName: String = ""

    /*
    本地存储的语预视频
     */
    @GsonSkip
    var localPath: String = ""

    @GsonSkip
    var localProgress: String = ""

    /**
     * Defaults to 0 and maps to the autoincrement primary key column.
     */
    @GsonSkip
    var id: Int = 0




    /**
     * Stored in an INTEGER column that defaults to 0 when no value is inserted.
     */
    @GsonSkip
    var createTime: Long = 0


    /**
     * Reads the fields in exactly the order writeToParcel writes them, including courseName in
     * fourth place; a null string read back becomes "".
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        courseIntro = parcel.readString() ?: ""
        courseType = parcel.readString() ?: ""
        courseName = parcel.readString() ?: ""
        intro = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        techType = parcel.readString() ?: ""
        url = parcel.readString() ?: ""
        videoTime = parcel.readString() ?: ""
        createTime = parcel.readLong()
        localPath = parcel.readString() ?: ""
        localProgress = parcel.readString() ?: ""
    }


    /**
     * Two entries are equal only if all twelve fields match, including the local-only ones, so a
     * change in localProgress alone makes them differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserAddUploadVideoParam

        if (id != other.id) return false
        if (courseIntro != other.courseIntro) return false
        if (courseType != other.courseType) return false
        if (intro != other.intro) return false
        if (name != other.name) return false
        if (techType != other.techType) return false
        if (url != other.url) return false
        if (videoTime != other.videoTime) return false
        if (courseName != other.courseName) return false
        if (createTime != other.createTime) return false
        if (localPath != other.localPath) return false
        if (localProgress != other.localProgress) return false
        return true
    }

    /**
     * Folds the same twelve fields as equals with the usual 31 multiplier, so equal entries always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + courseIntro.hashCode()
        result = 31 * result + courseType.hashCode()
        result = 31 * result + intro.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + techType.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + videoTime.hashCode()
        result = 31 * result + courseName.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + localPath.hashCode()
        result = 31 * result + localProgress.hashCode()
        return result
    }

    /**
     * Writes id first, then courseIntro, courseType and courseName, ahead of the remaining
     * strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(courseIntro)
        parcel.writeString(courseType)
        parcel.writeString(courseName)
        parcel.writeString(intro)
        parcel.writeString(name)
        parcel.writeString(techType)
        parcel.writeString(url)
        parcel.writeString(videoTime)
        parcel.writeLong(createTime)
        parcel.writeString(localPath)
        parcel.writeString(localProgress)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keys match the table's column names. id is left out, so SQLite's autoincrement assigns it on
     * insert. courseName is not included, and the table has no column for it.
     */
    @Suppress("NOTHING_TO_INLINE")
     inline fun toContentValues():ContentValues = contentValuesOf(
        Pair("courseIntro",courseIntro),
        Pair("courseType",courseType),
        Pair("techType",techType),
        Pair("intro",intro),
        Pair("name",name),
        Pair("url",url),
        Pair("videoTime",videoTime),
        Pair("createTime",createTime),
        Pair("localPath",localPath),
        Pair("localProgress",localProgress)
    )

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserAddUploadVideoParam> {
        override fun createFromParcel(parcel: Parcel): UserAddUploadVideoParam {
            return UserAddUploadVideoParam(parcel)
        }

        override fun newArray(size: Int): Array<UserAddUploadVideoParam?> {
            return arrayOfNulls(size)
        }
    }

}

@Suppress("NOTHING_TO_INLINE")
inline fun tableName(): String = "UserAddUploadVideoParam"

/**
 * Builds the create statement. SQLite uses the varchar lengths only for type affinity and does not
 * cut longer strings to fit.
 */
inline val tableCreateSql: String
 @Suppress("NOTHING_TO_INLINE")
get() = "create table ${tableName()} (id integer primary key autoincrement" +
        ",courseIntro varchar(60)"+
    ",courseType varchar(10)"+
    ",intro varchar(30)"+
    ",name varchar(20)"+
    ",techType varchar(10)"+
    ",url varchar(1024)"+
    ",videoTime varchar(50)"+
    ",createTime INTEGER DEFAULT 0"+
    ",localPath varchar(1024)"+
    ",localProgress varchar(360)"+
    ")"
