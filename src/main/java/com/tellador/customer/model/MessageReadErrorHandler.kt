/*
 * Takes an optional code and a message, ignores the code, and calls error with the message.
 */
package com.tellador.customer.model

private class MessageReadErrorHandler(val error:(String)->Unit) :
        (Int?, String) -> Unit {
    override fun invoke(code: Int?, message: String) {
        error(message)
    }
}
