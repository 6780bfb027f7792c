/*
 * Reacts to the outcome of an add-friend request for one contact row: on success it updates that
 * row's ContactHolder and redraws the row, and otherwise it shows the returned message.
 */
package com.tellador.customer.teachVideo.chat

import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.R
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.teachVideo.chat.SmContactFragment.ContactHolder
import com.tellador.customer.view.adapter.base.ViewHolder

/**
 * 添加好友的回调。
 *
 * @param t [ViewHolder] 持有的 当前 [ContactHolder] 查询的用户数据。
 * @param viewHolder 当前 [ViewHolder]
 */
internal class AddFriendCallback(
    val t: ContactHolder,
    val fragment: SmContactFragment,
    val viewHolder: ViewHolder
) : (String, EmptyResult) -> Unit {

    fun onAddFriendResult(msg: String, result: EmptyResult) {
        if (msg == "success") {
            // CancelFriendCallback sets this back to 0.
            t.status = 1

            // Payload 1 asks the adapter for a partial rebind of that row, at the position the
            // holder reports when the result arrives.
            fragment.listAdapter.notifyItemChanged(viewHolder.bindingAdapterPosition, 1)
            ToastUtils.showShort(R.string.toast_is_add_friend_request)
        } else if (msg.isNotEmpty()) ToastUtils.showShort(msg)
    }

    override fun invoke(msg: String, result: EmptyResult) = onAddFriendResult(msg, result)
}
