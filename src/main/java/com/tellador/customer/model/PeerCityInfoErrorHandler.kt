/*
 * Works as a (code, message) error callback: the nullable code is dropped, and only the message
 * reaches failed.
 */
package com.tellador.customer.model

class PeerCityInfoErrorHandler(private val failed: (errorMsg: String) -> Unit) : (Int?, String) -> Unit {
    fun onError(code: Int?, error: String) {
        failed(error)
    }

    override fun invoke(code: Int?, error: String) {
        onError(code, error)
    }
}
