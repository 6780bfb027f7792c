/*
 * Prepares the same friend-suggestion row layout by position rather than by data. It hides the
 * delete button and, on Android M or later, gives the agree button a rounded ripple foreground.
 */
package com.tellador.customer.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.tellador.customer.R
import com.tellador.customer.databinding.RecyclerviewItemLayoutFriendWillKnowBinding
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil

class MayKnowItemBinder : (ViewHolder, Int) -> Unit {
    override fun invoke(h: ViewHolder, position: Int) {
        val mHolder = RecyclerviewItemLayoutFriendWillKnowBinding.bind(h.itemView)
        mHolder.knDeleteReqBtn.visibility = View.GONE
        // View.setForeground only exists from API 23, which is why this step is guarded.
        if (ViewUtils.isAndroidMOrLater()) {
            mHolder.knAgreeBtn.foreground = DrawableHelper.createRipple(DensityUtil.color(R.color.gray_33), ColorDrawable(Color.TRANSPARENT)) {
                // The 5dp radius is converted to pixels and used for the ripple's rounded corners.
                it.cornerRadius = DensityUtil.dp(5f).toFloat()
            }
        }
    }
}
