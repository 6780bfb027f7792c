package com.tellador.customer.teachVideo.function

import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Created in `IndustryVideoListFragment.onViewCreated`; calls `finishRefresh(true)` on the
 * captured refresh layout.
 *
 * @property refreshLayout the refresh layout captured when this runnable is created.
 */
class RefreshFinishRunnable(private val refreshLayout: RefreshLayout) : Runnable {

    override fun run() {
        // Takes the captured refresh layout and calls finishRefresh(true) on it.
        refreshLayout.finishRefresh(true)
    }
}
