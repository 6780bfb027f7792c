/*
 * String resource ids for the recycler's load-more, empty-data and load-error messages; the two
 * set in the static block are not compile-time constants and cannot be used as switch case labels.
 */
package com.yanzhenjie.recyclerview.x;

public final class SwipeRecyclerStringIds {
    public static final int status_bar_notification_info_overflow = 2131820868;
    public static final int x_recycler_click_load_more;
    public static final int x_recycler_data_empty = 2131820921;
    public static final int x_recycler_load_error = 2131820922;
    public static final int x_recycler_load_more_message;
    public static final int x_recycler_more_not = 2131820924;

    static {
        x_recycler_click_load_more = 2131820920;
        x_recycler_load_more_message = 2131820923;
    }

    private SwipeRecyclerStringIds() {
    }
}
