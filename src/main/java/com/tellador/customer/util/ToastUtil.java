/*
 * Keeps at most one short toast on screen. Every show cancels the one before, so quick calls
 * replace each other instead of queueing. Calls made off the main thread are re-posted to it, so
 * show writes the shared current field only on the main thread. The resource variants read the
 * text first and then take the same path, and all the other names end in show.
 */
package com.tellador.customer.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.tellador.customer.helper.AppContextHelper;

/**
 * Short toasts on the application context, shown from any thread. An empty text shows nothing.
 */
public final class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The last toast shown; null after cancel.
     */
    private static Toast current;

    private ToastUtil() {
    }

    public static void show(CharSequence text) {
        // isEmpty covers null as well as "".
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-enters show on the main thread, where this check then passes.
            MAIN.post(() -> show(text));
            return;
        }
        // Cancelling first ends the previous toast at once rather than after its own duration.
        cancel();
        current = Toast.makeText(AppContextHelper.getAppContext(), text, Toast.LENGTH_SHORT);
        current.show();
    }

    public static void show(@StringRes int resId) {
        // The text is read on the calling thread; only the showing moves to the main thread.
        show(AppContextHelper.getAppContext().getText(resId));
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToastRes(@StringRes int resId) {
        show(resId);
    }

    public static void showRes(@StringRes int resId) {
        show(resId);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showError(CharSequence text) {
        show(text);
    }

    public static void showSuccess(@StringRes int resId) {
        show(resId);
    }

    /**
     * Shows a toast like the other methods; it does not log.
     */
    public static void e(CharSequence text) {
        show(text);
    }
}
