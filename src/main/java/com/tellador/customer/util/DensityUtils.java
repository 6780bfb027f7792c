/*
 * Every variant ends in dp2px(Context, float), which multiplies by the display density and rounds.
 * The variants without a Context use the application context from AppContextHelper. Example: at
 * density 1.5, 3 dp gives 4.5, which rounds to 5, and 10 dp gives 15.
 */
package com.tellador.customer.util;

import android.content.Context;

import com.tellador.customer.helper.AppContextHelper;

/**
 * dp to pixels, on a given Context or on the application's display metrics. Values are rounded
 * to the nearest pixel.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return dp2px(AppContextHelper.getAppContext(), dp);
    }

    public static int dp2Px(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpFloat2px(float dp) {
        return dp2px(dp);
    }
}
