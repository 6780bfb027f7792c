/*
 * failed receives only the error text, not code.
 */
package com.tellador.customer.model

class PeerTradeErrorHandler(private val failed:(String)->Unit) {
    fun reportError(code: Int?, error: String) {
        failed(error)
    }
}
