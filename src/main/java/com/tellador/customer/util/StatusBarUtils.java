/*
 * Switches a window between a status bar drawn over the content and the default one. It also lets
 * the content's root view fit the system windows or not. The styling goes to StatusBarHelper and
 * the bar text colour to ActivityUtil, while setDefaultStatusBar resets the window itself.
 */
package com.tellador.customer.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixsatix.bclient.stores.util.StatusBarHelper;

/**
 * Status bar styles of a window: transparent with the content laid out behind it (through
 * {@link StatusBarHelper}), or back to the default.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /**
     * @param translucent true also sets FLAG_TRANSLUCENT_STATUS, so the system draws its scrim
     */
    public static void setStatusBar(Window window, boolean translucent) {
        StatusBarHelper.INSTANCE.applyStatusBarStyle(window, translucent, null);
    }

    public static void setTransparentStatusBar(Window window) {
        // Passes translucent as false, so no FLAG_TRANSLUCENT_STATUS is requested.
        setStatusBar(window, false);
    }

    public static void setDefaultStatusBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setSystemUiVisibility replaces the whole flag set, and SYSTEM_UI_FLAG_VISIBLE is zero,
        // so this clears every earlier flag, light status bar and layout flags included.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void setFitsSystemWindows(Window window, boolean fits) {
        ViewGroup content = window.getDecorView().findViewById(android.R.id.content);
        // The first child of android.R.id.content is the activity's own layout root; without one,
        // nothing happens.
        View child = content == null ? null : content.getChildAt(0);
        if (child != null) {
            child.setFitsSystemWindows(fits);
            // requestApplyInsets asks for the insets to be dispatched again, so the new setting
            // takes effect at once.
            child.requestApplyInsets();
        }
    }

    public static void setStatusBarMode(boolean darkText, Activity activity) {
        ActivityUtil.setStatusBarDarkMode(darkText, activity);
    }
}
