/*
 * Describes one background track that can be passed between components as a Parcelable.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

/**
 * A background track: musicTime in seconds; id -1 for a track from the device.
 */
data class MusicItemResult(
    var id: Int = 0,
    var name: String = "",
    var singerName: String = "",
    var musicTime: Int = 0,
    var url: String? = null
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes. A null name or singerName comes back as "", while
     * url may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "",
        parcel.readInt(), parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(singerName)
        // musicTime is an Int count of seconds, so a 3 min 20 s track is 200.
        parcel.writeInt(musicTime)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MusicItemResult> {
        override fun createFromParcel(parcel: Parcel) = MusicItemResult(parcel)
        override fun newArray(size: Int): Array<MusicItemResult?> = arrayOfNulls(size)
    }
}
