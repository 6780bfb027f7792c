/*
 * Refreshes a shared phone-number holder from the friend data whenever a stranger info update
 * arrives.
 */
package com.tellador.customer.teachVideo.chat

import androidx.lifecycle.Lifecycle
import com.tellador.customer.helper.RongImClientHelper
import com.tellador.customer.model.entity.res.StrangerUserInfoCache
import kotlin.jvm.internal.Ref

/**
 * 页面处于RESUMED状态时，根据targetId更新电话号码。
 */
private class StrangerTelUpdater(
    private val fragment: SmConversationFragment,
    private val tel: Ref.ObjectRef<String>
) : Function1<StrangerUserInfoCache, Unit> {
    private fun updateTelFromCache(result: StrangerUserInfoCache) {
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        // A non-numeric targetId such as "abc" maps to -1 and stops here, as does a literal "-1";
        // a missing phone number is stored as an empty string.
        val id = fragment.targetId.toIntOrNull() ?: -1
        if (id == -1) return
        tel.element = RongImClientHelper.getFriendTel(id).orEmpty()
    }

    override fun invoke(result: StrangerUserInfoCache) {
        updateTelFromCache(result)
    }
}
