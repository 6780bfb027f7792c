/*
 * A String callback singleton that accepts each value and discards it.
 */
package com.tellador.customer.teachVideo.function

internal object RefreshIgnoreCallback : (String) -> Unit {
    override fun invoke(it: String) {
        ignore(it)
    }

    private fun ignore(it: String) {
    }
}
