/*
 * Runs after list data is submitted. It sets the play position to the first item when none is set,
 * posts a scroll to position onto the RecyclerView, then calls the callback.
 */
package com.tellador.customer.teachVideo

import androidx.recyclerview.widget.RecyclerView

/**
 * 提交列表数据后的后续处理
 */
private class SubmitListDataFollowUpTask(
    private val helper: LessonListPlayAdapterHelper,
    private val position: Int,
    private val callback: (() -> Unit)?
) : Runnable {
    override fun run() {
        if (helper.currentPlayPosition == RecyclerView.NO_POSITION) {
            helper.currentPlayPosition = 0
        }
        val group = helper.recyclerView
        // The scroll is posted, so the callback runs before the scroll happens. With no
        // RecyclerView, no scroll takes place.
        group?.post {
            // A negative position skips scrolling.
            if (position >= 0) {
                helper.layoutManager.scrollToPositionWithOffset(
                    position,
                    0
                )
            }
        }
        callback?.invoke()
    }
}
