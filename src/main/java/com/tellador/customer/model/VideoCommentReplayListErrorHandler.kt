/*
 * Only the error message reaches failed; code is accepted but not passed on.
 */
package com.tellador.customer.model

class VideoCommentReplayListErrorHandler(private val failed:(String)->Unit) {
    fun reportError(code: Int?, error: String) {
        failed(error)
    }
}
