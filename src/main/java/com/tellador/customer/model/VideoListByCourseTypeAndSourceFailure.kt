/*
 * Adapts an optional message handler to the (nullable code, message) failure shape, with invoke
 * passing every call on to onError.
 */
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

    override fun invoke(code: Int?, error: String) {
        onError(code, error)
    }
}
