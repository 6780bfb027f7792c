/*
 * Reacts to the outcome of a cancel-friend-request call for one contact row: on success it resets
 * that row's ContactHolder and redraws the row, and otherwise it shows the returned message.
 */
package com.tellador.customer.teachVideo.chat

import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.R
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.teachVideo.chat.SmContactFragment.ContactHolder
import com.tellador.customer.view.adapter.base.ViewHolder

/**
 * 取消好友请求的回调。
 *
 * @param t [ViewHolder] 持有的 当前 [ContactHolder] 查询的用户数据。
 * @param viewHolder 当前 [ViewHolder]
 */
internal class CancelFriendCallback(
    val t: ContactHolder,
    val fragment: SmContactFragment,
    val viewHolder: ViewHolder
) : (String, EmptyResult) -> Unit {

    fun onCancelFriendResult(msg: String, result: EmptyResult) {
        if (msg == "success") {
            // This undoes the status 1 that AddFriendCallback sets.
            t.status = 0
            // Payload 1 asks for a partial rebind at the position the holder reports when the
            // result arrives.
            fragment.listAdapter.notifyItemChanged(viewHolder.bindingAdapterPosition, 1)
            ToastUtils.showShort(R.string.toast_is_cancel_friend_request)
        } else if (msg.isNotEmpty()) ToastUtils.showShort(msg)
    }

    override fun invoke(msg: String, result: EmptyResult) = onCancelFriendResult(msg, result)
}
