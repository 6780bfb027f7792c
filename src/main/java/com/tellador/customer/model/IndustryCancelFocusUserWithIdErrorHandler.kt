/*
 * Turns a (code, message) failure into a message-only callback: invoke delegates to reportFailure,
 * which passes on only the error text.
 */
package com.tellador.customer.model

class IndustryCancelFocusUserWithIdErrorHandler(private val failed: (String) -> Unit) : (Int?, String) -> Unit {
    fun reportFailure(code: Int?, error: String) {
        failed.invoke(error)
    }

    override fun invoke(code: Int?, error: String) {
        reportFailure(code, error)
    }
}
