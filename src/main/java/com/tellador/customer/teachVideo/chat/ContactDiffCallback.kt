/*
 * DiffUtil rules for contact lists: two rows count as the same item when their nicknames match,
 * and as unchanged when the holders are equal.
 */
package com.tellador.customer.teachVideo.chat

import androidx.recyclerview.widget.DiffUtil
import com.tellador.customer.teachVideo.chat.SmContactFragment.ContactHolder

internal class ContactDiffCallback : DiffUtil.ItemCallback<ContactHolder>() {
    override fun areItemsTheSame(
        oldItem: ContactHolder,
        newItem: ContactHolder
    ): Boolean = oldItem.nickname == newItem.nickname

    override fun areContentsTheSame(
        oldItem: ContactHolder,
        newItem: ContactHolder
    ): Boolean = oldItem == newItem
}
