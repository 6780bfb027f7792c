/*
 * Lets a message-only handler serve as a (nullable code, message) failure handler. onError is
 * public, so calling it directly works the same as invoke.
 */
package com.tellador.customer.model

private class TechCourseGradeListFailure(
    private val failed: (String) -> Unit
) : (Int?, String) -> Unit {
    override fun invoke(code: Int?, error: String) {
        onError(code, error)
    }

    /**
     * Only the error message is forwarded and the code is ignored.
     */
    fun onError(code: Int?, error: String) {
        failed.invoke(error)
    }
}
