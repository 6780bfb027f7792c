/*
 * Forwards each accepted string to the optional callback; if the callback is null, every string is
 * ignored.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer

class StringConsumer<T>(private val callback: ((String) -> Unit)?) : Consumer<String> {

    override fun accept(s: String) {
        callback?.invoke(s)
    }
}
