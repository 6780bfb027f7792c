/*
 * Turns a tap on the add-friend control into a fragment call that sends or cancels this item's
 * friend request.
 */
package com.tellador.customer.teachVideo

import android.view.View
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.view.adapter.base.ViewHolder

class AddFriendClickListener(
    private val item: ItemBindCallback,
    private val model: LessonContentModel,
    private val holder: ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Taps do nothing once the users are already friends.
        if (!model.isAlreadyBeFriend()) {
            if (!model.isRequestAddFriend()) {
                // The adapter position is read at tap time, not at bind time.
                item.fragment.addFriendOf(holder.bindingAdapterPosition, model)
            } else {
                item.fragment.cancelAddFriendOf(holder.bindingAdapterPosition, model)
            }
        }
    }
}
