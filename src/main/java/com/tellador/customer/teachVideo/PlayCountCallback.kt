/*
 * Receives a play count as text. When the count differs from the one stored on the item at pos, it
 * saves the new count on the model and refreshes that row.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.SafeUtils

private class PlayCountCallback(private val adapter: LessonListPlayAdapterHelper, private val pos: Int) : (String) -> Unit {
    override fun invoke(countText: String) {
        postPlayCountUpdate(countText)
    }

    fun postPlayCountUpdate(countText: String) {
        SafeUtils.runSafely {
            // toInt throws NumberFormatException on non-numeric text; this whole block runs inside
            // SafeUtils.runSafely.
            val count = countText.toInt()
            val item = adapter.adapter.getItem(pos) as LessonContentModel
            // Only a changed count triggers a row update, so repeated equal values cause no
            // rebind.
            if (count != item.playCount()) {
                item.playCount(count)
                // Passing a payload requests a partial rebind of the row instead of a full one.
                adapter.adapter.notifyItemChanged(pos, 222)
            }
        }
    }
}
