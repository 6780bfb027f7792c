/*
 * Adapts a message-only error callback to a (code, message) failure function; the code is ignored.
 */
package com.tellador.customer.model

class EducationEditVideoFailure(private val failed: (error: String) -> Unit) : (Int?, String) -> Unit {

    fun reportError(code: Int?, error: String) {
        failed(error)
    }

    override fun invoke(code: Int?, error: String) {
        reportError(code, error)
    }
}
