/*
 * Forwards only the error message to failed; code is not passed on.
 */
package com.tellador.customer.model

class MusicListErrorHandler(private val failed:(String)->Unit) {
    fun reportError(code: Int?, error: String) {
        failed(error)
    }
}
