/*
 * Tells DiffUtil how to compare notification entities: matching ids mark the same item, and equals
 * decides whether the item must be rebound.
 */
package com.tellador.customer.view.fragment

import androidx.recyclerview.widget.DiffUtil
import com.tellador.customer.model.entity.res.BaseNotifyEntity

class NotifyDiffCallback internal constructor() : DiffUtil.ItemCallback<BaseNotifyEntity>() {
    override fun areItemsTheSame(
        oldItem: BaseNotifyEntity,
        newItem: BaseNotifyEntity
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: BaseNotifyEntity,
        newItem: BaseNotifyEntity
    ): Boolean = oldItem == newItem
}
