/*
 * Holds the owning LoadHttpDataCallback and reaches its activity only when invoked, so it acts on
 * the activity current at that moment.
 */
package com.tellador.customer.teachVideo.manager

/**
 * Ends the refresh indicator once the empty placeholder list is committed.
 */
class LoadHttpDataEmptyRefreshAction(private val owner: LoadHttpDataCallback) : () -> Unit {
    override fun invoke() {
        owner.activity.finishRefresh()
    }
}
