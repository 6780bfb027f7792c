package com.tellador.customer.model

private class VideoListByStageAndCourseTypeFailure(
    private val failed: (String) -> Unit
) : (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        onError(p1, p2)
    }

    /**
     * Forwards only the message, so callers cannot tell failures apart by code.
     */
    fun onError(code: Int?, error: String) {
        failed.invoke(error)
    }
}
