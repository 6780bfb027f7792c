/*
 * DiffUtil item callback that keeps list updates for friend entries minimal.
 */
package com.tellador.customer.teachVideo.newwork

import androidx.recyclerview.widget.DiffUtil
import com.tellador.customer.model.entity.res.MineFriendListResult

class FriendContentDiffCallback : DiffUtil.ItemCallback<MineFriendListResult.FriendContent>() {
    /**
     * Two entries are the same row when their ids match, even if other fields changed.
     */
    override fun areItemsTheSame(
        oldItem: MineFriendListResult.FriendContent,
        newItem: MineFriendListResult.FriendContent
    ) = oldItem.id == newItem.id

    /**
     * A matched row is rebound only when FriendContent's equals reports a difference.
     */
    override fun areContentsTheSame(
        oldItem: MineFriendListResult.FriendContent,
        newItem: MineFriendListResult.FriendContent
    ) = oldItem == newItem

}
