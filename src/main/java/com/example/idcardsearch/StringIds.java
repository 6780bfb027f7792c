/*
 * Holds a flat table of named int constants for the idcardsearch package, with no methods and no
 * state beyond the constants themselves. Each field is a compile-time constant, so Java copies its
 * value into every class that reads it, and a changed value reaches those callers only after they
 * are recompiled. The values are distinct and rise with the ASCII order of the names, so a field
 * that sorts later always carries a larger number.
 */
package com.example.idcardsearch;

/**
 * Declared final so no subclass can add or shadow constants; callers read the fields statically,
 * as StringIds.app_name, with no instance involved.
 */
public final class StringIds {
  /**
   * This is the first and smallest value; the abc_ run climbs by exactly one per field, from
   * 2131820544 here to 2131820570 at abc_toolbar_collapse_description, which is twenty-seven
   * fields with no gap.
   */
  public static final int abc_action_bar_home_description = 2131820544;

  public static final int abc_action_bar_up_description = 2131820545;

  public static final int abc_action_menu_overflow_description = 2131820546;

  public static final int abc_action_mode_done = 2131820547;

  public static final int abc_activity_chooser_view_see_all = 2131820548;

  public static final int abc_activitychooserview_choose_application = 2131820549;

  public static final int abc_capital_off = 2131820550;

  public static final int abc_capital_on = 2131820551;

  public static final int abc_menu_alt_shortcut_label = 2131820552;

  public static final int abc_menu_ctrl_shortcut_label = 2131820553;

  public static final int abc_menu_delete_shortcut_label = 2131820554;

  public static final int abc_menu_enter_shortcut_label = 2131820555;

  public static final int abc_menu_function_shortcut_label = 2131820556;

  public static final int abc_menu_meta_shortcut_label = 2131820557;

  public static final int abc_menu_shift_shortcut_label = 2131820558;

  public static final int abc_menu_space_shortcut_label = 2131820559;

  public static final int abc_menu_sym_shortcut_label = 2131820560;

  public static final int abc_prepend_shortcut_label = 2131820561;

  public static final int abc_search_hint = 2131820562;

  public static final int abc_searchview_description_clear = 2131820563;

  public static final int abc_searchview_description_query = 2131820564;

  public static final int abc_searchview_description_search = 2131820565;

  public static final int abc_searchview_description_submit = 2131820566;

  public static final int abc_searchview_description_voice = 2131820567;

  public static final int abc_shareactionprovider_share_with = 2131820568;

  public static final int abc_shareactionprovider_share_with_application = 2131820569;

  public static final int abc_toolbar_collapse_description = 2131820570;

  /**
   * The value jumps from 2131820570 to 2131820575, so the four values 2131820571 to 2131820574
   * have no field here; do not assume the table covers a contiguous range.
   */
  public static final int app_name = 2131820575;

  public static final int appbar_scrolling_view_behavior = 2131820576;

  public static final int bottom_sheet_behavior = 2131820577;

  public static final int bottomsheet_action_expand_halfway = 2131820578;

  /**
   * Another gap: bottomsheet_action_expand_halfway is 2131820578 and this field is 2131820582, so
   * 2131820579 to 2131820581 are unnamed.
   */
  public static final int character_counter_content_description = 2131820582;

  public static final int character_counter_overflowed_content_description = 2131820583;

  public static final int character_counter_pattern = 2131820584;

  public static final int chip_text = 2131820585;

  public static final int clear_text_end_icon_content_description = 2131820587;

  /**
   * This is the widest early jump: clear_text_end_icon_content_description is 2131820587 and this
   * field is 2131820610, so twenty-two values are skipped.
   */
  public static final int error_icon_content_description = 2131820610;

  public static final int exposed_dropdown_menu_content_description = 2131820663;

  public static final int fab_transformation_scrim_behavior = 2131820664;

  public static final int fab_transformation_sheet_behavior = 2131820665;

  public static final int hide_bottom_view_on_scroll_behavior = 2131820693;

  public static final int icon_content_description = 2131820710;

  public static final int item_view_role_description = 2131820722;

  /**
   * Ordering follows character codes, not words: loadFail sorts before load_all_finish because 'F'
   * (70) precedes '_' (95), and load_all_finish sorts before loading because '_' precedes 'i'
   * (105); the values 2131820746 to 2131820749 follow that order.
   */
  public static final int loadFail = 2131820746;

  public static final int loadFail_reload = 2131820747;

  public static final int load_all_finish = 2131820748;

  public static final int loading = 2131820749;

