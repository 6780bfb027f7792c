/*
 * Lets a message-only handler serve as a (nullable code, message) failure handler. onError is
 * public and does the same as invoke.
 */
package com.tellador.customer.model

private class VideoListByStageAndCourseTypeFailure(
    private val failed: (String) -> Unit
) : (Int?, String) -> Unit {
    override fun invoke(code: Int?, error: String) {
        onError(code, error)
    }

    /**
     * Forwards only the message, so callers cannot tell failures apart by code.
     */
    fun onError(code: Int?, error: String) {
        failed.invoke(error)
    }
}
