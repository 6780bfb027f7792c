/*
 * Holds the details of a custom lesson video to upload: name, type, url, cover image, duration,
 * ids and whether it is shown in the share square. It can be written to and rebuilt from an
 * Android Parcel, with the constructor reading fields in the order writeToParcel writes them.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable
import com.tellador.customer.model.net.GsonSkip

class CustomLessonUploadVideoParam() : Parcelable {
    var courseName: String? = null
    var courseType: String? = null
    var url: String? = null
    var img: String? = ""
    var videoTime: String? = null

    /**
     * 是否在分享广场开放 1 不开放 2 开放
     */
    var model = 1

    /**
     * 不保存服务器，区别上传来源
     */
    @GsonSkip
    var uploadSource: Int = 0

    /**
     * this() runs every property initializer first, including those of id and vid declared below,
     * so the values read here are not overwritten afterwards.
     */
    constructor(parcel: Parcel) : this() {
        courseName = parcel.readString()
        courseType = parcel.readString()
        url = parcel.readString()
        img = parcel.readString()
        videoTime = parcel.readString()
        // readValue keeps null, so an absent id comes back as null, not 0.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        model = parcel.readInt()
        uploadSource = parcel.readInt()
        vid = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    var id: Int? = null

    @GsonSkip
    var vid: Int? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseName)
        parcel.writeString(courseType)
        parcel.writeString(url)
        parcel.writeString(img)
        parcel.writeString(videoTime)
        // writeValue is used for the nullable ids so that null survives the round trip.
        parcel.writeValue(id)
        parcel.writeInt(model)
        parcel.writeInt(uploadSource)
        parcel.writeValue(vid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomLessonUploadVideoParam> {
        @GsonSkip
        var MODEL_NOT_FRIEND = 1

        @GsonSkip
        var MODEL_FRIEND = 2
        override fun createFromParcel(parcel: Parcel): CustomLessonUploadVideoParam {
            return CustomLessonUploadVideoParam(parcel)
        }

        override fun newArray(size: Int): Array<CustomLessonUploadVideoParam?> {
            return arrayOfNulls(size)
        }
    }

}
