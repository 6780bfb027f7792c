/*
 * Handles the reply to an add-friend request: on success it records the request on the fragment's
 * stranger info and switches the panel button to its cancel label, otherwise it shows the reply
 * text as a toast.
 */
package com.tellador.customer.teachVideo.chat

import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.R
import com.tellador.customer.databinding.LayoutStrangerTopPanelBinding
import com.tellador.customer.model.entity.res.EmptyResult
import com.ixsatix.bclient.stores.widget.ResourceHelper

private class AddFriendResultHandler(
    private val fragment: SmConversationFragment,
    private val bind: LayoutStrangerTopPanelBinding
) :
    Function2<String, EmptyResult, Unit> {
    private fun onAddRequestResult(msg: String, result: EmptyResult) {
        // Only the exact text "success" counts as success; any other reply, including an empty
        // one, is shown to the user as the error message.
        if (msg == "success") {
            fragment.strangerInfo?.apply {
                hasAdd = 1
            }
            bind.addFriendBtn.setText(ResourceHelper.getString(R.string.cancel_add_request))
            ToastUtils.showShort(R.string.toast_is_add_friend_request)
        } else {
            ToastUtils.showShort(msg)
        }
    }

    override fun invoke(msg: String, result: EmptyResult) {
        onAddRequestResult(msg, result)
    }
}
