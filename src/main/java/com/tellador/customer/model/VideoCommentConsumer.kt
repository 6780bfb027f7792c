/*
 * Adapts a callback to the androidx Consumer interface for one page of video comments. The whole
 * PageInfoResult<VideoCommentResult> passes through unchanged, so paging fields stay available to
 * the callback.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer

import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.VideoCommentResult

internal class VideoCommentConsumer(val callback:(PageInfoResult<VideoCommentResult>)->Unit):Consumer<PageInfoResult<VideoCommentResult>> {
    override fun accept(t: PageInfoResult<VideoCommentResult>) {
        callback.invoke(t)
    }
}
