/*
 * Carries a set of profile fields that Gson can fill from JSON and that can be written to and
 * rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must stay in lockstep.
 * Both handle the same fifteen values in the same order, because Parcel data carries no field
 * names. A reordered, added or missing read would shift every later value into the wrong field.
 */
package com.tellador.customer.model.entity.res

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
class UpdateIndustryInfo() : Parcelable {
    /**
     * Rebuilds an instance by reading values back in exactly the order writeToParcel wrote them;
     * readString may return null, which the nullable String fields accept.
     */
    constructor(parcel: Parcel) : this() {
        peerIntro = parcel.readString()
        peerTrade = parcel.readString()
        userId = parcel.readInt()
        name = parcel.readString()
        backgroundImg = parcel.readString()
        school = parcel.readString()
        courseType = parcel.readString()
        myIntro = parcel.readString()
        city = parcel.readString()
        education = parcel.readString()
        innovateImg = parcel.readString()
        stage = parcel.readString()
        // Always receives a concrete Int, because writeToParcel never writes null for this field.
        industryType = parcel.readInt()
        goodsWord = parcel.readString()
        importantWord = parcel.readString()
    }

    var peerIntro: String? = null
    var peerTrade: String? = null
    var userId = 0
    var name: String? = null
    var backgroundImg: String? = null
    var school: String?=null
    var courseType: String? = null
    var myIntro: String? = null
    var city: String? = null
    var education: String? = null
    var innovateImg: String? = null
    var stage: String? = null

    @SerializedName("type")
    var industryType: Int?  = null
    var goodsWord: String? = null
    var importantWord: String? = null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(peerIntro)
        parcel.writeString(peerTrade)
        parcel.writeInt(userId)
        parcel.writeString(name)
        parcel.writeString(backgroundImg)
        parcel.writeString(school)
        parcel.writeString(courseType)
        parcel.writeString(myIntro)
        parcel.writeString(city)
        parcel.writeString(education)
        parcel.writeString(innovateImg)
        parcel.writeString(stage)
        // writeInt needs a non-null Int, so a null industryType is written as 2. Example: an
        // instance with industryType null, parcelled and read back, ends up with industryType 2,
        // not null.
        parcel.writeInt(industryType?:2)
        parcel.writeString(goodsWord)
        parcel.writeString(importantWord)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the Parcelable factory. createFromParcel delegates to
     * the Parcel constructor, and newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<UpdateIndustryInfo> {
        override fun createFromParcel(parcel: Parcel): UpdateIndustryInfo {
            return UpdateIndustryInfo(parcel)
        }

        override fun newArray(size: Int): Array<UpdateIndustryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
