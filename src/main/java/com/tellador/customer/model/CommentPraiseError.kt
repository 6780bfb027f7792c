/*
 * Wraps a message-only callback as an (code, message) error handler; the code is dropped before
 * failed runs.
 */
package com.tellador.customer.model

class CommentPraiseError(private val failed: (String) -> Unit) : (Int?, String) -> Unit {

    fun onError(code: Int?, error: String) {
        failed(error)
    }

    override fun invoke(code: Int?, error: String) {
        onError(code, error)
    }

}
