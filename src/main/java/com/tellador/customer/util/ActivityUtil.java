/*
 * Switches the status bar between dark and light content by setting or clearing
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the window's decor view, keeping its other system UI flags.
 * The four extra setters all forward to setStatusBarDarkMode, which adds the null activity and API
 * 23 checks. getStatusBarHeight reads the platform status_bar_height dimension.
 */
package com.tellador.customer.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status bar text colour of an activity, and the status bar's height.
 */
public final class ActivityUtil {
    private ActivityUtil() {
    }

    /**
     * @param darkText true draws the status bar's icons and text dark (for a light bar), false
     *                 light. Needs API 23; below that nothing changes.
     */
    public static void setStatusBarDarkMode(boolean darkText, Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        setStatusBarDarkText(activity.getWindow(), darkText);
    }

    /**
     * Skips the null and API level checks done by setStatusBarDarkMode.
     */
    public static void setStatusBarDarkText(Window window, boolean darkText) {
        View decor = window.getDecorView();
        // The flags are read and written back, so only the light status bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightStatusBar(boolean darkText, Activity activity) {
        setStatusBarDarkMode(darkText, activity);
    }

    public static void setStatusBarLightMode(boolean darkText, Activity activity) {
        setStatusBarDarkMode(darkText, activity);
    }

    public static void setStatusBarDarkText(boolean darkText, Activity activity) {
        setStatusBarDarkMode(darkText, activity);
    }

    public static void setStatusBarTextColor(boolean darkText, Activity activity) {
        setStatusBarDarkMode(darkText, activity);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such resource.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
