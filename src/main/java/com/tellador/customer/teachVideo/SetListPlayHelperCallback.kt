/*
 * Handles a new play position from the list helper. It records a valid position as pending and
 * saves player info for it. While the lifecycle is at ON_PAUSE, it also refreshes playback on a
 * computation thread.
 */
package com.tellador.customer.teachVideo

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.util.ThreadUtils

private class SetListPlayHelperCallback(private val helper: LessonListPlayAdapterHelper) : (Int) -> Unit {
    override fun invoke(position: Int) {
        onPositionChanged(position)
    }

    fun onPositionChanged(position: Int) {
        // NO_POSITION skips recording and saving, but a paused refresh still runs.
        if (position != RecyclerView.NO_POSITION)
            helper.pendingIndex = position
        if (helper.getLifecycleEvent() == Lifecycle.Event.ON_PAUSE) {
            ThreadUtils.runOnComputation {
                helper.refreshPlayback(false)
            }
        }
        if (position != RecyclerView.NO_POSITION)
            helper.savePlayerInfoAt(position)
    }
}
