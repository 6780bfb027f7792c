/*
 * Handles a tap on a lesson item's add-friend control by asking the owning fragment to send or
 * cancel a friend request, passing the holder's current adapter position so the fragment can find
 * the row.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.view.adapter.base.ViewHolder

internal class AddFriendClickListener(
        private val binder: OnItemBindCallback,
        private val model:LessonContentModel,
        private val holder: ViewHolder
):View.OnClickListener{
    override fun onClick(v: View?) {
        // Nothing happens once the users are already friends; otherwise an outstanding request is
        // cancelled and a missing one is sent.
        if (model.isAlreadyBeFriend().not()) {
            //请求加好友
            if (!model.isRequestAddFriend()) {
                binder.fragment.addFriendAction(
                        holder.bindingAdapterPosition,
                        model
                )
            } else {
                binder.fragment.cancelAddFriendAction(
                        holder.bindingAdapterPosition,
                        model
                )
            }
        }
    }
}
