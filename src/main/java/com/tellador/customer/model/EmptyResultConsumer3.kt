/*
 * Wraps a lambda as an AndroidX Consumer of EmptyResult, and accept forwards its argument
 * unchanged.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.EmptyResult

private class EmptyResultConsumer3(val callback:(EmptyResult)->Unit) :
        Consumer<EmptyResult> {
    override fun accept(t: EmptyResult) = callback(t)
}
