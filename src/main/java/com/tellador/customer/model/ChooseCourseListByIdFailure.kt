/*
 * Turns an optional no-argument callback into a (code, message) failure function; both values are
 * dropped, and a null callback makes failures no-ops.
 */
package com.tellador.customer.model

class ChooseCourseListByIdFailure(private val failed: (() -> Unit)?) : (Int?, String) -> Unit {

    fun reportError(code: Int?, error: String) {
        failed?.invoke()
    }

    override fun invoke(code: Int?, error: String) {
        reportError(code, error)
    }
}
