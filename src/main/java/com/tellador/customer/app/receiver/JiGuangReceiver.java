/*
 * Handles JPush callbacks for the app, and most of them only log. On arrival, a notification's
 * extras JSON is parsed into a PushEntity, its id is recorded, and EventBus refresh events are
 * posted according to the entity's type. On open, every recorded notification is cancelled. A
 * friend message whose chat screen exists then refreshes that chat and brings it forward; every
 * other case hands the PushEntity to NewIndexActivity. On registration, the device alias is bound
 * to the stored user id. The static id list is the only state shared between the arrival and open
 * callbacks.
 */
package com.tellador.customer.app.receiver;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.core.os.BundleKt;
import androidx.lifecycle.Lifecycle;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.tellador.customer.app.MyApplication;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.model.GsonModel;
import com.tellador.customer.model.entity.PushEntity;
import com.tellador.customer.model.entity.eventbus.FlushFriendListEvent;
import com.tellador.customer.model.entity.eventbus.FlushFriendMsgRecordEvent;
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent;
import com.tellador.customer.model.entity.eventbus.LoadNotifyEvent;
import com.tellador.customer.persist.PersistKeys;
import com.tellador.customer.teachVideo.function.ChatWithFriendActivity;
import com.tellador.customer.util.AppUtils;
import com.tellador.customer.util.EventBusUtils;
import com.ixsatix.bclient.stores.common.ActivityStackUtil;
import com.ixsatix.bclient.stores.util.ActivityLauncher;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * 极光推送监听
 */

