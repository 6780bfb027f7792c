/*
 * Re-exports one dimension id from R as a constant with the same name.
 */
package app.ui.res;

/** Dimension ids the app reads, as the resource compiler gave them in R. */
public final class DimenIds {
    public static final int personal_item_view_margin_start = R.dimen.personal_item_view_margin_start;
}
