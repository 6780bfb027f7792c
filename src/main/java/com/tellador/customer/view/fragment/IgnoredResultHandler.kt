/*
 * Error callback that accepts a message string and does nothing with it.
 */
package com.tellador.customer.view.fragment

internal object IgnoredResultHandler : (String) -> Unit {
    private fun onIgnoredResult(it: String) {}

    override fun invoke(message: String) = onIgnoredResult(message)
}
