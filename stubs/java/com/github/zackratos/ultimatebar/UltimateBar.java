/*
 * Stand-in for UltimateBar (com.github.zackratos:UltimateBar, not served here): colours an
 * activity's status bar, with the members the app calls. The alpha (0..255) darkens the colour
 * the way the library blends its translucent layer over it.
 */
package com.github.zackratos.ultimatebar;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public class UltimateBar {
    private final Activity activity;

    public UltimateBar(Activity activity) {
        this.activity = activity;
    }

    public void setColorStatusBar(int color) {
        setColorStatusBar(color, 0);
    }

    public void setColorStatusBar(int color, int alpha) {
        float keep = 1 - alpha / 255f;
        int blended = Color.argb(255, (int) (Color.red(color) * keep), (int) (Color.green(color) * keep),
                (int) (Color.blue(color) * keep));
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(blended);
    }
}
