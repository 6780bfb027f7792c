/*
 * Compares lessons for list diffing: equal ids mean the same row, and full model equality decides
 * whether that row is rebound.
 */
package com.tellador.customer.teachVideo.function

import androidx.recyclerview.widget.DiffUtil
import com.tellador.customer.model.entity.res.LessonContentModel

class LessonContentDiffCallback :DiffUtil.ItemCallback<LessonContentModel>(){
    override fun areItemsTheSame(oldItem: LessonContentModel, newItem: LessonContentModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LessonContentModel, newItem: LessonContentModel): Boolean {
        return oldItem == newItem
    }

}
