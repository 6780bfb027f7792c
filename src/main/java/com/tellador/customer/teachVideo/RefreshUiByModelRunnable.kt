/*
 * Writes a lesson's praise and comment counts into the floating comment panel through formatted
 * string resources. It also picks the praise icon: the blue-background variant when hasPraise is
 * exactly 1, and the plain variant for any other value, such as 0.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.R
import com.tellador.customer.databinding.FloatingCommentListLayoutBinding
import com.tellador.customer.model.entity.res.LessonContentModel
import com.ixsatix.bclient.stores.widget.DensityUtil

internal class RefreshUiByModelRunnable(
    private val binding: FloatingCommentListLayoutBinding,
    private val model: LessonContentModel
) :
    Runnable {
    override fun run() {
        binding.praiseCountTv.text =
            DensityUtil.getString(
                R.string.text_priaise_full_dot, model.praiseCount()
            )
        binding.commentCountTv.text =
            DensityUtil.getString(
                R.string.text_comment_full_dot, model.commentCount()
            )
        binding.praiseActionIv.setImageResource(
            when (model.hasPraise) {
                1 -> R.mipmap.ic_praise_yes_blue_bg
                else -> R.mipmap.ic_praise_yes_blue_no_bg
            }
        )
    }
}
