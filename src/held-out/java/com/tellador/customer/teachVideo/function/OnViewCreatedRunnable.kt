package com.tellador.customer.teachVideo.function

import com.scwang.smart.refresh.layout.a.f

/**
 * Calls a(true) on the given refresh object when run.
 */
internal class OnViewCreatedRunnable(
    private val refresh: f
) : Runnable {
    override fun run() {
        refresh.a(true)
    }
}
