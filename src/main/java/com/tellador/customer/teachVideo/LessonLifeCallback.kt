/*
 * DiffUtil callback for comment lists that treats two comments as the same item when their ids
 * match. It treats them as unchanged when their content text is equal, ignoring all other fields.
 */
package com.tellador.customer.teachVideo

import androidx.recyclerview.widget.DiffUtil
import com.tellador.customer.model.entity.res.VideoCommentResult

class LessonLifeCallback : DiffUtil.ItemCallback<VideoCommentResult>() {
    override fun areItemsTheSame(
        oldItem: VideoCommentResult,
        newItem: VideoCommentResult
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: VideoCommentResult,
        newItem: VideoCommentResult
    ): Boolean {
        return oldItem.content == newItem.content
    }
}
