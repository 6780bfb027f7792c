/*
 * failed gets the message only; code goes no further.
 */
package com.tellador.customer.model

class TeacherCommentListErrorHandler(private val failed:(String)->Unit) {
    fun reportError(code: Int?, error: String) {
        failed(error)
    }
}
