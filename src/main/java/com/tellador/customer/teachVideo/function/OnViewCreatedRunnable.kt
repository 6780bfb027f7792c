package com.tellador.customer.teachVideo.function

import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Calls finishRefresh(true) on the given refresh layout when run.
 */
internal class OnViewCreatedRunnable(
    private val refresh: RefreshLayout
) : Runnable {
    override fun run() {
        refresh.finishRefresh(true)
    }
}
