package com.tellador.customer.model

private class VideoListByCourseTypeAndSourceFailure(
    private val error: ((String) -> Unit)?
) : (Int?, String) -> Unit {
    /**
     * Only the message reaches the callback, the code is dropped, and with a null callback the
     * error is ignored.
     */
    private fun onError(code: Int?, errorStr: String) {
        error?.invoke(errorStr)
    }

    override fun invoke(p1: Int?, p2: String) {
        onError(p1, p2)
    }
}
