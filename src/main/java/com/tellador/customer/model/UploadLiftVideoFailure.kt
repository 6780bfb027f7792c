/*
 * Lets a message-only handler serve as the (nullable code, message) failure handler for the lift
 * video upload. invoke hands each call to onError.
 */
package com.tellador.customer.model

private class UploadLiftVideoFailure(private val failed: (String) -> Unit) : (Int?, String) -> Unit {
    override fun invoke(code: Int?, error: String) {
        onError(code, error)
    }

    /**
     * Only the message reaches the callback and the code is ignored.
     */
    private fun onError(code: Int?, error: String) {
        failed.invoke(error)
    }
}
