package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

/**
 * A slight-flaw goods video to publish; a null vid adds a new one.
 */
class AddSlightFlowParam() : Parcelable {
    var vid: Int? = null
    var courseIntro: String? = null
    var url: String = ""
    var img: String = ""

    constructor(parcel: Parcel) : this() {
        vid = parcel.readValue(Int::class.java.classLoader) as? Int
        courseIntro = parcel.readString()
        url = parcel.readString() ?: ""
        img = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(vid)
        parcel.writeString(courseIntro)
        parcel.writeString(url)
        parcel.writeString(img)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AddSlightFlowParam> {
        override fun createFromParcel(parcel: Parcel) = AddSlightFlowParam(parcel)
        override fun newArray(size: Int): Array<AddSlightFlowParam?> = arrayOfNulls(size)
    }
}
