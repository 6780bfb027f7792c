/*
 * First splash page: it sizes the image in splash_index1_layout and shows it, keeping the layout's
 * own image and texts.
 */
package com.tellador.customer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tellador.customer.databinding.SplashIndex1LayoutBinding
import com.tellador.customer.util.ScreenUtil
import com.ixsatix.bclient.stores.widget.DensityUtil

class Index1Fragment : Fragment(R.layout.splash_index1_layout) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        SplashIndex1LayoutBinding.bind(view).apply {
            imgView.apply {
                layoutParams.apply {
                    // Example: with a screen width of 1080 and dp2px(25f) returning 75, height =
                    // (1080 − 150) × 336 / 311f ≈ 1004.8, truncated to 1004.
                    height = (
                            (ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(25f) * 2) * 336 / 311f
                            ).toInt()
                }.let {
                    layoutParams = it
                }
                visibility = View.VISIBLE
            }
        }
    }

}
