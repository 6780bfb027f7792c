/*
 * Re-exports three layout ids from R under their own names, so code can inflate them through these
 * constants.
 */
package app.ui.res;

/** Layout ids the app inflates, as the resource compiler gave them in R. */
public final class LayoutIds {
    public static final int layout_person_center_item = R.layout.layout_person_center_item;
    public static final int popupwindow = R.layout.popupwindow;
    public static final int view_progressbar = R.layout.view_progressbar;
}
