// Stand-in for UltimateBar (com.github.zackratos:UltimateBar, not served here), its first API: the
// status bar painted in one colour, with the alpha (0-255) laid over it. Only the members the app
// calls.
package com.github.zackratos.ultimatebar;

import android.app.Activity;
import android.view.WindowManager;

public class UltimateBar {
    private final Activity activity;

    public UltimateBar(Activity activity) {
        this.activity = activity;
    }

    public void setColorStatusBar(int color) {
        setColorStatusBar(color, 0);
    }

    /** alpha darkens the colour: 0 leaves it as it is, 255 makes the bar black. */
    public void setColorStatusBar(int color, int alpha) {
        float keep = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * keep);
        int green = (int) (((color >> 8) & 0xff) * keep);
        int blue = (int) ((color & 0xff) * keep);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(0xff000000 | (red << 16) | (green << 8) | blue);
    }
}
