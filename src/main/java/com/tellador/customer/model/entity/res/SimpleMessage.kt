/*
 * Bundles a message's content, title and update time so it can pass through an Android Parcel.
 * writeToParcel emits content, title, then updateTime, and the Parcel constructor must read them
 * back in that same order. A null string read back becomes an empty string.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

class SimpleMessage(var content: String = "", var title: String = "", var updateTime: Long = 0L) :
    Parcelable {
    constructor(parcel: Parcel) : this() {
        content = parcel.readString().orEmpty()
        title = parcel.readString().orEmpty()
        updateTime = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(title)
        parcel.writeLong(updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleMessage> {
        override fun createFromParcel(parcel: Parcel): SimpleMessage {
            return SimpleMessage(parcel)
        }

        override fun newArray(size: Int): Array<SimpleMessage?> {
            return arrayOfNulls(size)
        }
    }


}
