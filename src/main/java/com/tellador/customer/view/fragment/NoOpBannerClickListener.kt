/*
 * A banner click listener that ignores every position.
 */
package com.tellador.customer.view.fragment

import com.youth.banner.listener.OnBannerListener

object NoOpBannerClickListener : OnBannerListener {
    override fun OnBannerClick(position: Int) {
        // 空点击事件处理
    }
}
