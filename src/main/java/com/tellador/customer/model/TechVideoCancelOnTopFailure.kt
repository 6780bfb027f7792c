/*
 * Lets a message-only handler serve as the (nullable code, message) failure handler for the
 * cancel-on-top action. invoke hands each call to onError.
 */
package com.tellador.customer.model

private class TechVideoCancelOnTopFailure(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(code: Int?, error: String) {
        onError(code, error)
    }

    /**
     * Drops the code and passes only the message on.
     */
    private fun onError(code: Int?, error: String) {
        failed(error)
    }
}