public class JiGuangReceiver extends JPushMessageReceiver {
    /**
     * Notification ids recorded in onNotifyMessageArrived and cancelled together in
     * onNotifyMessageOpened. It is static, so every receiver instance in the process shares it.
     */
    private final static ArrayList<Integer> pendingNotificationIds = new ArrayList<>();

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // The alias requested in onRegister reports its outcome here; only the error code is
        // logged.
        Log.i("app-push",
                "onAliasOperatorResult,ErrorCode:" + jPushMessage.getErrorCode());
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        Log.i("app-push", "onConnected");
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.i("app-push", "onMessage");
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        super.onNotificationSettingsCheck(context, b, i);
        Log.i("app-push", "onNotificationSettingsCheck");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.i("app-push", "onNotifyMessageArrived,title:" + notificationMessage.notificationTitle
                + ",content:" + notificationMessage.notificationContent);
        Log.i("app-push", "onNotifyMessageArrived " + notificationMessage.toString());
        // Null or empty extras, or JSON that fails to parse, leave pushEntity null, so such a
        // notification is only logged and its id is not recorded.
        String extra = notificationMessage.notificationExtras;
        PushEntity pushEntity = null;
        if (!TextUtils.isEmpty(extra)) {
            try {
                pushEntity = GsonModel.getInstance().fromJson(extra, PushEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (pushEntity != null) {
            //保存当前通知的ID
            pendingNotificationIds.add(notificationMessage.notificationId);
            // The displayed text is copied into the entity because the "发来一条信息" check below reads
            // it from there.
            pushEntity.setPushContent(notificationMessage.notificationContent);
            String type = pushEntity.getType();
            // A null type becomes "" so the equals checks cannot throw; "" then matches no branch
            // and nothing is posted.
            if (type == null) {
                type = "";
            }
            // Type "1" refreshes orders and "7" refreshes notices plus chat data; "2", "3" and any
            // other value post nothing.
            if (type.equals("1")) {
                //刷新订单
                EventBusUtils.post(new FlushOrdersEvent());
            } else if (type.equals("2")
                    || type.equals("3")) {
                //不做处理

            } else if (type.equals("7")) {
                //刷新消息通知
                EventBusUtils.post(new LoadNotifyEvent());

                //聊天界面未启动时刷新好友列表,否则加载消息记录
                ComponentActivity chatActivity = ActivityStackUtil.INSTANCE.findActivityByName(ChatWithFriendActivity.class.getSimpleName(), Lifecycle.State.STARTED);
                // No ChatWithFriendActivity found for the STARTED state, so the friend list for
                // the stored user id is refreshed instead of a message record.
                if (chatActivity == null) {
                    int userId = PersistKeys.INSTANCE.getUserId();
                    EventBusUtils.post(new FlushFriendListEvent(userId));

                } else {
                    // The record reloads only when the content contains the marker text, using the
                    // sender id from the entity, and moveToLast asks for the view at the newest
                    // message.
                    if (pushEntity.getPushContent() != null && pushEntity.getPushContent().contains("发来一条信息")) {
                        int uId = pushEntity.getUserIdInt();
                        //加载消息记录
                        EventBusUtils.post(new FlushFriendMsgRecordEvent(uId).moveToLast());
                    }

                }
            }

        }

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
        // Only logs; a dismissed notification's id stays in pendingNotificationIds until the next
        // open clears the list.
        Log.i("app-push", "onNotifyMessageDismiss");
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.i("app-push", "onNotifyMessageOpened");
        String extra = notificationMessage.notificationExtras;
        PushEntity pushEntity = null;
        if (!TextUtils.isEmpty(extra)) {
            try {
                pushEntity = GsonModel.getInstance().fromJson(extra, PushEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without a parsed entity nothing happens, including no cancelling of pending
        // notifications.
        if (pushEntity != null) {
            pushEntity.setPushContent(notificationMessage.notificationContent);
            //点击通知,把所有pending的通知全部取消
            for (int i : pendingNotificationIds)
                cn.jpush.android.api.JPushInterface.clearNotificationById(context, i);
            // Emptied right after the cancel loop so a later open does not cancel the same ids
            // again.
            pendingNotificationIds.clear();
            String processName;
            // Application.getProcessName exists only from API 28; older devices go through
            // AppUtils with this process's pid. The name is only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else {
                processName = AppUtils.INSTANCE.getProcessName(context, android.os.Process.myPid());
            }
            System.out.println("xxxx processName = " + processName);

            //好友消息且聊天界面存在时,刷新消息记录,定位到最底部
            ActivityStackUtil instance = ActivityStackUtil.INSTANCE;
            if (pushEntity.isFriendMessage()) {
                // CREATED is a looser state than the STARTED used on arrival, so a chat screen
                // sitting in the background still takes this path.
                ComponentActivity componentActivity = instance.findActivityByName(ChatWithFriendActivity.class.getSimpleName(), Lifecycle.State.CREATED);
                if (componentActivity != null && pushEntity.getPushContent() != null && pushEntity.getPushContent().contains("发来一条信息")) {
                    int uId = pushEntity.getUserIdInt();
                    //加载消息记录
                    EventBusUtils.post(new FlushFriendMsgRecordEvent(uId).moveToLast());
                    //如果不是在前台,拉起聊天界面
                    if (!componentActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        // The chat exists but is not RESUMED, so its task is moved to the front;
                        // MOVE_TASK_WITH_HOME also brings the home screen up beneath it.
                        ActivityManager activityManager = (ActivityManager) componentActivity.getSystemService(Context.ACTIVITY_SERVICE);
                        activityManager.moveTaskToFront(componentActivity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                    }
                    // Returning here skips the NewIndexActivity routing below.
                    return;
                }
            }
            //如果有开启了的activity
            ComponentActivity startedActivity = instance.findActivityByState(Lifecycle.State.STARTED);
            // With no started activity, existing NewIndexActivity instances are finished and a
            // fresh one is started from the application context with the entity under the
            // "PushEntity" key.
            if (startedActivity == null || startedActivity.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                //直接拉起
                instance.finishActivitiesByClass(NewIndexActivity.class);
                // bundleOf accepts only types a Bundle can hold, so PushEntity must be one of them
                // or this call throws.
                Bundle bundle = BundleKt.bundleOf(new Pair<>("PushEntity", pushEntity));
                ActivityLauncher.INSTANCE.startActivityWithBundle(MyApplication.getInstance(), NewIndexActivity.class, bundle);
            } else {
                //告知首页跳转
                Bundle bundle = BundleKt.bundleOf(new Pair<>("PushEntity", pushEntity));
                // An activity is running, so NewIndexActivity is launched from it with the same
                // "PushEntity" bundle and the task cleared.
                ActivityLauncher.INSTANCE.startActivityClearTask(startedActivity, NewIndexActivity.class, bundle, true);
            }

        }

    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        Log.i("app-push", "onRegister");

        int userId = PersistKeys.INSTANCE.getUserId();
        // The alias is set only for a stored positive user id; for example, 42 gives alias "uid42"
        // with sequence 1, and the result arrives in onAliasOperatorResult.
        if (userId > 0) {
            Log.i("app-push", "uid" + userId);
            cn.jpush.android.api.JPushInterface.setAlias(MyApplication.getInstance(), 1, "uid" + userId);
        }

    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
}
