/*
 * Turns a (nullable code, message) failure into a bare no-argument signal. onError is public, so
 * calling it directly has the same effect as invoke.
 */
package com.tellador.customer.model

private class VideoListByLessonIdFailure(
    private val failed: (() -> Unit)?
) : (Int?, String) -> Unit {
    override fun invoke(code: Int?, error: String) {
        onError(code, error)
    }

    /**
     * Failure is reported with no arguments, so both the code and the message are discarded, and a
     * null callback makes this a no-op.
     */
    fun onError(code: Int?, errorStr: String) {
        failed?.invoke()
    }
}
