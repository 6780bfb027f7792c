/*
 * Routes a push notification, for logged-in users only, either to the friend list or to a chat
 * with one contact. It brings the activity's task forward when the activity is not resumed, waits
 * a short scheduled delay, then starts the friend list screen or loads the friend list and opens
 * the chat with the matching friend.
 */
package com.tellador.customer.index

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.function.ChatWithFriendActivity
import com.tellador.customer.teachVideo.function.FriendListActivity
import com.tellador.customer.util.RxUtils
import com.ixsatix.bclient.stores.util.ActivityLauncher
import io.reactivex.disposables.Disposable

object PushJumpIntentAction {
    /**
     * Holds the latest friend-list request, and each chat push overwrites it.
     */
    private var disposable: Disposable? = null

    /**
     * "4" 好友列表，其他跳转聊天
     */
    @JvmStatic
    fun gotoChatPage(activity: Activity, pushType: String, contactId: Int) {
        if (!QuickAccessRegistry.isLoggedIn()) return
        if (activity is ComponentActivity) {
            // Only a ComponentActivity exposes a lifecycle here, so other activities skip bringing
            // the task to front.
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val id: Int = activity.taskId
                activityManager.moveTaskToFront(id, ActivityManager.MOVE_TASK_WITH_HOME)
            }
        }
        RxUtils.scheduleDelayed(133) {
            if (pushType == "4") {
                ActivityLauncher.startActivityWithOptions(activity, FriendListActivity::class.java, null, true)
            } else {
                disposable =
                    //加载好友信息，再跳转聊天
                    VideoSameIndustryModel.obtainMyFriendList(activity, {
                        // Example: for contactId 12 with no friend whose outId is 12, or a null
                        // result, this gives null and the chat screen still starts with a null
                        // extra.
                        val friendContent = it?.friendList?.firstOrNull { friend -> friend.outId == contactId }
                        val extras =
                            bundleOf(Pair("MineFriendListResult.FriendContent", friendContent))
                        val intent = Intent(activity, ChatWithFriendActivity::class.java)
                        intent.putExtras(extras)
                        // Reuses an existing chat activity in the task instead of stacking a new
                        // one, clearing anything above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        activity.startActivity(intent)
                    }, //加载好友信息失败
                        {

                        })
            }
        }
    }
}
