/*
 * Last splash page: it sizes and shows its image and sets its title and message. Its next button
 * opens NewIndexActivity and closes the host activity shortly afterwards.
 */
package com.tellador.customer

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import com.tellador.customer.databinding.SplashIndex3LayoutBinding
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ThreadUtils
import com.ixsatix.bclient.stores.widget.DensityUtil
import java.lang.ref.WeakReference

class Index3Fragment :Fragment(R.layout.splash_index3_layout){
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SplashIndex3LayoutBinding.bind(view).apply {
            val context= requireContext()
            imgView.apply {
                layoutParams.apply {
                    height = (
                            (ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(25f) * 2) * 336 / 311f
                            ).toInt()
                }.let {
                    layoutParams = it
                }
                setImageResource(R.mipmap.ic_splash_img3)
                visibility = View.VISIBLE
            }
            titleTv.text = "服务"
            msgTv.text = "专属贴心服务，售前售后有保证"
            // CLEAR_TOP with SINGLE_TOP reuses an existing NewIndexActivity in the task, clearing
            // the activities above it, instead of stacking a new copy.
            goToNextIv.setOnClickListener{
                startActivity(Intent(context,NewIndexActivity::class.java).apply {
                    addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                })
                //延迟关闭当前页面
                WeakReference(activity).let {
                    ThreadUtils.runOnIo {
                        SystemClock.sleep(200L)
                        it.get()?.finish()
                    }
                }
            }
        }
    }
}
