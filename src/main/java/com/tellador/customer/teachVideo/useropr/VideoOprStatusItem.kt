/*
 * Carries a video action button's selected and enabled state, plus an optional Int value, across a
 * Parcel. The flags are stored as 0 or 1 and read back through boolean getters; the setters return
 * this for chaining.
 */
package com.tellador.customer.teachVideo.useropr

import android.os.Parcel
import android.os.Parcelable

class VideoOprStatusItem() : Parcelable {

    /**
     * A null value is written as -1 and read back as -1, not as null.
     */
    var value: Int? = null

    // 以 0 或 1 保存
    private var selected: Int = 0
    private var enabled: Int = 0

    fun isSelected(): Boolean {
        return selected == 1
    }

    fun setSelected(value: Boolean): VideoOprStatusItem {
        selected = if (value) 1 else 0
        return this
    }

    fun isEnabled(): Boolean {
        return enabled == 1
    }

    fun setEnabled(value: Boolean): VideoOprStatusItem {
        enabled = if (value) 1 else 0
        return this
    }

    /**
     * Fields must be read in the order writeToParcel writes them: value, selected, enabled.
     */
    constructor(parcel: Parcel) : this() {
        value = parcel.readInt()
        selected = parcel.readInt()
        enabled = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value ?: -1)
        parcel.writeInt(selected)
        parcel.writeInt(enabled)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoOprStatusItem> {

        override fun createFromParcel(parcel: Parcel): VideoOprStatusItem {
            return VideoOprStatusItem(parcel)
        }

        override fun newArray(size: Int): Array<VideoOprStatusItem?> {
            return arrayOfNulls(size)
        }
    }
}
