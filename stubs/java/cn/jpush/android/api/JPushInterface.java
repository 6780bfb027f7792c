// Stand-in for JPush's JPushInterface (cn.jiguang.sdk:jpush, not served here): the push service
// can't be reached, so this keeps the stop state and the alias on the device and cancels
// notifications through the NotificationManager. Only the members the app calls.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";

    /** The SDK's start; with no push service to register with, it only marks the SDK started. */
    public static void init(Context context) {
        prefs(context).edit().putBoolean("initialized", true).apply();
    }

    /**
     * Only stores the alias and ignores sequence. The SDK answers an alias request through
     * JPushMessageReceiver.onAliasOperatorResult, and no such answer comes here.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
