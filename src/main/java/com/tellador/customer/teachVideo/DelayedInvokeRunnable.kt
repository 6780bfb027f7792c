/*
 * Adapts a lambda to Runnable, calling it and discarding its result.
 */
package com.tellador.customer.teachVideo

internal class DelayedInvokeRunnable(private val action: () -> Unit?) : Runnable {
    override fun run() {
        action()
    }
}
