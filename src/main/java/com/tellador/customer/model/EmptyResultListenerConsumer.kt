/*
 * Wraps a lambda as an androidx Consumer of EmptyResult; accept simply calls the lambda with its
 * argument.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.EmptyResult

class EmptyResultListenerConsumer(private val block: (EmptyResult) -> Unit) :
    Consumer<EmptyResult> {
    override fun accept(t: EmptyResult) {
        block(t)
    }
}
