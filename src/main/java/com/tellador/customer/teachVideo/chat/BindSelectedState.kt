/*
 * Refreshes a letter-search item's selected state from the list adapter, so the selector
 * background set by HighlightBackgroundBinder shows or hides without a full rebind.
 */
package com.tellador.customer.teachVideo.chat

import androidx.databinding.DataBindingUtil
import com.tellador.customer.databinding.LayoutLetterSearchBinding
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter

/**
 * 为字母搜索项设置 选中状态。
 *
 */
internal class BindSelectedState(
    val listAdapter: ListSimpleAdapter<String>
) : (ViewHolder?, String?, Int, MutableList<Any>) -> Unit {

    fun bindSelectedState(holder: ViewHolder?, letter: String?, position: Int, payload: MutableList<Any>) {
        if (holder == null) return
        val binding = DataBindingUtil.bind<LayoutLetterSearchBinding>(holder.itemView)!!
        // The holder's current bindingAdapterPosition is used rather than the position argument;
        // letter and payload are not read.
        binding.letterView.isSelected = listAdapter.isSelected(holder.bindingAdapterPosition)
    }

    override fun invoke(holder: ViewHolder?, letter: String?, position: Int, payload: MutableList<Any>) =
        bindSelectedState(holder, letter, position, payload)
}
