/*
 * Adapts a lambda to the androidx Consumer interface: accept hands each EmptyResult to callback
 * unchanged.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.EmptyResult

class EmptyCompleteConsumer<T>(private val callback: (EmptyResult) -> Unit) :
    Consumer<EmptyResult> {
    override fun accept(result: EmptyResult) {
        callback(result)
    }
}
