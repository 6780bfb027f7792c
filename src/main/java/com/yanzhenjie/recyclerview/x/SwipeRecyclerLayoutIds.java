/*
 * Holds layout resource ids for the swipe recycler as int constants. The two ids assigned in the
 * static block are not compile-time constants, so they are read at runtime and cannot be switch
 * case labels.
 */
package com.yanzhenjie.recyclerview.x;

public final class SwipeRecyclerLayoutIds {
    public static final int notification_action = 2131558887;
    public static final int notification_action_tombstone = 2131558888;
    public static final int notification_template_custom_big = 2131558895;
    public static final int notification_template_icon_group = 2131558896;
    public static final int notification_template_part_chronometer = 2131558900;
    public static final int notification_template_part_time = 2131558901;
    public static final int x_recycler_view_item;
    public static final int x_recycler_view_load_more;

    static {
        x_recycler_view_item = 2131558976;
        x_recycler_view_load_more = 2131558977;
    }

    private SwipeRecyclerLayoutIds() {
    }
}
