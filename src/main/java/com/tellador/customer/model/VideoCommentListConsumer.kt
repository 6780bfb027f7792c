/*
 * Adapts a lambda over a list of VideoCommentResult to androidx Consumer; because it is private,
 * it is visible only within its source file.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.VideoCommentResult

private class VideoCommentListConsumer(
    private val callback: (List<VideoCommentResult>) -> Unit
) : Consumer<List<VideoCommentResult>> {
    /**
     * The list reference goes to the callback as received, with no filtering.
     */
    override fun accept(t: List<VideoCommentResult>) {
        callback(t)
    }
}
