package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.SafeUtils

private class PlayCountCallback(private val adapter: LessonListPlayAdapterHelper, private val pos: Int) : (String) -> Unit {
    override fun invoke(p1: String) {
        postPlayCountUpdate(p1)
    }

    /**
     * Non-numeric text throws inside runSafely and is dropped, so no update happens.
     */
    fun postPlayCountUpdate(p1: String) {
        SafeUtils.runSafely {
            val parseInt = p1.toInt()
            val item = adapter.adapter.getItem(pos) as LessonContentModel
            // Only an actual change touches the item, avoiding needless rebinds; 222 is the
            // partial-bind payload.
            if (parseInt != item.playCount()) {
                item.playCount(parseInt)
                adapter.adapter.notifyItemChanged(pos, 222)
            }
        }
    }
}
