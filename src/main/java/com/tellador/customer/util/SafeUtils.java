/*
 * Wraps work in a catch of Throwable, which includes Errors, and logs the throw under one tag
 * instead of passing it up. The many run names all end in runSafelyWithLog with the stack trace
 * on. post queues the same guarded run on the main thread, and callOrDefault does the same for
 * work that returns a value.
 */
package com.tellador.customer.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;

/**
 * Runs a piece of work and catches what it throws, so that a failing step is logged and the
 * caller goes on.
 */
public final class SafeUtils {
    private static final String TAG = "SafeUtils";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SafeUtils() {
    }

    public static void runSafely(Runnable action) {
        runSafelyWithLog(action, true);
    }

    /**
     * @param printStack whether the caught error's stack trace is logged too
     */
    public static void runSafelyWithLog(Runnable action, boolean printStack) {
        try {
            action.run();
        } catch (Throwable t) {
            if (printStack) {
                // Passing t as the third argument adds its stack trace to the log; the else branch
                // logs only its text.
                Log.e(TAG, "caught: " + t, t);
            } else {
                Log.e(TAG, "caught: " + t);
            }
        }
    }

    public static void safeRun(Runnable action) {
        runSafely(action);
    }

    public static void safeCall(Runnable action) {
        runSafely(action);
    }

    public static void runBySafely(Runnable action) {
        runSafely(action);
    }

    public static void safeExecImmediately(Runnable action) {
        runSafely(action);
    }

    /**
     * Runs the action on the main thread after the work already queued there.
     */
    public static void post(Runnable action) {
        // The guard sits inside the posted Runnable, so a throw on the main thread is logged there
        // rather than reaching the looper.
        MAIN.post(() -> runSafely(action));
    }

    /**
     * Returns what the call gives, or the default when it throws.
     */
    public static <T> T callOrDefault(Callable<T> call, T defaultValue) {
        try {
            // Checked exceptions from call are caught too. defaultValue may be null, and then a
            // failure gives the caller null.
            return call.call();
        } catch (Throwable t) {
            Log.e(TAG, "caught: " + t, t);
            return defaultValue;
        }
    }
}
