/*
 * Holds a video's pixel size, duration, clockwise rotation and MIME type, and derives the width
 * and height to show once rotation is applied. It is Parcelable: writeToParcel and the Parcel
 * constructor handle the five fields in the same order, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

class VideoInfo() : Parcelable {
    /**
     * 视频的宽
     */
    var videoWidth: Int = 0

    /**
     * 视频的高
     */
    var videoHeight: Int = 0

    /**
     * 视频时长
     */
    var duration: Long = 0

    /**
     * 视频顺时针旋转角度
     */
    var rotate: Int = 0

    /**
     * 视频的MIME类型信息
     */
    var mineType: String = ""

    /**
     * 纠正后的视频显示高度，一般的视频高度
     */
    val fixHeight: Int
        get() {
            // A rotation of 90 or 270 turns the frame on its side, so width and height swap. For
            // example, 1920x1080 at 90 gives fixHeight 1920 and fixWidth 1080. Any other value,
            // including 180, keeps the raw sizes.
            return if (rotate == 90 || rotate == 270) {
                videoWidth
            } else {
                videoHeight
            }
        }

    /**
     * 纠正后的视频显示宽度，一般的视频宽度
     */
    val fixWidth: Int
        get() {
            return if (rotate == 90 || rotate == 270) {
                videoHeight
            } else {
                videoWidth
            }
        }

    /**
     * Reads the fields in the exact order writeToParcel writes them, so changing one order without
     * the other puts values in the wrong fields. A null string read becomes "".
     */
    constructor(parcel: Parcel) : this() {
        videoWidth = parcel.readInt()
        videoHeight = parcel.readInt()
        duration = parcel.readLong()
        rotate = parcel.readInt()
        mineType = parcel.readString().orEmpty()
    }

    override fun toString(): String {
        // mineType is left out of this text.
        return "VideoInfo(videoWidth=$videoWidth, videoHeight=$videoHeight, duration=$duration, rotate=$rotate)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(videoWidth)
        parcel.writeInt(videoHeight)
        parcel.writeLong(duration)
        parcel.writeInt(rotate)
        parcel.writeString(mineType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses CREATOR to turn a Parcel back into an instance.
     */
    companion object CREATOR : Parcelable.Creator<VideoInfo> {
        override fun createFromParcel(parcel: Parcel): VideoInfo {
            return VideoInfo(parcel)
        }

        override fun newArray(size: Int): Array<VideoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
