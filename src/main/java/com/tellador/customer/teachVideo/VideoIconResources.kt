/*
 * Maps a selected flag to one of two drawable ids for the like, collect and focus buttons;
 * instance returns the object itself.
 */
package com.tellador.customer.teachVideo

import androidx.annotation.DrawableRes
import com.tellador.customer.R

/**
 * 显示视频相关的按钮状态时用到的icon
 */
object VideoIconResources {
    val instance: VideoIconResources get() = this

    @DrawableRes
    fun likeIcon(selected: Boolean) =
        if (selected) R.mipmap.ic_content_like_sel else R.mipmap.ic_content_like_normal_black

    @DrawableRes
    fun collectIcon(selected: Boolean) =
        if (selected) R.mipmap.ic_video_collect_yes else R.mipmap.ic_video_collect_no

    @DrawableRes
    fun focusIcon(selected: Boolean) = if (selected) {
        R.mipmap.ic_video_focus_sel
    } else {
        R.mipmap.ic_video_focus_normal
    }
}
