/*
 * Error callback that accepts a message and discards it without any action.
 */
package com.tellador.customer.teachVideo.function

object KeyWordSetIgnore : (String) -> Unit {
    override fun invoke(message: String) {
        //DO NOTHING
    }

}
