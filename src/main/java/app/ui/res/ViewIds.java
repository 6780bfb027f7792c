/*
 * Maps each name to a fixed positive int, so other code can refer to a view identifier by name
 * instead of writing its raw number. Every field is a compile-time constant: readers get the value
 * copied in when they compile, and reading one never causes this class to be initialized. No two
 * fields share a value and none is zero, so callers can compare ids with == or use them as case
 * labels of one switch without duplicate-label errors. Values rise with declaration order except
 * in the text input block, and they leave gaps, so an id must be looked up by its name and never
 * computed from another.
 */
package app.ui.res;

/**
 * Declared final, so no subclass can add ids or hide these ones; the class has no methods or
 * mutable state, and every member is read through the class name, as in ViewIds.title.
 */
public final class ViewIds {
    /**
     * BOTTOM_END, at 2131361793, is the smallest value in the class, and zero_corner_chip, at
     * 2131364100, is the largest, a span of 2307; the eight upper-case names here are plain int
     * constants like the rest, and they hold the lowest values.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int NO_DEBUG = 2131361802;
    public static final int SHOW_ALL = 2131361804;
    public static final int SHOW_PATH = 2131361805;
    public static final int SHOW_PROGRESS = 2131361806;
    public static final int TOP_END = 2131361809;
    public static final int TOP_START = 2131361810;
    public static final int accelerate = 2131361814;
    public static final int accessibility_action_clickable_span = 2131361815;
    /**
     * The 32 accessibility_custom_action fields take the consecutive values 2131361816 to
     * 2131361847, but in the string order of their names, not by numeric suffix: _0 is 2131361816,
     * _1 is 2131361817, and then _10 is 2131361818. Code must therefore never compute the id for
     * action N as the _0 value plus N.
     */
    public static final int accessibility_custom_action_0 = 2131361816;
    public static final int accessibility_custom_action_1 = 2131361817;
    public static final int accessibility_custom_action_10 = 2131361818;
    public static final int accessibility_custom_action_11 = 2131361819;
    public static final int accessibility_custom_action_12 = 2131361820;
    public static final int accessibility_custom_action_13 = 2131361821;
    public static final int accessibility_custom_action_14 = 2131361822;
    public static final int accessibility_custom_action_15 = 2131361823;
    public static final int accessibility_custom_action_16 = 2131361824;
    public static final int accessibility_custom_action_17 = 2131361825;
    public static final int accessibility_custom_action_18 = 2131361826;
    public static final int accessibility_custom_action_19 = 2131361827;
    /**
     * Worked example of that ordering: the _0 value plus 2 gives 2131361818, which is _10, while
     * _2 itself is 2131361828, ten further on, because _10 through _19 sort before _2.
     */
    public static final int accessibility_custom_action_2 = 2131361828;
    public static final int accessibility_custom_action_20 = 2131361829;
    public static final int accessibility_custom_action_21 = 2131361830;
    public static final int accessibility_custom_action_22 = 2131361831;
    public static final int accessibility_custom_action_23 = 2131361832;
    public static final int accessibility_custom_action_24 = 2131361833;
    public static final int accessibility_custom_action_25 = 2131361834;
    public static final int accessibility_custom_action_26 = 2131361835;
    public static final int accessibility_custom_action_27 = 2131361836;
    public static final int accessibility_custom_action_28 = 2131361837;
    public static final int accessibility_custom_action_29 = 2131361838;
    /**
     * _3 is followed by _30 and _31 before _4 appears, so the last six fields, _4 to _9, fill
     * 2131361842 to 2131361847 in suffix order.
     */
    public static final int accessibility_custom_action_3 = 2131361839;
    public static final int accessibility_custom_action_30 = 2131361840;
    public static final int accessibility_custom_action_31 = 2131361841;
    public static final int accessibility_custom_action_4 = 2131361842;
    public static final int accessibility_custom_action_5 = 2131361843;
    public static final int accessibility_custom_action_6 = 2131361844;
    public static final int accessibility_custom_action_7 = 2131361845;
    public static final int accessibility_custom_action_8 = 2131361846;
    public static final int accessibility_custom_action_9 = 2131361847;
    /**
     * actionDown and actionUp come before action_bar because an upper-case letter sorts before an
     * underscore; action_bar through action_text then fill the seventeen values 2131361854 to
     * 2131361870 with no gap, and actions sits two above action_text.
     */
    public static final int actionDown = 2131361852;
    public static final int actionUp = 2131361853;
    public static final int action_bar = 2131361854;
    public static final int action_bar_activity_content = 2131361855;
    public static final int action_bar_container = 2131361856;
    public static final int action_bar_root = 2131361857;
    public static final int action_bar_spinner = 2131361858;
    public static final int action_bar_subtitle = 2131361859;
    public static final int action_bar_title = 2131361860;
    public static final int action_container = 2131361861;
    public static final int action_context_bar = 2131361862;
    public static final int action_divider = 2131361863;
    public static final int action_image = 2131361864;
    public static final int action_menu_divider = 2131361865;
    public static final int action_menu_presenter = 2131361866;
    public static final int action_mode_bar = 2131361867;
    public static final int action_mode_bar_stub = 2131361868;
    public static final int action_mode_close_button = 2131361869;
    public static final int action_text = 2131361870;
    public static final int actions = 2131361872;
    /**
     * The step from actions at 2131361872 to this field at 2131362047 is 175, the widest gap in
     * the class, so the values are not dense: a range test spanning two neighbouring names can
     * accept numbers that belong to no field here.
     */
    public static final int activity_chooser_view_content = 2131362047;
    public static final int adapterPosition = 2131362129;
    public static final int add = 2131362130;
    public static final int alertTitle = 2131362160;
    public static final int aligned = 2131362162;
    public static final int allStates = 2131362170;
    public static final int animateToEnd = 2131362176;
    public static final int animateToStart = 2131362177;
    public static final int antiClockwise = 2131362178;
    public static final int anticipate = 2131362179;
    public static final int asConfigured = 2131362187;
    public static final int async = 2131362189;
    public static final int auto = 2131362192;
    public static final int autoComplete = 2131362193;
    public static final int autoCompleteToEnd = 2131362194;
    public static final int autoCompleteToStart = 2131362195;
    public static final int barrier = 2131362215;
    public static final int baseline = 2131362217;
    public static final int bestChoice = 2131362220;
    public static final int blocking = 2131362225;
    public static final int bottom = 2131362228;
    public static final int bottomLineV = 2131362247;
    public static final int bounce = 2131362255;
    public static final int buttonPanel = 2131362266;
    public static final int cancel_button = 2131362274;
    public static final int carryVelocity = 2131362275;
    public static final int center = 2131362278;
    public static final int chain = 2131362301;
    public static final int checkImgV = 2131362313;
    public static final int checkbox = 2131362315;
    public static final int checked = 2131362316;
    public static final int chip = 2131362320;
    /**
     * chip, chip1, chip2 and chip3 happen to be 2131362320 to 2131362323, so chip2 equals chip
     * plus 2 with the present values. Treat that as a property of these numbers only, since the
     * accessibility actions above show that a suffix need not follow the value.
     */
    public static final int chip1 = 2131362321;
    public static final int chip2 = 2131362322;
    public static final int chip3 = 2131362323;
    public static final int chip_group = 2131362324;
    public static final int chronometer = 2131362325;
    public static final int circle_center = 2131362327;
    public static final int clear_text = 2131362333;
    public static final int clockwise = 2131362346;
    public static final int closest = 2131362351;
    public static final int codeEmptyView = 2131362352;
    public static final int commonBackIv = 2131362377;
    public static final int commonTitle = 2131362384;
    public static final int confirm_button = 2131362387;
    public static final int constraint = 2131362388;
    public static final int container = 2131362392;
    public static final int content = 2131362393;
    public static final int contentPanel = 2131362402;
    public static final int coordinator = 2131362411;
    public static final int cos = 2131362412;
    public static final int counterclockwise = 2131362416;
    public static final int currentState = 2131362450;
    public static final int cusInputEt = 2131362454;
    public static final int custom = 2131362455;
    public static final int customPanel = 2131362459;
    public static final int cut = 2131362462;
    public static final int date_picker_actions = 2131362464;
    public static final int decelerate = 2131362469;
    public static final int decelerateAndComplete = 2131362470;
    public static final int decor_content_parent = 2131362471;
    public static final int default_activity_button = 2131362473;
    public static final int deltaRelative = 2131362486;
    public static final int design_bottom_sheet = 2131362502;
    public static final int design_menu_item_action_area = 2131362503;
    public static final int design_menu_item_action_area_stub = 2131362504;
    public static final int design_menu_item_text = 2131362505;
    public static final int design_navigation_view = 2131362506;
    public static final int dialog_button = 2131362518;
    /**
     * The eight drag fields are the consecutive values 2131362555 to 2131362562, and no other
     * field falls in that range. A test such as id >= dragAnticlockwise && id <= dragUp therefore
     * matches exactly these eight today, but it would take in any value later placed between them.
     */
    public static final int dragAnticlockwise = 2131362555;
    public static final int dragClockwise = 2131362556;
    public static final int dragDown = 2131362557;
    public static final int dragEnd = 2131362558;
    public static final int dragLeft = 2131362559;
    public static final int dragRight = 2131362560;
    public static final int dragStart = 2131362561;
    public static final int dragUp = 2131362562;
    public static final int dropdown_menu = 2131362565;
    public static final int easeIn = 2131362566;
    public static final int easeInOut = 2131362567;
    public static final int easeOut = 2131362568;
    public static final int east = 2131362569;
    public static final int edit_query = 2131362572;
    public static final int elastic = 2131362575;
    public static final int end = 2131362587;
    public static final int endToStart = 2131362590;
    /**
     * From endToStart at 2131362590 to this field at 2131362658 the values jump by 68, another gap
     * that rules out deriving ids by offset.
     */
    public static final int expand_activities_button = 2131362658;
    public static final int expanded_menu = 2131362659;
    public static final int fade = 2131362664;
    public static final int fill = 2131362667;
    public static final int filled = 2131362670;
    public static final int fixed = 2131362689;
    public static final int flip = 2131362694;
    public static final int floating = 2131362695;
    public static final int forever = 2131362703;
    public static final int fragment_container_view_tag = 2131362715;
    public static final int ghost_view = 2131362775;
    public static final int ghost_view_holder = 2131362776;
    public static final int glideTarget = 2131362778;
    public static final int gone = 2131362782;
    public static final int group_divider = 2131362791;
    public static final int guideline = 2131362795;
    public static final int header_title = 2131362811;
    public static final int home = 2131362818;
    public static final int honorRequest = 2131362821;
    public static final int horizontal_only = 2131362830;
    public static final int icon = 2131362837;
    public static final int icon_group = 2131362840;
    public static final int ignore = 2131362842;
    public static final int ignoreRequest = 2131362843;
    public static final int image = 2131362844;
    public static final int immediateStop = 2131362861;
    public static final int included = 2131362865;
    public static final int info = 2131362874;
    public static final int invisible = 2131362931;
    public static final int inward = 2131362932;
    public static final int italic = 2131362933;
    /**
     * This value, 2131363040, lies 107 above italic at 2131362933, so alphabetical neighbours can
     * be far apart in value.
     */
    public static final int item_touch_helper_previous_elevation = 2131363040;
    public static final int jumpToEnd = 2131363046;
    public static final int jumpToStart = 2131363047;
    public static final int labelGroup = 2131363064;
    public static final int labeled = 2131363072;
    public static final int largeLabel = 2131363073;
    public static final int layout = 2131363075;
    public static final int layoutChangeListener = 2131363077;
    public static final int left = 2131363081;
    public static final int leftToRight = 2131363088;
    public static final int line1 = 2131363101;
    public static final int line3 = 2131363102;
    public static final int linear = 2131363104;
    public static final int listMode = 2131363105;
    public static final int list_item = 2131363107;
    public static final int ll_end = 2131363111;
    public static final int loadingProgressV = 2131363120;
    public static final int masked = 2131363130;
    public static final int match_constraint = 2131363131;
    public static final int match_parent = 2131363132;
    /**
     * material_clock_display through material_value_index take the nineteen consecutive values
     * 2131363134 to 2131363152, so one range check covers exactly this group; material_label, at
     * 2131363142, sits inside that run rather than apart from it.
     */
    public static final int material_clock_display = 2131363134;
    public static final int material_clock_face = 2131363135;
    public static final int material_clock_hand = 2131363136;
    public static final int material_clock_period_am_button = 2131363137;
    public static final int material_clock_period_pm_button = 2131363138;
    public static final int material_clock_period_toggle = 2131363139;
    public static final int material_hour_text_input = 2131363140;
    public static final int material_hour_tv = 2131363141;
    public static final int material_label = 2131363142;
    public static final int material_minute_text_input = 2131363143;
    public static final int material_minute_tv = 2131363144;
    public static final int material_textinput_timepicker = 2131363145;
    public static final int material_timepicker_cancel_button = 2131363146;
    public static final int material_timepicker_container = 2131363147;
    public static final int material_timepicker_edit_text = 2131363148;
    public static final int material_timepicker_mode_button = 2131363149;
    public static final int material_timepicker_ok_button = 2131363150;
    public static final int material_timepicker_view = 2131363151;
    public static final int material_value_index = 2131363152;
    public static final int message = 2131363156;
    public static final int middle = 2131363158;
    public static final int mini = 2131363171;
    public static final int month_grid = 2131363178;
    public static final int month_navigation_bar = 2131363179;
    public static final int month_navigation_fragment_toggle = 2131363180;
    public static final int month_navigation_next = 2131363181;
    public static final int month_navigation_previous = 2131363182;
    public static final int month_title = 2131363183;
    public static final int motion_base = 2131363185;
    /**
     * The mtrl fields that follow run from 2131363188 to 2131363210, twenty-three values with no
     * gap, ending at mtrl_view_tag_bottom_padding.
     */
    public static final int mtrl_anchor_parent = 2131363188;
    public static final int mtrl_calendar_day_selector_frame = 2131363189;
    public static final int mtrl_calendar_days_of_week = 2131363190;
    public static final int mtrl_calendar_frame = 2131363191;
    public static final int mtrl_calendar_main_pane = 2131363192;
    public static final int mtrl_calendar_months = 2131363193;
    public static final int mtrl_calendar_selection_frame = 2131363194;
    public static final int mtrl_calendar_text_input_frame = 2131363195;
    public static final int mtrl_calendar_year_selector_frame = 2131363196;
    public static final int mtrl_card_checked_layer_id = 2131363197;
    public static final int mtrl_child_content_container = 2131363198;
    public static final int mtrl_internal_children_alpha_tag = 2131363199;
    public static final int mtrl_motion_snapshot_view = 2131363200;
    public static final int mtrl_picker_fullscreen = 2131363201;
    public static final int mtrl_picker_header = 2131363202;
    public static final int mtrl_picker_header_selection_text = 2131363203;
    public static final int mtrl_picker_header_title_and_selection = 2131363204;
    public static final int mtrl_picker_header_toggle = 2131363205;
    public static final int mtrl_picker_text_input_date = 2131363206;
    public static final int mtrl_picker_text_input_range_end = 2131363207;
    public static final int mtrl_picker_text_input_range_start = 2131363208;
    public static final int mtrl_picker_title_text = 2131363209;
    public static final int mtrl_view_tag_bottom_padding = 2131363210;
    public static final int multiply = 2131363212;
    public static final int navigation_header_container = 2131363239;
    public static final int noState = 2131363260;
    public static final int none = 2131363265;
    public static final int normal = 2131363266;
    public static final int north = 2131363267;
    public static final int notification_background = 2131363269;
    public static final int notification_main_column = 2131363270;
    public static final int notification_main_column_container = 2131363271;
    /**
     * off and on are 2131363280 and 2131363284, four apart, and checked and unchecked are
     * 2131362316 and 2131363956. A toggle between paired states must therefore name both constants
     * instead of adding or subtracting one.
     */
    public static final int off = 2131363280;
    public static final int on = 2131363284;
    public static final int outline = 2131363311;
    public static final int outward = 2131363313;
    public static final int overshoot = 2131363315;
    public static final int packed = 2131363319;
    public static final int parallax = 2131363320;
    public static final int parent = 2131363322;
    public static final int parentPanel = 2131363324;
    public static final int parentRelative = 2131363325;
    public static final int parent_matrix = 2131363328;
    public static final int password_toggle = 2131363330;
    public static final int path = 2131363331;
    public static final int pathRelative = 2131363332;
    public static final int pb_loading = 2131363336;
    public static final int percent = 2131363343;
    public static final int pin = 2131363348;
    public static final int popuplayout = 2131363361;
    public static final int position = 2131363362;
    public static final int postLayout = 2131363363;
    /**
     * progress_bar, progress_circular and progress_horizontal hold the three consecutive values
     * 2131363415 to 2131363417, 52 above postLayout at 2131363363.
     */
    public static final int progress_bar = 2131363415;
    public static final int progress_circular = 2131363416;
    public static final int progress_horizontal = 2131363417;
    public static final int radio = 2131363457;
    public static final int rectangles = 2131363473;
    public static final int refAdapter = 2131363475;
    public static final int resizeOptions = 2131363489;
    public static final int reverseSawtooth = 2131363492;
    public static final int right = 2131363493;
    public static final int rightArrowIv = 2131363495;
    public static final int rightToLeft = 2131363503;
    public static final int right_icon = 2131363505;
    public static final int right_side = 2131363506;
    public static final int rounded = 2131363517;
    public static final int row_index_key = 2131363518;
    public static final int save_non_transition_alpha = 2131363526;
    public static final int save_overlay_view = 2131363527;
    public static final int sawtooth = 2131363528;
    public static final int scale = 2131363529;
    public static final int screen = 2131363535;
    public static final int scrollIndicatorDown = 2131363540;
    public static final int scrollIndicatorUp = 2131363541;
    public static final int scrollView = 2131363542;
    public static final int scrollable = 2131363544;
    public static final int seamless = 2131363545;
    public static final int search_badge = 2131363561;
    public static final int search_bar = 2131363562;
    public static final int search_button = 2131363563;
    public static final int search_close_btn = 2131363564;
    public static final int search_edit_frame = 2131363565;
    public static final int search_go_btn = 2131363566;
    public static final int search_mag_icon = 2131363568;
    public static final int search_plate = 2131363569;
    public static final int search_src_text = 2131363570;
    public static final int search_voice_btn = 2131363571;
    public static final int select_dialog_listview = 2131363619;
    public static final int selected = 2131363620;
    public static final int selection_type = 2131363621;
    public static final int sharedValueSet = 2131363643;
    public static final int sharedValueUnset = 2131363644;
    public static final int shortcut = 2131363650;
    public static final int showAnimator = 2131363652;
    public static final int sin = 2131363664;
    public static final int skipped = 2131363668;
    public static final int slide = 2131363669;
    public static final int smallLabel = 2131363671;
    public static final int snackbar_action = 2131363675;
    public static final int snackbar_text = 2131363676;
    public static final int south = 2131363684;
    public static final int spacer = 2131363688;
    public static final int spacing = 2131363689;
    public static final int special_effects_controller_view_tag = 2131363690;
    public static final int spline = 2131363692;
    public static final int split_action_bar = 2131363693;
    public static final int spread = 2131363694;
    public static final int spread_inside = 2131363695;
    public static final int square = 2131363696;
    public static final int src_atop = 2131363697;
    public static final int src_in = 2131363698;
    public static final int src_over = 2131363699;
    public static final int standard = 2131363712;
    public static final int start = 2131363713;
    public static final int startHorizontal = 2131363714;
    public static final int startToEnd = 2131363719;
    public static final int startVertical = 2131363721;
    public static final int staticLayout = 2131363722;
    public static final int staticPostLayout = 2131363723;
    public static final int stop = 2131363733;
    public static final int stretch = 2131363738;
    public static final int subIconIv = 2131363742;
    public static final int subText = 2131363745;
    public static final int submenuarrow = 2131363752;
    public static final int submit_area = 2131363762;
    public static final int swipeRefreshLayout = 2131363768;
    public static final int swipe_content = 2131363771;
    public static final int swipe_left = 2131363772;
    public static final int swipe_right = 2131363773;
    public static final int tabMode = 2131363778;
    /**
     * tag_accessibility_actions through tag_screen_reader_focusable fill 2131363780 to 2131363787,
     * while tag_state_description is 2131363789, two further on, and the rest run on to
     * 2131363793. A single range check over all the tag fields would also accept 2131363788, which
     * no field holds.
     */
    public static final int tag_accessibility_actions = 2131363780;
    public static final int tag_accessibility_clickable_spans = 2131363781;
    public static final int tag_accessibility_heading = 2131363782;
    public static final int tag_accessibility_pane_title = 2131363783;
    public static final int tag_on_apply_window_listener = 2131363784;
    public static final int tag_on_receive_content_listener = 2131363785;
    public static final int tag_on_receive_content_mime_types = 2131363786;
    public static final int tag_screen_reader_focusable = 2131363787;
    public static final int tag_state_description = 2131363789;
    public static final int tag_transition_group = 2131363790;
    public static final int tag_unhandled_key_event_manager = 2131363791;
    public static final int tag_unhandled_key_listeners = 2131363792;
    public static final int tag_window_insets_animation_callback = 2131363793;
    public static final int test_checkbox_android_button_tint = 2131363815;
    public static final int test_checkbox_app_button_tint = 2131363816;
    public static final int test_radiobutton_android_button_tint = 2131363817;
    public static final int test_radiobutton_app_button_tint = 2131363818;
    public static final int text = 2131363819;
    public static final int text2 = 2131363821;
    public static final int textSpacerNoButtons = 2131363825;
    public static final int textSpacerNoTitle = 2131363826;
    /**
     * From here to text_input_start_icon the declaration order differs from the value order:
     * textinput_counter is 2131363836, but text_input_end_icon, declared after it, is 2131363833.
     * Code that needs ids in ascending order must sort them by value and not rely on the order in
     * which they are written.
     */
    public static final int textinput_counter = 2131363836;
    public static final int text_input_end_icon = 2131363833;
    public static final int textinput_error = 2131363837;
    public static final int textinput_helper_text = 2131363838;
    public static final int textinput_placeholder = 2131363839;
    public static final int textinput_prefix_text = 2131363840;
    public static final int textinput_suffix_text = 2131363841;
    /**
     * With text_input_start_icon, the text_input fields take 2131363833 to 2131363835 and the
     * textinput fields 2131363836 to 2131363841, forming one unbroken run of nine values after
     * textSpacerNoTitle at 2131363826.
     */
    public static final int text_input_error_icon = 2131363834;
    public static final int text_input_start_icon = 2131363835;
    /**
     * time, at 2131363845, is above every value in that block, so ascending order resumes here and
     * holds to the end of the class.
     */
    public static final int time = 2131363845;
    public static final int title = 2131363856;
    public static final int titleDividerNoCustom = 2131363860;
    public static final int title_template = 2131363870;
    public static final int top = 2131363889;
    public static final int topPanel = 2131363911;
    public static final int touch_outside = 2131363928;
    public static final int transition_current_scene = 2131363932;
    public static final int transition_layout_save = 2131363933;
    public static final int transition_position = 2131363934;
    public static final int transition_scene_layoutid_cache = 2131363935;
    public static final int transition_transform = 2131363936;
    public static final int triangle = 2131363937;
    public static final int tv_load_more_message = 2131363947;
    public static final int tv_loading = 2131363948;
    public static final int unchecked = 2131363956;
    public static final int uniform = 2131363957;
    public static final int unlabeled = 2131363964;
    public static final int up = 2131363965;
    /**
     * The four utv icon fields are the consecutive values 2131364010 to 2131364013, 45 above up at
     * 2131363965.
     */
    public static final int utvBottomIconView = 2131364010;
    public static final int utvLeftIconView = 2131364011;
    public static final int utvRightIconView = 2131364012;
    public static final int utvTopIconView = 2131364013;
    public static final int vertical_only = 2131364022;
    public static final int videoUrlId = 2131364048;
    public static final int viewInflateing = 2131364052;
    /**
     * view_offset_helper through visible_removing_fragment_view_tag take the seven consecutive
     * values 2131364056 to 2131364062.
     */
    public static final int view_offset_helper = 2131364056;
    public static final int view_transition = 2131364057;
    public static final int view_tree_lifecycle_owner = 2131364058;
    public static final int view_tree_saved_state_registry_owner = 2131364059;
    public static final int view_tree_view_model_store_owner = 2131364060;
    public static final int visible = 2131364061;
    public static final int visible_removing_fragment_view_tag = 2131364062;
    /**
     * The compass fields are far apart: east 2131362569, north 2131363267, south 2131363684 and
     * west 2131364080. Mapping between directions needs a switch or table over these names, not
     * arithmetic.
     */
    public static final int west = 2131364080;
    public static final int withinBounds = 2131364090;
    public static final int wrap = 2131364091;
    public static final int wrap_content = 2131364092;
    public static final int wrap_content_constrained = 2131364093;
    /**
     * The top value, 2131364100, is below the smallest DrawableIds value, 2131689715, so no field
     * here equals any of those drawable constants. Since every value is also positive, 0 or a
     * negative number never matches a field.
     */
    public static final int zero_corner_chip = 2131364100;
}
