/*
 * Re-exports one style id from R as a constant of the same name.
 */
package app.ui.res;

/** Style ids the app reads, as the resource compiler gave them in R. */
public final class StyleIds {
    public static final int Theme_AppCompat_Dialog_Alert = R.style.Theme_AppCompat_Dialog_Alert;
}
