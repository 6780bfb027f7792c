package com.tellador.customer.teachVideo

import com.scwang.smart.refresh.layout.a.f

class RefreshFinishRunnable(private val refreshLayout: f) : Runnable {
    override fun run() {
        // Returns early unless the layout check passes; then it calls a(true).
        if (!refreshLayout.b()) return
        refreshLayout.a(true)
    }
}
