/*
 * Bridges a Kotlin lambda to the AndroidX Consumer interface, passing each EmptyResult it accepts
 * straight to that lambda.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.EmptyResult

internal class EmptyResultConsumer4<T>(private val lambda: (EmptyResult) -> Unit) :
    Consumer<EmptyResult> {
    override fun accept(t: EmptyResult) {
        lambda(t)
    }
}
