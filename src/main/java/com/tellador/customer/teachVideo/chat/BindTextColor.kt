/*
 * Gives an item's roundTextView a text color list built from three colors, as a (ViewHolder, Int)
 * bind callback that ignores the position.
 */
package com.tellador.customer.teachVideo.chat

import android.graphics.Color
import androidx.databinding.DataBindingUtil
import com.tellador.customer.R
import com.tellador.customer.databinding.ItemPhoneUserInfoLayoutBinding
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.ResourceHelper
import com.ixsatix.bclient.stores.util.DrawableHelper

/**
 * 设置按钮的文本颜色。
 *
 */
internal object BindTextColor : (ViewHolder, Int) -> Unit {

    fun bindTextColor(holder: ViewHolder, position: Int) {
        val binding = DataBindingUtil.bind<ItemPhoneUserInfoLayoutBinding>(holder.itemView)!!
        // DrawableHelper.createTextColorList decides which state each of the three colors maps to.
        // A new list is built on every bind.
        val colorList = DrawableHelper.createTextColorList(
            ResourceHelper.getColor(R.color.gray_99),
            Color.parseColor("#CCCCCC"),
            ResourceHelper.getColor(R.color.main_text_color)
        )
        binding.roundTextView.setTextColor(colorList)
    }

    override fun invoke(holder: ViewHolder, position: Int) = bindTextColor(holder, position)
}
