/*
 * Reads width and height from the context's display metrics on every call, so nothing is cached;
 * screenWidth is the same as getScreenWidth.
 */
package com.tellador.customer.util;

import android.content.Context;

/**
 * The size in pixels of the screen area that the app's windows get.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }
}
