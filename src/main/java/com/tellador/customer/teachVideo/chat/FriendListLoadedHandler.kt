/*
 * Reacts to a loaded friend list: it finds the entry for the fragment's target, may set the screen
 * title from its nickname, and may switch targetId to the entry's outId and rebind the
 * conversation.
 */
package com.tellador.customer.teachVideo.chat

import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.util.ViewUtils
import kotlin.jvm.internal.Ref

private class FriendListLoadedHandler(
    private val title: Ref.ObjectRef<String?>,
    private val fragment: SmConversationFragment
) :
    Function1<MineFriendListResult, Unit> {
    private fun onFriendListLoaded(ret: MineFriendListResult) {
        var c: MineFriendListResult.FriendContent? = null
        ret.friendList?.run {
            // Takes the first friend whose numeric id, as a string, equals targetId; a null list
            // or no match leaves c null and nothing else happens.
            for (u in this) {
                if (u.id.toString() == fragment.targetId) {
                    c = u
                    break
                }
            }
        }
        c?.run {
            // This runs before targetId may be reassigned below, so the title is replaced only
            // while it still shows the old targetId.
            if (nickname.isNotEmpty() && title.element == fragment.targetId) {
                ViewUtils.setCommonTitle(
                    fragment.requireActivity(),
                    nickname
                )
            }
            if (fragment.targetId != outId.toString()) {
                print("xxxx previous ${fragment.targetId}")
                // Example: targetId "42" with a matching friend whose outId is 1001 becomes
                // "1001", and the conversation is then rebound with the same type and bundle.
                fragment.targetId = outId.toString()
                println(" after ${fragment.targetId}")
                //targetId改变后需要重新绑定。
                fragment.bindConversation(
                    fragment.targetId,
                    fragment.conversationType,
                    fragment.conversationBundle
                )
            }
        }
    }

    override fun invoke(result: MineFriendListResult) {
        onFriendListLoaded(result)
    }
}
