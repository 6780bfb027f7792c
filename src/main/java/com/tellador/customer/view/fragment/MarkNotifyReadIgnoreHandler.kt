package com.tellador.customer.view.fragment

/**
 * Failure callback that does nothing, so errors show no message.
 */
internal object MarkNotifyReadIgnoreHandler : (String) -> Unit {
    override fun invoke(it: String) {
        // The error message is deliberately ignored.
    }
}
