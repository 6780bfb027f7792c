/*
 * Carries three nullable strings and a top flag between Android components through a Parcel. The
 * Parcel constructor reads three strings and then an int, mirroring writeToParcel, so reordering
 * either side would assign values to the wrong fields.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable

/**
 * Unlike TellaDorYun, nullable strings are read back as is, so null survives the parcel round-trip.
 */
class StageImgResult() : Parcelable {

    var img: String? = null
    var name: String? = null
    var stage: String? = null

    /**
     * 0 无置顶；1 有置顶
     */
    var hasTop: Int = 0

    constructor(parcel: Parcel) : this() {
        img = parcel.readString()
        name = parcel.readString()
        stage = parcel.readString()
        hasTop = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img)
        parcel.writeString(name)
        parcel.writeString(stage)
        parcel.writeInt(hasTop)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework looks this companion up by the CREATOR name to rebuild instances, and newArray
     * only allocates null slots for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<StageImgResult> {
        override fun createFromParcel(parcel: Parcel): StageImgResult {
            return StageImgResult(parcel)
        }

        override fun newArray(size: Int): Array<StageImgResult?> {
            return arrayOfNulls(size)
        }
    }

}
