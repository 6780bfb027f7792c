/*
 * Runnable that invokes the optional callback when run, or does nothing if it is null.
 */
package com.tellador.customer.teachVideo

/**
 * 添加数据后的后续处理
 */
private class AppendListDataFollowUpTask(private val callback: (() -> Unit)?) : Runnable {
    override fun run() {
        callback?.invoke()
    }
}
