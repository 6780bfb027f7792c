/*
 * Wraps a no-argument lambda as a Runnable, invoking it on run().
 */
package com.tellador.customer.teachVideo

internal class ResizeLayoutRunnable(private val action: () -> Unit) : Runnable {

    override fun run() {
        action()
    }
}
