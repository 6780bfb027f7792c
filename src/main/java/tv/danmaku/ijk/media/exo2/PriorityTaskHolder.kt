/*
 * Hands every caller the same single PriorityTaskManager, created once per process.
 */
package tv.danmaku.ijk.media.exo2

import com.google.android.exoplayer2.util.PriorityTaskManager

object PriorityTaskHolder {
    private val taskMgr: PriorityTaskManager = PriorityTaskManager()

    @JvmStatic
    fun getTaskMgr(): PriorityTaskManager = taskMgr
}
