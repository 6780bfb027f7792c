/*
 * invoke passes through notifyFailure to the lambda on the caller's thread, with the message
 * alone.
 */
package com.tellador.customer.model

/**
 * Failure callback adapter. The numeric code, including null, is dropped and only the message is
 * passed on.
 */
internal class CommonFriendSearchFailure(private val failed: (String) -> Unit) : Function2<Int?, String, Unit>{
    private fun notifyFailure(code: Int?,error: String){
        failed(error)
    }

    override fun invoke(code: Int?, error: String) {
        notifyFailure(code,error)
    }
}
