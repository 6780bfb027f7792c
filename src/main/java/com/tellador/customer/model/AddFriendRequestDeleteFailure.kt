/*
 * Adapts a code-and-message failure into a message-only callback and discards the code.
 */
package com.tellador.customer.model

internal class AddFriendRequestDeleteFailure(private val failed: (String) -> Unit) : (Int?, String) -> Unit {
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }
}
