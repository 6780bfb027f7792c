/*
 * Hands the error string to failed; the code parameter is not forwarded.
 */
package com.tellador.customer.model

class VideoCommentListByVidErrorHandler(private val failed:(String)->Unit) {
    fun reportError(code: Int?, error: String) {
        failed(error)
    }
}
