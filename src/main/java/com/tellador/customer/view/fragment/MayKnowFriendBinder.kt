/*
 * Binds one row of the "may know" friend list, and is passed wherever a (ViewHolder,
 * FriendContent) bind callback is expected. The row's hasAdd value sets the action button's label
 * and selected state. The button sends or cancels a friend request through VideoSameIndustryModel,
 * and once that request finishes it asks the fragment to reload the suggestions through
 * loadMayKnowFriendData. Tapping the avatar opens the user's video detail screen.
 */
package com.tellador.customer.view.fragment

import androidx.core.os.bundleOf
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.databinding.RecyclerviewItemLayoutFriendWillKnowBinding
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.QuickHolderHelper
import com.ixsatix.bclient.stores.enhance.isAlive
import com.ixsatix.bclient.stores.util.ActivityLauncher

class MayKnowFriendBinder(private val fragment: NoticeListMainFragment) :
    (ViewHolder, MineFriendListResult.FriendContent) -> Unit {
    override fun invoke(h: ViewHolder, t: MineFriendListResult.FriendContent) {
        // The view binding is created from itemView on every bind rather than being kept on the
        // holder.
        val ui = RecyclerviewItemLayoutFriendWillKnowBinding.bind(h.itemView)
        // Only hasAdd == 1 shows the selected "cancel request" state. Every other value shows "add
        // friend".
        if (t.hasAdd == 1) {
            ui.knAgreeBtn.text = "取消申请"
            ui.knAgreeBtn.isSelected = true
        } else {
            ui.knAgreeBtn.text = "加好友"
            ui.knAgreeBtn.isSelected = false
        }
        // The listener captures t as it was at bind time, and the next bind of this holder
        // replaces the listener.
        ui.knAgreeBtn.setOnClickListener {
            // Only 0 sends a new request. Any other value, including 2, takes the cancel path.
            if (t.hasAdd == 0) {
                VideoSameIndustryModel.requestAddFriend(fragment.requireContext(), t.outId, { reply, _ ->
                    if (reply == "success") {
                        fragment.loadMayKnowFriendData()
                        ToastUtil.show("已向对方发送好友申请")
                    } else if (reply.isNotEmpty()) {
                        ToastUtil.show(reply)
                    }
                }, { s ->
                    ToastUtil.show(s)
                })
            } else {
                VideoSameIndustryModel.cancelFriendRequest(fragment.requireContext(), t.outId, { _, _ ->
                    fragment.loadMayKnowFriendData()
                }, { s ->
                    ToastUtil.show(s)
                })
            }
        }

        ui.knReqUserImg.setOnClickListener {
            // The detail screen gets a LessonContentModel whose userId is taken from outId and
            // whose hasAdd is copied across.
            val model = t.toLessonContentModel()
            model.hasAdd = t.hasAdd
            model.userId = t.outId
            model.source = -1
            val bundle = bundleOf("LessonContentModel" to model)
            SafeUtils.runSafely {
                // The fragment is checked before activity!! is dereferenced, so a detached
                // fragment does not reach the launch.
                if (fragment.isAlive()) {
                    val activity = fragment.activity!!
                    ActivityLauncher.startActivity(activity, ClickSeeUserVideoDetailActivity::class.java, bundle, true)
                }
            }
        }
        ui.knReqNameText.text = t.nickname
        // The count is shown with a "common friends" suffix, so a count of 3 becomes "3个共同好友".
        QuickHolderHelper.bindValue(ui.knInfoText, "${t.count}个共同好友")
        QuickHolderHelper.bindValue(ui.knReqUserImg, QuickHolderHelper.imageUrl(t.avatarUrl))

    }
}
