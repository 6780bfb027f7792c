package com.ixsatix.bclient.stores.enhance

import androidx.recyclerview.widget.RecyclerView

/** Dividers between the rows of a list. */
object RecyclerDividerHelper {
    /** A divider of [heightDp] in [color], inset [startDp] and [endDp], after each row (and the last if [showLast]). */
    fun addDivider(rv: RecyclerView, heightDp: Float, startDp: Float, endDp: Float, color: Int, showLast: Boolean) =
        rv.setDividerEdgeVisible(heightDp, startDp, endDp, color, showLast)
}
