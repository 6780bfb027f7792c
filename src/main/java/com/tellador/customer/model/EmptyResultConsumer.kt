/*
 * Forwards each EmptyResult accepted through the androidx Consumer interface straight to the
 * wrapped lambda.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.EmptyResult

class EmptyResultConsumer(private val block: (t: EmptyResult) -> Unit) : Consumer<EmptyResult> {
    override fun accept(t: EmptyResult) {
        block(t)
    }
}
