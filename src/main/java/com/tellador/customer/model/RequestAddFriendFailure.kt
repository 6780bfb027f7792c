/*
 * Adapts a message-only callback into an (Int?, String) failure handler for add-friend; only the
 * message reaches failed.
 */
package com.tellador.customer.model

internal class RequestAddFriendFailure(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {

    private fun reportFailure(code: Int?, message: String) {
        failed(message)
    }

    override fun invoke(code: Int?, message: String) {
        reportFailure(code, message)
    }
}
