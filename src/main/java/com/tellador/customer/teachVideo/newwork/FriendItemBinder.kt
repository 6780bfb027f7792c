/*
 * Binds one friend entry into its list row. The nickname fills the name view, and the image view
 * gets either the avatar or a gray placeholder. Both use the same 8dp corner radius. The binder is
 * an extension on ViewHolder, so each call binds views from that holder's itemView.
 */
package com.tellador.customer.teachVideo.newwork

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import com.tellador.customer.R
import com.tellador.customer.databinding.ItemLayoutFriendContentBetweenBinding
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.AppContextHolder

private val friendItemBinder =
        fun ViewHolder.(t: MineFriendListResult.FriendContent) {
            // Binding over the existing itemView on every call looks the child views up afresh
            // each time.
            val b = ItemLayoutFriendContentBetweenBinding.bind(itemView)
            b.nameTv.text = t.nickname
            val corner = AppContextHolder.dpToPxFloat(8f)
            // Both a null and an empty avatar URL take the placeholder branch, so no load is
            // attempted without a URL.
            if (t.avatarUrl.isNullOrEmpty()) {
                val shape = GradientDrawable()
                shape.setColor(ColorStateList.valueOf(AppContextHolder.getColor(R.color.gray_DC)))
                // GradientDrawable reads x/y radius pairs in the order top-left, top-right,
                // bottom-right, bottom-left. With corner = 8dp, only the two top corners are
                // rounded.
                shape.cornerRadii = floatArrayOf(
                    corner, corner,
                    corner, corner,
                    0f, 0f,
                    0f, 0f,
                )
                b.imgIv.setImageDrawable(shape)
            } else {
                // The two corner values followed by two zeros follow the same pattern as the
                // placeholder shape.
                QuickHolderHelper.bindValue(
                    b.imgIv,
                    QuickHolderHelper.roundedImage(
                        t.avatarUrl,
                        corner,
                        corner,
                        0f,
                        0f
                    )
                )
            }
        }
