/*
 * When run, passes the stored action to the invoker, which decides how and when to call it.
 */
package com.tellador.customer.teachVideo

class AppendDataRunnable(
    private val invoker: (() -> Unit) -> Unit,
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        this.invoker.invoke(action)
    }
}
