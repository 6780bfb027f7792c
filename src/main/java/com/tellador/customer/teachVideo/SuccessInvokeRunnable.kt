/*
 * Wraps a no-argument action as a Runnable that calls it when run.
 */
package com.tellador.customer.teachVideo

class SuccessInvokeRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        this.action.invoke()
    }
}
