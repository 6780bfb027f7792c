/*
 * Second splash page: it reuses the first page's layout and image sizing, but swaps in its own
 * image, title and message.
 */
package com.tellador.customer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tellador.customer.databinding.SplashIndex1LayoutBinding
import com.tellador.customer.util.ScreenUtil
import com.ixsatix.bclient.stores.widget.DensityUtil

class Index2Fragment: Fragment(R.layout.splash_index1_layout) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        SplashIndex1LayoutBinding.bind(view).apply {
            imgView.apply {
                layoutParams.apply {
                    // Same formula as the first page, so both pages' images get equal heights on a
                    // given screen.
                    height = (
                            (ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(25f) * 2) * 336 / 311f
                            ).toInt()
                }.let {
                    layoutParams = it
                }
                setImageResource(R.mipmap.ic_splash_img2)
                visibility = View.VISIBLE
            }
            // Title "优惠" and message "订单竞价模式，优惠一目了然" replace the layout's text.
            titleTv.text = "优惠"
            msgTv.text = "订单竞价模式，优惠一目了然"
        }
    }
}
