/*
 * Wraps a String callback as an androidx Consumer that forwards each accepted string.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer

internal class StringConsumer2(
    private val callback: (String) -> Unit
) : Consumer<String> {
    override fun accept(t: String) {
        callback(t)
    }
}
