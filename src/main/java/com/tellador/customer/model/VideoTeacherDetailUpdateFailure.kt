/*
 * Failure handler that ignores the code, even when it is null, and forwards only the message.
 */
package com.tellador.customer.model

internal class VideoTeacherDetailUpdateFailure(val failed:(String)->Unit):(Int?, String)->Unit {
    override fun invoke(code: Int?, error: String) = failed(error)
}
