package com.tellador.customer.teachVideo.function

import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Calls a(true) on the given refresh object when run.
 */
internal class OnViewCreatedRunnable(
    private val refresh: RefreshLayout
) : Runnable {
    override fun run() {
        refresh.finishRefresh(true)
    }
}
