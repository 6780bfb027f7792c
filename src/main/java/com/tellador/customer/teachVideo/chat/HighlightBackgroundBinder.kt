/*
 * Gives a letter-search item a selector background that shows a rounded red rectangle only while
 * the view is selected, as a (ViewHolder, Int) bind callback that ignores the position.
 */
package com.tellador.customer.teachVideo.chat

import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SizeUtils
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutLetterSearchBinding
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.ResourceHelper
import com.ixsatix.bclient.stores.util.DrawableHelper
import kotlin.math.max

/**
 * 用于 高亮字母背景的 [ViewHolder] 绑定。
 *
 */
internal object HighlightBackgroundBinder : (ViewHolder, Int) -> Unit {

    fun setHighlightBackground(holder: ViewHolder, position: Int) {
        val binding = DataBindingUtil.bind<LayoutLetterSearchBinding>(holder.itemView)!!
        // Both values are pixels. For example, a text size of 36 and a width of 48 give 48, which
        // is halved to 24 before px2dp. A negative width such as WRAP_CONTENT lets the text size
        // win.
        val radius = max(binding.letterView.textSize, binding.letterView.layoutParams.width.toFloat())

        // The drawable is built anew on each bind.
        val okBackground = DrawableHelper.createRoundRect(
            ResourceHelper.getColor(R.color.color_highlight_red),
            SizeUtils.px2dp(radius / 2)
        )
        // The red round background is applied only while selected; other states have no
        // background.
        val drawableStates =
            DrawableHelper.createSelectorDrawable(null, okBackground)
        binding.letterView.background = drawableStates
    }

    override fun invoke(holder: ViewHolder, position: Int) = setHighlightBackground(holder, position)
}
