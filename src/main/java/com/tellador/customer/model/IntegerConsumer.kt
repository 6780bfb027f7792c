/*
 * Adapts an Int lambda to AndroidX Consumer, and accept forwards the value unchanged.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer

private class IntegerConsumer(val callback:(Int)->Unit) :
    Consumer<Int> {
    override fun accept(t: Int) = callback(t)
}
