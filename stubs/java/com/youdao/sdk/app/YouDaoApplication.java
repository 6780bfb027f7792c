// Stand-in for the Youdao translation SDK (not served by any registry here): keeps the context and key it is set up with.
package com.youdao.sdk.app;

import android.content.Context;

public final class YouDaoApplication {
    private static Context context;
    private static String appKey;

    private YouDaoApplication() {}

    public static void init(Context ctx, String key) {
        context = ctx == null ? null : ctx.getApplicationContext();
        appKey = key;
    }

    public static Context getApplicationContext() { return context; }

    public static String getApplicationId() { return appKey; }
}
