/*
 * Re-exports a single colour id from R under the same name.
 */
package app.ui.res;

/** Colour ids the app reads, as the resource compiler gave them in R. */
public final class ColorIds {
    public static final int main_text_color = R.color.main_text_color;
}
