/*
 * reportError calls failed with the message text alone, without code.
 */
package com.tellador.customer.model

class TeacherDetailErrorHandler(private val failed:(String)->Unit) {
    fun reportError(code: Int?, error: String) {
        failed(error)
    }
}
