/*
 * Adapts a Kotlin lambda to an androidx Consumer, passing each accepted ActStartTimeResult
 * straight to that lambda unchanged.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.ActStartTimeResult

class ActStartTimeConsumer(private val block: (t: ActStartTimeResult) -> Unit) :
    Consumer<ActStartTimeResult> {
    override fun accept(t: ActStartTimeResult) {
        block(t)
    }
}
