/*
 * onFailure does nothing when failed is null; otherwise it calls failed with no arguments.
 */
package com.tellador.customer.model

class VideoLessonCountErrorHandler(private val failed:(()->Unit)?) {
    fun onFailure(code: Int?, error: String) {
        failed?.invoke()
    }
}
