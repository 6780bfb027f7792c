/*
 * Adapts a Kotlin lambda to the androidx Consumer interface, passing each accepted value straight
 * through.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer

class InvokingConsumer<T>(private val callback: (T) -> Unit) : Consumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        callback(t)
    }
}
