/*
 * Wraps an action in a Runnable whose run hands that action to the invoker, which alone decides
 * whether and when it executes.
 */
package com.tellador.customer.teachVideo

/**
 * Same shape as AppendDataRunnable: the invoker receives the action and chooses whether and when
 * to run it.
 */
class AppendDataFollowUpRunnable(
    private val invoker: (() -> Unit) -> Unit,
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        this.invoker.invoke(action)
    }
}
