package com.tellador.customer.teachVideo

import com.scwang.smart.refresh.layout.api.RefreshLayout

class RefreshFinishRunnable(private val refreshLayout: RefreshLayout) : Runnable {
    override fun run() {
        // Returns early unless the layout is refreshing; then it finishes the refresh as a success.
        if (!refreshLayout.isRefreshing) return
        refreshLayout.finishRefresh(true)
    }
}
