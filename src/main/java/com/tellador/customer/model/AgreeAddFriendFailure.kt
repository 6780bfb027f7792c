/*
 * Hands the failure message to the wrapped callback and never reads the code.
 */
package com.tellador.customer.model

internal class AgreeAddFriendFailure(
    private val failed: (String) -> Unit,
) : (Int?, String) -> Unit {
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }
}
