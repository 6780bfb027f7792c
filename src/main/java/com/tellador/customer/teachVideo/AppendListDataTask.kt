/*
 * Runnable that invokes the optional callback when run, or does nothing if it is null.
 */
package com.tellador.customer.teachVideo

private class AppendListDataTask(private val callback: (() -> Unit)?) : Runnable {
    override fun run() {
        callback?.invoke()
    }
}
