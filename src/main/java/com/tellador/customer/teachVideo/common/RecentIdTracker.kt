/*
 * Callers check canAdd before counting a play and call add afterwards. Both methods lock on the
 * object, so calls from any thread share one ordered set.
 */
package com.tellador.customer.teachVideo.common

/**
 * The video ids whose play was counted lately, so that scrolling back and forth over one video
 * counts it once. Keeps the last [CAPACITY] ids; the oldest is forgotten first.
 */
object RecentIdTracker {
    private const val CAPACITY = 50
    private val ids = LinkedHashSet<Int>()

    @Synchronized
    fun canAdd(id: Int): Boolean = id !in ids

    @Synchronized
    fun add(id: Int) {
        // Removing first moves a repeated id to the newest end, so it is forgotten last.
        ids.remove(id)
        ids.add(id)
        if (ids.size > CAPACITY) ids.remove(ids.first())
    }
}
