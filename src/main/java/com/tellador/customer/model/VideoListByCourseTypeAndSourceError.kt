/*
 * Forwards an error message to an optional handler; when the handler is null, the message is
 * dropped.
 */
package com.tellador.customer.model

internal class VideoListByCourseTypeAndSourceError(private val error: ((String) -> Unit)?) : (String) -> Unit {
    override fun invoke(it: String) {
        error?.invoke(it)
    }
}
