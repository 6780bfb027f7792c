package com.tellador.customer.util.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * The frame lines around a multi-line JSON or XML log entry.
 */
public class LogBorder {
    private static final String TOP = "╔═══════════════════════════════════════════════════════════════════════════════════════";
    private static final String BOTTOM = "╚═══════════════════════════════════════════════════════════════════════════════════════";

    public static void setBorder(String tag, boolean isTop) {
        Log.d(tag, isTop ? TOP : BOTTOM);
    }

    /** Blank lines are left out of the frame. */
    public static boolean isIgnoredLine(String line) {
        return TextUtils.isEmpty(line) || TextUtils.isEmpty(line.trim());
    }
}
