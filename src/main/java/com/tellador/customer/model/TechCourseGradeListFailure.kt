package com.tellador.customer.model

private class TechCourseGradeListFailure(
    private val failed: (String) -> Unit
) : (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        onError(p1, p2)
    }

    /**
     * Only the error message is forwarded and the code is ignored.
     */
    fun onError(code: Int?, error: String) {
        failed.invoke(error)
    }
}
