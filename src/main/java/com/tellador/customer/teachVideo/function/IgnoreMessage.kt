/*
 * Serves as a (String) -> Unit callback that accepts a message and does nothing with it.
 */
package com.tellador.customer.teachVideo.function

internal object IgnoreMessage : (String) -> Unit {

    override fun invoke(message: String) {
        ignoreMessage(message)
    }

    // The message is deliberately ignored.
    private fun ignoreMessage(message: String) {
    }
}
