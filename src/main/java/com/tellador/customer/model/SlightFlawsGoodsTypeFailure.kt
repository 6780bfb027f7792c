package com.tellador.customer.model

private class SlightFlawsGoodsTypeFailure(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        onError(p1, p2)
    }

    /**
     * The code is dropped and only the message goes to the callback.
     */
    private fun onError(code: Int?, error: String) {
        failed(error)
    }
}
