/*
 * Binds one video comment into a recycled list row. It reuses or creates the row's data binding,
 * paints a rounded translucent panel behind the text, loads the avatar thumbnail and hands the
 * comment to the layout. One shared instance serves as the binder function.
 */
package com.tellador.customer.teachVideo

import android.graphics.Color
import androidx.databinding.DataBindingUtil
import app.image.loader.ImageLoaderProxy
import com.tellador.customer.databinding.FloatingCommentListLayoutItemBinding
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.util.DrawableHelper

internal class CommentItemBinder private constructor() :
    (ViewHolder?, VideoCommentResult?, Int) -> Unit {
    override fun invoke(holder: ViewHolder?, item: VideoCommentResult?, layoutPos: Int) {
        // A null holder or item leaves the row as it was.
        if (holder == null || item == null) {
            return
        }
        // A recycled row already carries its binding, so binding happens only on the row's first
        // use.
        var ivb = DataBindingUtil.getBinding<FloatingCommentListLayoutItemBinding>(holder.itemView)
        if (null == ivb) {
            ivb = DataBindingUtil.bind(holder.itemView)
        }
        val drawable = DrawableHelper.createRoundedRect(Color.parseColor("#30FFFFFF"), 19f)
        ivb?.rightContentPanel?.apply {
            background = drawable
        }
        ivb?.apply {
            headImgIv?.also { iv ->
                ImageLoaderProxy.loadThumbnail(iv, item.avatarUrl)
            }
        }
        ivb?.setComment(item)
    }

    companion object {
        val INSTANCE = CommentItemBinder()
    }
}
