/*
 * Adapts a code-and-message failure callback by passing on only the message.
 */
package com.tellador.customer.model

internal class NoticeStateUpdateFailure(private val failed: (String) -> Unit) : (Int?, String) -> Unit {
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }
}
