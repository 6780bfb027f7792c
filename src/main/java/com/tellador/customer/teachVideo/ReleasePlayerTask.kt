/*
 * Runnable that stops and then releases the shared player when one exists.
 */
package com.tellador.customer.teachVideo

object ReleasePlayerTask : Runnable {
    override fun run() {
        LessonListPlayAdapterHelper.sharedPlayer?.stop()
        LessonListPlayAdapterHelper.sharedPlayer?.release()
    }
}
