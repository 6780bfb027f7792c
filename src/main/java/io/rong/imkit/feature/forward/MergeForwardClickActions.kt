/*
 * Shows a bottom menu for forwarding the messages selected in a conversation fragment. onClick
 * keeps the fragment only through a WeakReference, and each dialog choice dismisses the dialog
 * before acting. The confirm choice forwards with type 0 (ForwardType.SINGLE) and the middle
 * choice with type 1 (ForwardType.MULTI). startActivity reads the selection from MessageViewModel,
 * filters it with ForwardManager by that type, and routes the surviving message ids to the
 * conversation picker.
 */
package io.rong.imkit.feature.forward

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import com.tellador.customer.teachVideo.chat.SmConversationFragment

import io.rong.imkit.conversation.ConversationFragment
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel
import io.rong.imlib.model.Message
import io.rong.imkit.utils.RouteUtils

import java.lang.ref.WeakReference

/**
 * 合并转发功能
 *
 */
class MergeForwardClickActions : ForwardClickActions() {

    private fun startActivity(f:Fragment,type:Int){
        // Other fragment types are silently ignored, so no forward screen opens for them.
        if (f is ConversationFragment || f is SmConversationFragment) {
            val messages = mutableListOf<Message>()
            ViewModelProvider(f)[MessageViewModel::class.java].selectedUiMessages.forEach {
                messages.add(it.message)
            }
            val list =
                ForwardManager.filterMessagesList(
                    f.context,
                    messages,
                    type
                )
            // If filtering drops every message, nothing is routed and the menu simply closes.
            if (list.isEmpty()) {
                return
            }
            val messageIds =
                list.mapTo(java.util.ArrayList(list.size)) { it.messageId }
            if (type == 0)
                RouteUtils.routeToForwardSelectConversationActivity(
                    f,
                    ForwardClickActions.ForwardType.SINGLE,
                    messageIds
                )
            else
                RouteUtils.routeToForwardSelectConversationActivity(
                    f,
                    ForwardClickActions.ForwardType.MULTI,
                    messageIds
                )
        }
    }

    override fun onClick(fragment: Fragment?) {
        // A destroyed or not-yet-created fragment ranks below CREATED, so the menu is not shown.
        if (fragment == null || !fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return
        }
        // The dialog listeners hold only this weak reference, so a fragment collected meanwhile
        // makes each choice a no-op.
        val weakFragment = WeakReference(fragment)
        val dialog = BottomMenuDialog()
        dialog.setConfirmListener {
            dialog.dismiss()
            weakFragment.get()?.apply {
                startActivity(this,0)
            }
        }
        dialog.setMiddleListener {
            dialog.dismiss()
            weakFragment.get()?.apply {
                startActivity(this,1)
            }
        }
        dialog.setCancelListener {
            dialog.dismiss()
        }
        weakFragment.get()?.run {
            dialog.show(childFragmentManager)
        }
    }
}
