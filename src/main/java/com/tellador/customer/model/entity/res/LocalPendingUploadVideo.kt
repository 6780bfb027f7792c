/*
 * Stores a video waiting to be uploaded, both as a SQLite row and as a Parcelable. The companion's
 * convert overloads build instances from UploadVideoParam or AddSlightFlowParam and stamp the
 * current time, while getTableCreateSql and tableName define the table whose columns
 * toContentValues fills. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so a field added to one must be added to the other at the same position.
 */
package com.tellador.customer.model.entity.res

import android.content.ContentValues
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.core.content.contentValuesOf

@Keep
class LocalPendingUploadVideo() : Parcelable {
    var courseIntro: String? = null
    var courseName: String? = null
    var courseType: String? = null
    var lessonName: String? = null
    var stage: String = ""
    var teacherIntro: String? = null
    var techName: String? = null
    var localPath=""
    var videoTime: String? = null
    var id: Int = 0
    var createTime: Long = 0

    var localProgress: Long = 0

    var uploadFlag: Int = 0

    var source: Int = 0

    constructor(parcel: Parcel) : this() {
        courseIntro = parcel.readString()
        courseName = parcel.readString()
        courseType = parcel.readString()
        lessonName = parcel.readString()
        // stage is non-null, so a missing string falls back to empty text.
        stage = parcel.readString() ?: ""
        teacherIntro = parcel.readString()
        techName = parcel.readString()
        localPath = parcel.readString() ?: ""
        videoTime = parcel.readString()
        id = parcel.readInt()
        createTime = parcel.readLong()
        uploadFlag = parcel.readInt()
        source = parcel.readInt()
    }

    /**
     * Keys match the column names from getTableCreateSql; id is left out so the autoincrement
     * primary key assigns it on insert.
     */
    fun toContentValues(): ContentValues {
        return contentValuesOf(
            "courseIntro" to courseIntro,
            "courseName" to courseName,
            "courseType" to courseType,
            "lessonName" to lessonName,
            "stage" to stage,
            "teacherIntro" to teacherIntro,
            "techName" to techName,
            "localPath" to localPath,
            "videoTime" to videoTime,
            "createTime" to createTime,
            "localProgress" to localProgress,
            "uploadFlag" to uploadFlag,
            "source" to source
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseIntro)
        parcel.writeString(courseName)
        parcel.writeString(courseType)
        parcel.writeString(lessonName)
        parcel.writeString(stage)
        parcel.writeString(teacherIntro)
        parcel.writeString(techName)
        parcel.writeString(localPath)
        parcel.writeString(videoTime)
        parcel.writeInt(id)
        parcel.writeLong(createTime)
        parcel.writeInt(uploadFlag)
        parcel.writeInt(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalPendingUploadVideo> {
        /**
         * Copies the upload form fields, turns stage into text, and stamps createTime with the
         * current wall-clock milliseconds.
         */
        fun convert(
            localPath: String,
            param: UploadVideoParam
        ): LocalPendingUploadVideo {
            val result = LocalPendingUploadVideo()
            result.source = param.uploadSource
            result.courseIntro = param.courseIntro
            result.courseName = param.courseName
            result.courseType = param.courseType
            result.lessonName = param.courseIntro
            // The string template renders stage as text whatever type param.stage has.
            result.stage = "${param.stage}"
            result.teacherIntro = param.teacherIntro
            result.techName = param.techName
            result.localPath = localPath
            result.videoTime = param.videoTime
            result.createTime = System.currentTimeMillis()
            return result
        }

        override fun createFromParcel(parcel: Parcel): LocalPendingUploadVideo {
            return LocalPendingUploadVideo(parcel)
        }

        override fun newArray(size: Int): Array<LocalPendingUploadVideo?> {
            return arrayOfNulls(size)
        }

        /**
         * createTime and localProgress default to 0 when a row omits them, and id is assigned by
         * autoincrement.
         */
        fun getTableCreateSql():String{
            return "create table ${tableName()} (id integer primary key autoincrement,courseIntro varchar(300),courseType varchar(10),courseName varchar(120),techName varchar(120),lessonName varchar(120),stage varchar(10),teacherIntro varchar(300),uploadFlag integer,source integer,videoTime varchar(50),createTime INTEGER DEFAULT 0,localPath varchar(1024),localProgress INTEGER DEFAULT 0)"
        }

        /**
         * Used inside getTableCreateSql, so renaming here renames the created table too.
         */
        fun tableName() = "LocalPendingUploadVideo"

        /**
         * Builds a sparser record: only source, courseIntro, path and timestamp are set, so the
         * other nullable fields stay null and stage stays empty.
         */
        fun convert(localPath: String, param: AddSlightFlowParam): LocalPendingUploadVideo {
            val  result = LocalPendingUploadVideo()
            // Fixed source value for this overload, unlike the other overload which copies
            // param.uploadSource.
            result.source = 5
            result.courseIntro = param.courseIntro
            result.localPath = localPath
            result.createTime = System.currentTimeMillis()
            return result
        }
    }
}
