/*
 * Adapts a Kotlin lambda into an RxJava Consumer that forwards each item.
 */
package com.tellador.customer.dialog

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val action: (Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        action(t)
    }
}
