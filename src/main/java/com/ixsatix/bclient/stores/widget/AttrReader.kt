package com.ixsatix.bclient.stores.widget

import android.content.res.TypedArray
import android.view.View
import androidx.annotation.ColorRes

/** Reads widget attributes from their typed array. */
object AttrReader {
    /** A colour given as a value or as a colour resource; [default] when the attribute is absent. */
    fun readColor(view: View, ta: TypedArray, index: Int, default: Int): Int =
        if (view.isInEditMode || !ta.hasValue(index)) default else ta.getColor(index, default)
}

/** The colour value of this colour resource id. */
fun @receiver:ColorRes Int.toColor(): Int = DensityUtil.getColor(this)
