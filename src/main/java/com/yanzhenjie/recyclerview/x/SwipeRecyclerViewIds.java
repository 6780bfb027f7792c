/*
 * Holds view resource ids used by the swipe recycler and its notification layouts, exposed as
 * public static ints so layout lookups can refer to them by name. Most ids are compile-time
 * constants initialized inline, while progress_bar, swipe_content and tv_load_more_message are
 * left blank and assigned in the static block.
 */
package com.yanzhenjie.recyclerview.x;

public final class SwipeRecyclerViewIds {
    public static final int action_container = 2131361861;
    public static final int action_divider = 2131361863;
    public static final int action_image = 2131361864;
    public static final int action_text = 2131361870;
    public static final int actions = 2131361872;
    public static final int async = 2131362189;
    public static final int blocking = 2131362225;
    public static final int bottom = 2131362228;
    public static final int chronometer = 2131362325;
    public static final int end = 2131362587;
    public static final int forever = 2131362703;
    public static final int icon = 2131362837;
    public static final int icon_group = 2131362840;
    public static final int info = 2131362874;
    public static final int italic = 2131362933;
    public static final int item_touch_helper_previous_elevation = 2131363040;
    public static final int left = 2131363081;
    public static final int line1 = 2131363101;
    public static final int line3 = 2131363102;
    public static final int none = 2131363265;
    public static final int normal = 2131363266;
    public static final int notification_background = 2131363269;
    public static final int notification_main_column = 2131363270;
    public static final int notification_main_column_container = 2131363271;
    /**
     * Declared without a value; its value comes from the static block.
     */
    public static final int progress_bar;
    public static final int right = 2131363493;
    public static final int right_icon = 2131363505;
    public static final int right_side = 2131363506;
    public static final int start = 2131363713;
    /**
     * Declared without a value; the static block sets it alongside the other two deferred ids.
     */
    public static final int swipe_content;
    public static final int swipe_left = 2131363772;
    public static final int swipe_right = 2131363773;
    public static final int tag_transition_group = 2131363790;
    public static final int tag_unhandled_key_event_manager = 2131363791;
    public static final int tag_unhandled_key_listeners = 2131363792;
    public static final int text = 2131363819;
    public static final int text2 = 2131363821;
    public static final int time = 2131363845;
    public static final int title = 2131363856;
    public static final int top = 2131363889;
    public static final int tv_load_more_message;

    static {
        progress_bar = 2131363415;
        swipe_content = 2131363771;
        tv_load_more_message = 2131363947;
    }

    /**
     * The private constructor keeps this holder of ids from being instantiated.
     */
    private SwipeRecyclerViewIds() {
    }
}
