/*
 * Same body as the empty-list action; the two differ only in which commit they follow.
 */
package com.tellador.customer.teachVideo.manager

/**
 * Ends the refresh indicator once a non-empty video list is committed.
 */
class LoadHttpDataListRefreshAction(private val owner: LoadHttpDataCallback) : () -> Unit {
    override fun invoke() {
        owner.activity.finishRefresh()
    }
}
