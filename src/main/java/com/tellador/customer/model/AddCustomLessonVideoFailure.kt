/*
 * Forwards only the error message to the wrapped callback and ignores the numeric code.
 */
package com.tellador.customer.model

internal class AddCustomLessonVideoFailure(private val failed: (String) -> Unit) : (Int?, String) -> Unit {
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }
}
