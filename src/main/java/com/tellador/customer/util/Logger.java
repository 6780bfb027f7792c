/*
 * Sends app messages to Logcat. log writes at debug level under the caller's tag, and e3 writes at
 * error level under the fixed tag. The nested LogUtil repeats e3 and adds warnings.
 */
package com.tellador.customer.util;

import android.util.Log;

/**
 * Log lines under the app's tags.
 */
public final class Logger {
    private static final String TAG = "tellador";

    private Logger() {
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void e3(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** The same calls under the name LogUtil. */
    public static final class LogUtil {
        private LogUtil() {
        }

        public static void e3(String msg) {
            Logger.e3(msg);
        }

        public static void w(String tag, String msg) {
            Log.w(tag, String.valueOf(msg));
        }
    }
}
