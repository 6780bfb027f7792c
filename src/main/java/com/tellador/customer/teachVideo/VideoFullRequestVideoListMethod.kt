/*
 * Parcelable carrier of a selected index and an optional list of LessonContentModel items, set
 * only through its constructors. The parcel constructor must read fields in the order
 * writeToParcel writes them. Both sides choose the list format by the same API-level check, so
 * what is written is what gets read. empty() hands back one shared instance with index 0 and no
 * list.
 */
package com.tellador.customer.teachVideo

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.tellador.customer.model.entity.res.LessonContentModel

class VideoFullRequestVideoListMethod() : Parcelable {
    constructor(selectedIndex: Int) : this() {
        this.selectedIndex = selectedIndex
    }

    constructor(parcel: Parcel) : this() {
        selectedIndex = parcel.readInt()
        // On Q and later the list is read back the way writeParcelableList wrote it; older
        // versions rebuild it with the model's CREATOR to match writeTypedList.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            lessonContents = ArrayList()
            parcel.readParcelableList(
                lessonContents!!,
                VideoFullRequestVideoListMethod::class.java.classLoader
            )
        } else {
            lessonContents = parcel.createTypedArrayList(LessonContentModel.CREATOR)
        }
    }

     /**
     * @category 选择的索引
     */
    var selectedIndex = 0
        private set

    /**
     * @category 视频列表
     */
    var lessonContents: MutableList<LessonContentModel>? = null
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The index goes first, then the list; changing this order breaks the parcel constructor.
        parcel.writeInt(selectedIndex)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.writeParcelableList(lessonContents, flags)
        } else {
            parcel.writeTypedList(lessonContents)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoFullRequestVideoListMethod> {
        private val EMPTY = VideoFullRequestVideoListMethod(0)

        override fun createFromParcel(parcel: Parcel): VideoFullRequestVideoListMethod {
            return VideoFullRequestVideoListMethod(parcel)
        }

        override fun newArray(size: Int): Array<VideoFullRequestVideoListMethod?> {
            return arrayOfNulls(size)
        }

        /**
         * @category 空
         */
        fun empty(): VideoFullRequestVideoListMethod {
            // This is the same object on every call, and its setters are private, so callers can't
            // alter it.
            return EMPTY
        }
    }
}
