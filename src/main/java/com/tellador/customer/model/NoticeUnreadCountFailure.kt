/*
 * Forwards only the error message and ignores the nullable code.
 */
package com.tellador.customer.model

internal class NoticeUnreadCountFailure(private val failed: (String) -> Unit) : (Int?, String) -> Unit {
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }
}
