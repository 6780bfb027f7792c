/*
 * Adapts a Kotlin function to the androidx Consumer interface, forwarding each ActUserScoreResult
 * unchanged to the callback.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer

import com.tellador.customer.model.entity.res.ActUserScoreResult

internal class ActUserScoreConsumer(val callback:(ActUserScoreResult)->Unit):Consumer<ActUserScoreResult> {
    override fun accept(t: ActUserScoreResult) {
        callback.invoke(t)
    }
}
