/*
 * Describes a course type that Gson fills from dictLabel, dictValue, has and img, and that passes
 * between components as a Parcelable whose constructor reads fields in the order writeToParcel
 * writes them. isLift decides from a string whether the type counts as the lift course type.
 */
package com.tellador.customer.model.entity.res

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

//课程类型
class CourseType() : Parcelable {
    //项目名称
    @SerializedName("dictLabel")
    var dictLabel: String? = null

    //项目值
    @SerializedName("dictValue")
    var dictValue: String? = null

    @SerializedName("has")
    var has = 0

    //图标路径
    @SerializedName("img")
    var img: String? = null

    constructor(parcel: Parcel) : this() {
        dictLabel = parcel.readString()
        dictValue = parcel.readString()
        has = parcel.readInt()
        img = parcel.readString()
    }

    /**
     * Checks dictLabel, not dictValue, so a numeric label is what must equal 4.
     */
    fun isLift(): Boolean {
        return isLift(dictLabel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dictLabel)
        parcel.writeString(dictValue)
        parcel.writeInt(has)
        parcel.writeString(img)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseType> {
        //电梯
        const val videoLiftCourseType = 4

        const val videoBusinessLanguageCourseType = 5

        /**
         * Blank or null gives false. Digits-only input must equal 4 as text, so 4 passes but 04
         * does not; any other input passes only as 生活 or 其他.
         */
        fun isLift(str: String?): Boolean {
            val realStr = str ?: ""
            if (realStr.isBlank())
                return false
            return if (TextUtils.isDigitsOnly(realStr))
                realStr == videoLiftCourseType.toString()
            else
                realStr == "生活" || realStr == "其他"
        }

        override fun createFromParcel(parcel: Parcel): CourseType {
            return CourseType(parcel)
        }

        override fun newArray(size: Int): Array<CourseType?> {
            return arrayOfNulls(size)
        }
    }
}
