/*
 * Each accept call passes its argument straight to the wrapped lambda; the alias below names the
 * same class.
 */
package com.tellador.customer.teachVideo.function

import androidx.core.util.Consumer

/** A Kotlin function where a [Consumer] is asked for (the search history's reader). */
class ConsumerOfLambda<T>(private val block: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = block(t)
}

typealias ConsumerOfFunction<T> = ConsumerOfLambda<T>