  /**
   * The material_ run is contiguous from 2131820765 to 2131820779, fifteen fields, each one above
   * the last.
   */
  public static final int material_clock_display_divider = 2131820765;

  public static final int material_clock_toggle_content_description = 2131820766;

  public static final int material_hour_selection = 2131820767;

  public static final int material_hour_suffix = 2131820768;

  public static final int material_minute_selection = 2131820769;

  public static final int material_minute_suffix = 2131820770;

  public static final int material_slider_range_end = 2131820771;

  public static final int material_slider_range_start = 2131820772;

  public static final int material_timepicker_am = 2131820773;

  public static final int material_timepicker_clock_mode_description = 2131820774;

  public static final int material_timepicker_hour = 2131820775;

  public static final int material_timepicker_minute = 2131820776;

  public static final int material_timepicker_pm = 2131820777;

  public static final int material_timepicker_select_time = 2131820778;

  public static final int material_timepicker_text_input_mode_description = 2131820779;

  /**
   * The mtrl_ run starts at 2131820781, skipping 2131820780, and runs without a gap to 2131820815
   * at mtrl_picker_toggle_to_year_selection, thirty-five fields in all.
   */
  public static final int mtrl_badge_numberless_content_description = 2131820781;

  public static final int mtrl_chip_close_icon_content_description = 2131820782;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131820783;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131820784;

  public static final int mtrl_picker_a11y_next_month = 2131820785;

  public static final int mtrl_picker_a11y_prev_month = 2131820786;

  public static final int mtrl_picker_announce_current_selection = 2131820787;

  public static final int mtrl_picker_cancel = 2131820788;

  public static final int mtrl_picker_confirm = 2131820789;

  public static final int mtrl_picker_date_header_selected = 2131820790;

  public static final int mtrl_picker_date_header_title = 2131820791;

  public static final int mtrl_picker_date_header_unselected = 2131820792;

  public static final int mtrl_picker_day_of_week_column_header = 2131820793;

  public static final int mtrl_picker_invalid_format = 2131820794;

  public static final int mtrl_picker_invalid_format_example = 2131820795;

  public static final int mtrl_picker_invalid_format_use = 2131820796;

  public static final int mtrl_picker_invalid_range = 2131820797;

  public static final int mtrl_picker_navigate_to_year_description = 2131820798;

  public static final int mtrl_picker_out_of_range = 2131820799;

  public static final int mtrl_picker_range_header_only_end_selected = 2131820800;

  public static final int mtrl_picker_range_header_only_start_selected = 2131820801;

  public static final int mtrl_picker_range_header_selected = 2131820802;

  public static final int mtrl_picker_range_header_title = 2131820803;

  public static final int mtrl_picker_range_header_unselected = 2131820804;

  public static final int mtrl_picker_save = 2131820805;

  public static final int mtrl_picker_text_input_date_hint = 2131820806;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131820807;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131820808;

  public static final int mtrl_picker_text_input_day_abbr = 2131820809;

  public static final int mtrl_picker_text_input_month_abbr = 2131820810;

  public static final int mtrl_picker_text_input_year_abbr = 2131820811;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820812;

  public static final int mtrl_picker_toggle_to_day_selection = 2131820813;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131820814;

  public static final int mtrl_picker_toggle_to_year_selection = 2131820815;

  public static final int no_data = 2131820820;

  /**
   * The password_ and path_ fields form one unbroken block from 2131820838 to 2131820842.
   */
  public static final int password_toggle_content_description = 2131820838;

  public static final int path_password_eye = 2131820839;

  public static final int path_password_eye_mask_strike_through = 2131820840;

  public static final int path_password_eye_mask_visible = 2131820841;

  public static final int path_password_strike_through = 2131820842;

  public static final int search_menu_title = 2131820855;

  public static final int status_bar_notification_info_overflow = 2131820868;

  /**
   * The two text_idCard_ fields differ by one, back at 2131820886 and front at 2131820887, because
   * _back sorts before _front.
   */
  public static final int text_idCard_user_guid_back = 2131820886;

  public static final int text_idCard_user_guid_front = 2131820887;

  /**
   * The x_recycler_ run closes the table with five consecutive values, 2131820920 to 2131820924,
   * the largest here, matching x_ sorting last.
   */
  public static final int x_recycler_click_load_more = 2131820920;

  public static final int x_recycler_data_empty = 2131820921;

  public static final int x_recycler_load_error = 2131820922;

  public static final int x_recycler_load_more_message = 2131820923;

  public static final int x_recycler_more_not = 2131820924;
}
