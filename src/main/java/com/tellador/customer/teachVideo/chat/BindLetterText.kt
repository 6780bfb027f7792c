/*
 * Writes one index letter into a letter-search item's letterView, as a (ViewHolder, String) bind
 * callback.
 */
package com.tellador.customer.teachVideo.chat

import androidx.databinding.DataBindingUtil
import com.tellador.customer.databinding.LayoutLetterSearchBinding
import com.tellador.customer.view.adapter.base.ViewHolder

/**
 * 为字母搜索项设置 文字。
 */
internal object BindLetterText : (ViewHolder, String) -> Unit {

    fun bindLetterText(holder: ViewHolder, letter: String) {
        // The !! fails fast if binding the item view yields null.
        val binding = DataBindingUtil.bind<LayoutLetterSearchBinding>(holder.itemView)!!
        binding.letterView.text = letter
    }

    override fun invoke(holder: ViewHolder, letter: String) = bindLetterText(holder, letter)
}
