/*
 * Tells a RecyclerView list differ that two comments are the same row when their ids match, and
 * that the row is unchanged when their content text matches.
 */
package com.tellador.customer.dialog

import androidx.recyclerview.widget.DiffUtil
import com.tellador.customer.model.entity.res.VideoCommentResult

class VideoCommentDiffCallback : DiffUtil.ItemCallback<VideoCommentResult>() {
    override fun areItemsTheSame(
        oldItem: VideoCommentResult,
        newItem: VideoCommentResult
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: VideoCommentResult,
        newItem: VideoCommentResult
    ): Boolean = oldItem.content == newItem.content
}
