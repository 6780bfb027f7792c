/*
 * Lets a message-only handler serve as the (nullable code, message) failure handler in this file.
 * invoke hands each call to onError.
 */
package com.tellador.customer.model

private class SlightFlawsGoodsTypeFailure(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(code: Int?, error: String) {
        onError(code, error)
    }

    /**
     * The code is dropped and only the message goes to the callback.
     */
    private fun onError(code: Int?, error: String) {
        failed(error)
    }
}
