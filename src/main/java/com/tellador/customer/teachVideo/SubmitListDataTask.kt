/*
 * After list data is set, it makes item 0 the play position when none is chosen. It then queues a
 * scroll that puts position at the top, and invokes the callback right away.
 */
package com.tellador.customer.teachVideo

import androidx.recyclerview.widget.RecyclerView

private class SubmitListDataTask(
    private val helper: LessonListPlayAdapterHelper,
    private val position: Int,
    private val callback: (() -> Unit)?
) : Runnable {
    override fun run() {
        if (helper.currentPlayPosition == RecyclerView.NO_POSITION) {
            helper.currentPlayPosition = 0
        }
        val group = helper.recyclerView
        // The posted scroll runs after this method returns, so it lands after the callback.
        group?.post {
            // Scrolling needs a non-negative position.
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
