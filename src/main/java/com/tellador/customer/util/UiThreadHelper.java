/*
 * Puts work on the main thread through one Handler in two ways: post always queues, while
 * runOnUiThread runs inline when already on the main thread. Callers of runOnUiThread therefore
 * cannot rely on the action running after their own code; callers of post can.
 */
package com.tellador.customer.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class UiThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiThreadHelper() {
    }

    /** Queues the action on the main thread, even when called from it. */
    public static void post(Runnable action) {
        MAIN.post(action);
    }

    /** Runs the action now when on the main thread, else queues it there. */
    public static void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }

    public static void runOnUi(Runnable action) {
        runOnUiThread(action);
    }
}
