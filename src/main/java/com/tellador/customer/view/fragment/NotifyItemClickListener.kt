/*
 * Routes a tap on a notification row by comparing the row's type with the four ids held by
 * NewNotificationRvBinder. Taps do nothing while the fragment is in edit mode. Video rows either
 * show a dialog or open detail. Order rows open OrderActivity filtered by status. Friend rows mark
 * the notice read and then open either the request list or a chat. Ship-activity rows mark the
 * notice read if needed and open the promotion screen.
 */
package com.tellador.customer.view.fragment

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.teachVideo.function.ChatWithFriendActivity
import com.tellador.customer.teachVideo.function.FriendAllRequestActivity
import com.tellador.customer.util.DirectionTextUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.view.activity.OrderActivity
import com.ixsatix.bclient.stores.enhance.isAlive
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.util.AlertDialogUtil

class NotifyItemClickListener(private val outer: NewNotificationRvBinder, private val type: Int,
                              private val t: BaseNotifyEntity) : View.OnClickListener {
    override fun onClick(v: View) {
        //编辑模式，被禁用
        if (outer.fragment.isEditMode) return
        // This is an if/else chain, so a type that matches none of the ids does nothing, and if
        // two ids are equal the earlier branch wins.
        if (type == outer.typeVideo) {
            // Status 4 shows a confirm-only dialog that combines bindHelper's status text with
            // "please edit and re-upload", then returns without opening detail.
            if (t.reviewStatus == 4) {
                val result = outer.fragment.bindHelper.reviewStatusText(t.reviewStatus ?: 0)
                AlertDialogUtil().setShowNegative(false)
                    .setShowPositive(true).show(
                    outer.fragment.requireContext(), "$result，请编辑后重新上传", {}, null, null
                )
                return
            }
            outer.fragment.onDetailClicked(t)
        } else if (type == outer.typeOrder) {
            // A null status is passed on as 0.
            OrderActivity.startWithStatus(
                outer.fragment.requireActivity(),
                t.reviewStatus ?: 0
            )
        } else if (type == outer.typeFriend) {
            // Friend notices are marked read before the status check, whatever the status is, and
            // a null id is sent as 0.
            outer.fragment.markNotifyRead(t.id ?: 0)
            if (t.reviewStatus == 1) {
                val activityLauncher = outer.fragment.activityLauncher
                // If the fragment has no launcher, the tap only marks the notice read.
                if (activityLauncher != null) {
                    val intent = Intent(
                        outer.fragment.requireContext(),
                        FriendAllRequestActivity::class.java
                    )
                    // CLEAR_TOP with SINGLE_TOP brings back an existing FriendAllRequestActivity
                    // on the stack instead of stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    activityLauncher.launch(intent)
                }
            } else if (t.reviewStatus == 2) {
                // A FriendContent is built from the notice for the chat screen: outId defaults to
                // 0, outIdError is set to true, hasAdd is set to 2, and the nickname comes from
                // the notice name.
                val hasAdd = MineFriendListResult.FriendContent().apply {
                    this.outId = t.outId ?: 0
                    this.outIdError = true
                    this.hasAdd = 2
                    this.nickname = DirectionTextUtils.firstNonEmpty(t.name)
                }
                val bundle = bundleOf("MineFriendListResult.FriendContent" to hasAdd)
                SafeUtils.runSafely {
                    if (outer.fragment.isAlive()) {
                        val activity = outer.fragment.activity!!
                        ActivityLauncher.startActivity(activity, ChatWithFriendActivity::class.java, bundle, true)
                    }
                }
            }
        } else if (type == outer.typeOrderActShip) {
            // Unlike the friend branch, this one skips the read call when the notice is already
            // read.
            if (!t.msgIsRead()) {
                outer.fragment.markNotifyRead(t.id ?: 0)
            }
            OrderActivity.startPromote(v.context)
        }
    }
}
