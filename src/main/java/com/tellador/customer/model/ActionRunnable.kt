/*
 * Each run calls the action once, so running the wrapper twice runs the action twice.
 */
package com.tellador.customer.model

/**
 * Wraps a lambda as a Runnable; the thread it runs on depends on who calls run.
 */
internal class ActionRunnable(
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        action()
    }
}
