/*
 * Same adapter shape as EmptyCompleteConsumer: accept forwards each EmptyResult straight to the
 * supplied callback.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.EmptyResult

class EmptyResultConsumer2<T>(private val callback: (EmptyResult) -> Unit) :
    Consumer<EmptyResult> {
    override fun accept(result: EmptyResult) {
        callback(result)
    }
}
