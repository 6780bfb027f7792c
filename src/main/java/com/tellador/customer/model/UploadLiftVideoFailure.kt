package com.tellador.customer.model

private class UploadLiftVideoFailure(private val failed: (String) -> Unit) : (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        onError(p1, p2)
    }

    /**
     * Only the message reaches the callback and the code is ignored.
     */
    private fun onError(code: Int?, error: String) {
        failed.invoke(error)
    }
}
