package com.tellador.customer.view.fragment

import com.youth.banner.f.b_2

object NoOpBannerClickListener : b_2 {
    /**
     * Banner taps do nothing.
     */
    override fun a(position: Int) {
        // 空点击事件处理
    }
}
