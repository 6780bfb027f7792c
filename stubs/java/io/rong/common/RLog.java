// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.common;

import android.util.Log;

public final class RLog {
    private RLog() {}

    public static void e(String tag, String msg) { Log.e(tag, msg); }

    public static void w(String tag, String msg) { Log.w(tag, msg); }

    public static void i(String tag, String msg) { Log.i(tag, msg); }

    public static void d(String tag, String msg) { Log.d(tag, msg); }
}
