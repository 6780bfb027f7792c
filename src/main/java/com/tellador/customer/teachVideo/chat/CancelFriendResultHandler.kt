/*
 * Handles the reply to withdrawing a friend request: on success it toasts, restores the
 * add-to-friend label and resets hasAdd to 0, and any other reply is shown verbatim as a toast.
 */
package com.tellador.customer.teachVideo.chat

import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutStrangerTopPanelBinding
import com.tellador.customer.model.entity.res.EmptyResult
import com.ixsatix.bclient.stores.widget.ResourceHelper

private class CancelFriendResultHandler(
    private val bind: LayoutStrangerTopPanelBinding,
    private val fragment: SmConversationFragment
) :
    Function2<String, EmptyResult, Unit> {
    private fun onCancelRequestResult(msg: String, result: EmptyResult) {
        if (msg == "success") {
            ToastUtils.showShort(R.string.toast_is_cancel_friend_request)
            bind.addFriendBtn.setText(ResourceHelper.getString(R.string.add_to_friend))
            // When strangerInfo is null the flag is simply not reset, but the toast and label
            // change above still happen.
            fragment.strangerInfo?.apply {
                hasAdd = 0
            }
        } else {
            ToastUtils.showShort(msg)
        }
    }

    override fun invoke(msg: String, result: EmptyResult) {
        onCancelRequestResult(msg, result)
    }
}
