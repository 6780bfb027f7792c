package com.tellador.customer.teachVideo

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.util.ThreadUtils

private class SetListPlayHelperCallback(private val helper: LessonListPlayAdapterHelper) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        onPositionChanged(p1)
    }

    /**
     * NO_POSITION keeps the previous pendingIndex and saves nothing.
     */
    fun onPositionChanged(p1: Int) {
        if (p1 != RecyclerView.NO_POSITION)
            helper.pendingIndex = p1
        // While paused, refresh runs on a computation thread without starting playback.
        if (helper.getLifecycleEvent() == Lifecycle.Event.ON_PAUSE) {
            ThreadUtils.runOnComputation {
                helper.refreshPlayback(false)
            }
        }
        if (p1 != RecyclerView.NO_POSITION)
            helper.savePlayerInfoAt(p1)
    }
}
