package com.tellador.customer.util;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * System bar styles of a dialog's or activity's window; the status bar ones are those of
 * {@link StatusBarUtils}.
 */
public final class WindowUtil {
    private WindowUtil() {
    }

    public static void applyWindowStyle(Window window, boolean translucent) {
        StatusBarUtils.setStatusBar(window, translucent);
    }

    public static void setImmersiveStatusBar(Window window, boolean translucent) {
        StatusBarUtils.setStatusBar(window, translucent);
    }

    public static void setLightStatusBar(Window window, boolean translucent) {
        StatusBarUtils.setStatusBar(window, translucent);
    }

    /** @param light true draws the navigation bar's buttons dark, for a light bar (API 26+) */
    public static void setLightNavigationBar(Window window, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
