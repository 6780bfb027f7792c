/*
 * Adapts a Kotlin function taking an EmptyResult to the androidx Consumer interface, forwarding
 * each accepted value.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.EmptyResult

internal class EmptyResultConsumer5(
    private val callback: (EmptyResult) -> Unit
) : Consumer<EmptyResult> {
    override fun accept(t: EmptyResult) {
        callback(t)
    }
}
