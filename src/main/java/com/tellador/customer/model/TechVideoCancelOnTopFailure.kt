package com.tellador.customer.model

private class TechVideoCancelOnTopFailure(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        onError(p1, p2)
    }

    /**
     * Drops the code and passes only the message on.
     */
    private fun onError(code: Int?, error: String) {
        failed(error)
    }
}
