/*
 * Suspends, then asks RongImClientHelper for the target user and shows or hides the fragment's top
 * panel in the callback.
 */
package com.tellador.customer.teachVideo.chat

import android.view.View
import com.tellador.customer.helper.RongImClientHelper
import com.tellador.customer.model.entity.res.StrangerUserInfoCache
import kotlinx.coroutines.delay

/**
 * 延迟 500ms 后查询对方信息：hasAdd 为 2 时隐藏顶部面板，否则显示陌生人信息面板
 */
internal suspend fun loadStrangerInfo(fragment: SmConversationFragment, userInfo: StrangerUserInfoCache) {
    delay(500)
    RongImClientHelper.fetchUserInfo(fragment.targetId) { usr ->
        if (usr.hasAdd == 2) {
            if (fragment.topPanelView != null) fragment.topPanelView?.visibility =
                View.GONE
        } else {
            // The info is stored first, so it is in place before the panel is inflated or
            // initialised.
            fragment.strangerInfo = userInfo
            // A panel that does not exist yet is inflated, and an existing one is shown again and
            // filled through initStrangerLayout.
            if (fragment.topPanelView == null) {
                fragment.triggerTopPanelInflate()
            } else {
                fragment.topPanelView?.visibility = View.VISIBLE
                fragment.initStrangerLayout(fragment.topPanelView!!)
            }
        }
    }
}
