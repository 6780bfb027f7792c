/*
 * Re-exports the window background colour id from R under its own name.
 */
package app.ui.res;

/** Colour ids the app reads, as the resource compiler gave them in R. */
public final class Colors {
    public static final int color_window_bg = R.color.color_window_bg;
}
