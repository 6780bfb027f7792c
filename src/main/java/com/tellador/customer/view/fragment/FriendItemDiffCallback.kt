/*
 * Tells DiffUtil how to compare friend list entries: an equal id means the same item, and equals
 * decides whether its contents changed.
 */
package com.tellador.customer.view.fragment

import androidx.recyclerview.widget.DiffUtil
import com.tellador.customer.model.entity.res.MineFriendListResult

class FriendItemDiffCallback internal constructor() :
    DiffUtil.ItemCallback<MineFriendListResult.FriendContent>() {
    override fun areItemsTheSame(
        oldItem: MineFriendListResult.FriendContent,
        newItem: MineFriendListResult.FriendContent
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: MineFriendListResult.FriendContent,
        newItem: MineFriendListResult.FriendContent
    ): Boolean = oldItem == newItem
}
