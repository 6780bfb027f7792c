/*
 * Click handler that sends any tap to the host activity's back handling and ignores which view was
 * clicked.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import com.tellador.customer.teachVideo.function.SimpleFragmentActivity

/**
 * 返回点击
 */
class BackClickListener(private val activity: SimpleFragmentActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
