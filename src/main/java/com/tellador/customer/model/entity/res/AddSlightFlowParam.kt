/*
 * Carries a video's publishing fields between Android components as a Parcelable, and as a Gson
 * request body, where the SerializedName annotation renames one field. The Parcel constructor and
 * writeToParcel must handle the fields in the same order. A field added to one of them must be
 * added at the same place in the other, or every field after it is read into the wrong property.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A slight-flaw goods video to publish; a null vid adds a new one.
 */
class AddSlightFlowParam() : Parcelable {
    var vid: Int? = null
    var courseIntro: String? = null
    var url: String = ""
    var img: String = ""
    var goodsType: Int = 0
    var keyWord: String? = null
    var city: String? = null
    var brand: String? = null
    var unit: String? = null
    var number: String? = null

    /** 2: complete information (brand, unit, number); 1: a simple description. Sent as "complete", the name the video list answers it under. */
    @SerializedName("complete")
    var completeFlag: Int = 1

    constructor(parcel: Parcel) : this() {
        // vid is written with writeValue so that null survives the round trip. readValue gives
        // back null or a boxed Int, and the safe cast keeps null as null.
        vid = parcel.readValue(Int::class.java.classLoader) as? Int
        courseIntro = parcel.readString()
        // A null string read back for url or img falls back to "", so these non-null fields stay
        // non-null after unparcelling.
        url = parcel.readString() ?: ""
        img = parcel.readString() ?: ""
        goodsType = parcel.readInt()
        keyWord = parcel.readString()
        city = parcel.readString()
        brand = parcel.readString()
        unit = parcel.readString()
        number = parcel.readString()
        completeFlag = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(vid)
        parcel.writeString(courseIntro)
        parcel.writeString(url)
        parcel.writeString(img)
        parcel.writeInt(goodsType)
        parcel.writeString(keyWord)
        parcel.writeString(city)
        parcel.writeString(brand)
        parcel.writeString(unit)
        parcel.writeString(number)
        parcel.writeInt(completeFlag)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AddSlightFlowParam> {
        override fun createFromParcel(parcel: Parcel) = AddSlightFlowParam(parcel)
        override fun newArray(size: Int): Array<AddSlightFlowParam?> = arrayOfNulls(size)
    }
}
