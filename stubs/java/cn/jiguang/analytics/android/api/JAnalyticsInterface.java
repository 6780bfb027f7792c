// Stand-in for JAnalytics (cn.jiguang.sdk:janalytics, not served here): the analytics service
// can't be reached, so events are logged and account identification answers that it was not sent.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {
    /** The SDK's start; the analytics service can't be reached, so it is only logged. */
    public static void init(Context context) {
        Log.i("JAnalytics", "init");
    }

    public static void onEvent(Context context, Object event) {
        Log.i("JAnalytics", "event " + event);
    }

    public static void identifyAccount(Context context, Account account, AccountCallback callback) {
        if (callback != null) {
            callback.callback(-1, "analytics service not available");
        }
    }
}
