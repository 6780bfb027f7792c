/*
 * Carries a same-trade video to publish between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the fields in exactly the same order and with matching
 * types, because a parcel holds no field names, and CREATOR is how Android rebuilds an instance
 * from a parcel.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

/**
 * A same-trade video to publish: type 1 supplier, 2 demand, 0 neither; a null id adds a new one.
 */
class AddIndustryVideoParam() : Parcelable {
    /**
     * Nullable so the parcel code below has to write it with writeValue rather than writeInt.
     */
    var id: Int? = null
    var courseIntro: String = ""
    var keyWord: String = ""
    var url: String = ""
    var img: String = ""
    var weekSupply: String = ""
    var daySupply: String = ""
    var total: String = ""
    var price: String = ""
    var city: String = ""
    var type: Int = 0
    var title: String = ""
    var videoTime: Long = 0

    /**
     * Reads in the order writeToParcel writes. A null id, written by writeValue, comes back as
     * null through the safe cast.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        // readString can return null, so each string falls back to empty to keep the non-null
        // field types.
        courseIntro = parcel.readString() ?: ""
        keyWord = parcel.readString() ?: ""
        url = parcel.readString() ?: ""
        img = parcel.readString() ?: ""
        weekSupply = parcel.readString() ?: ""
        daySupply = parcel.readString() ?: ""
        total = parcel.readString() ?: ""
        price = parcel.readString() ?: ""
        city = parcel.readString() ?: ""
        // type and videoTime are primitives, so they use readInt and readLong to match their
        // writes.
        type = parcel.readInt()
        title = parcel.readString() ?: ""
        videoTime = parcel.readLong()
    }

    /**
     * Adding or moving a field here needs the same change in the Parcel constructor, or every
     * later field is read into the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(courseIntro)
        parcel.writeString(keyWord)
        parcel.writeString(url)
        parcel.writeString(img)
        parcel.writeString(weekSupply)
        parcel.writeString(daySupply)
        parcel.writeString(total)
        parcel.writeString(price)
        parcel.writeString(city)
        parcel.writeInt(type)
        parcel.writeString(title)
        parcel.writeLong(videoTime)
    }

    /**
     * Zero, since no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that Java code and Android see it as the static CREATOR field a Parcelable
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<AddIndustryVideoParam> {
        override fun createFromParcel(parcel: Parcel) = AddIndustryVideoParam(parcel)
        /**
         * Array slots start as null, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<AddIndustryVideoParam?> = arrayOfNulls(size)
    }
}
