/*
 * Holds one public static final int per string name, a flat table of fixed IDs with no logic. Each
 * field is a compile-time constant, so its value is copied into every reading class at compile
 * time, and editing a value here has no effect on those callers until they are rebuilt. Values
 * climb strictly in declaration order, matching the alphabetical order of the names. All of them
 * share the high half 0x7f10, while the layout table uses 0x7f0b, so no string ID here equals a
 * layout ID.
 */
package cn.valnetia.custom.xpopup;

public final class R$string {
    /**
     * The abc entries run contiguously from 0x7f100005 to 0x7f10001f, but the table does not start
     * at 0x7f100000, so the low half of an ID is not a zero-based index into this list.
     */
    public static final int abc_action_bar_home_description = 0x7f100005;
    public static final int abc_action_bar_up_description = 0x7f100006;
    public static final int abc_action_menu_overflow_description = 0x7f100007;
    public static final int abc_action_mode_done = 0x7f100008;
    public static final int abc_activity_chooser_view_see_all = 0x7f100009;
    public static final int abc_activitychooserview_choose_application = 0x7f10000a;
    public static final int abc_capital_off = 0x7f10000b;
    public static final int abc_capital_on = 0x7f10000c;
    public static final int abc_menu_alt_shortcut_label = 0x7f10000d;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f10000e;
    public static final int abc_menu_delete_shortcut_label = 0x7f10000f;
    public static final int abc_menu_enter_shortcut_label = 0x7f100010;
    public static final int abc_menu_function_shortcut_label = 0x7f100011;
    public static final int abc_menu_meta_shortcut_label = 0x7f100012;
    public static final int abc_menu_shift_shortcut_label = 0x7f100013;
    public static final int abc_menu_space_shortcut_label = 0x7f100014;
    public static final int abc_menu_sym_shortcut_label = 0x7f100015;
    public static final int abc_prepend_shortcut_label = 0x7f100016;
    public static final int abc_search_hint = 0x7f100017;
    public static final int abc_searchview_description_clear = 0x7f100018;
    public static final int abc_searchview_description_query = 0x7f100019;
    public static final int abc_searchview_description_search = 0x7f10001a;
    public static final int abc_searchview_description_submit = 0x7f10001b;
    public static final int abc_searchview_description_voice = 0x7f10001c;
    public static final int abc_shareactionprovider_share_with = 0x7f10001d;
    public static final int abc_shareactionprovider_share_with_application = 0x7f10001e;
    public static final int abc_toolbar_collapse_description = 0x7f10001f;
    /**
     * After 0x7f10001f the next value is 0x7f100025, skipping five, and bottom_sheet_behavior then
     * skips one more, so never compute IDs by offset.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f100025;
    public static final int bottom_sheet_behavior = 0x7f100027;
    /**
     * bottomsheet_ sorts after bottom_sheet_ because underscore is below lowercase letters in
     * ASCII, and the values follow that order: 0x7f100027 then 0x7f100028.
     */
    public static final int bottomsheet_action_expand_halfway = 0x7f100028;
    public static final int character_counter_content_description = 0x7f100029;
    public static final int character_counter_overflowed_content_description = 0x7f10002a;
    public static final int character_counter_pattern = 0x7f10002b;
    public static final int chip_text = 0x7f10002c;
    public static final int clear_text_end_icon_content_description = 0x7f10002d;
    /**
     * From 0x7f10002d to 0x7f100057, 41 values are skipped.
     */
    public static final int error_icon_content_description = 0x7f100057;
    public static final int exposed_dropdown_menu_content_description = 0x7f100058;
    public static final int fab_transformation_scrim_behavior = 0x7f100059;
    public static final int fab_transformation_sheet_behavior = 0x7f10005a;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f10005b;
    public static final int icon_content_description = 0x7f10005c;
    public static final int item_view_role_description = 0x7f10005d;
    /**
     * 0x7f10005d to 0x7f100069 skips eleven values.
     */
    public static final int material_clock_display_divider = 0x7f100069;
    public static final int material_clock_toggle_content_description = 0x7f10006a;
    public static final int material_hour_selection = 0x7f10006b;
    public static final int material_hour_suffix = 0x7f10006c;
    public static final int material_minute_selection = 0x7f10006d;
    public static final int material_minute_suffix = 0x7f10006e;
    public static final int material_motion_easing_accelerated = 0x7f10006f;
    public static final int material_motion_easing_decelerated = 0x7f100070;
    public static final int material_motion_easing_emphasized = 0x7f100071;
    public static final int material_motion_easing_linear = 0x7f100072;
    public static final int material_motion_easing_standard = 0x7f100073;
    public static final int material_slider_range_end = 0x7f100074;
    public static final int material_slider_range_start = 0x7f100075;
    public static final int material_timepicker_am = 0x7f100076;
    public static final int material_timepicker_clock_mode_description = 0x7f100077;
    public static final int material_timepicker_hour = 0x7f100078;
    public static final int material_timepicker_minute = 0x7f100079;
    public static final int material_timepicker_pm = 0x7f10007a;
    public static final int material_timepicker_select_time = 0x7f10007b;
    public static final int material_timepicker_text_input_mode_description = 0x7f10007c;
    /**
     * The largest gap in the middle of the table: 0x7f10007c to 0x7f1000f5 skips 120 values.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f1000f5;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1000f6;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1000f7;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1000f8;
    public static final int mtrl_picker_a11y_next_month = 0x7f1000f9;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1000fa;
    public static final int mtrl_picker_announce_current_selection = 0x7f1000fb;
    /**
     * Like every field here, this is a constant expression, so it can appear as a switch case
     * label. Two labels with the same value would not compile, and the strictly rising values keep
     * every field distinct.
     */
    public static final int mtrl_picker_cancel = 0x7f1000fc;
    public static final int mtrl_picker_confirm = 0x7f1000fd;
    public static final int mtrl_picker_date_header_selected = 0x7f1000fe;
    public static final int mtrl_picker_date_header_title = 0x7f1000ff;
    public static final int mtrl_picker_date_header_unselected = 0x7f100100;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f100101;
    public static final int mtrl_picker_invalid_format = 0x7f100102;
    public static final int mtrl_picker_invalid_format_example = 0x7f100103;
    public static final int mtrl_picker_invalid_format_use = 0x7f100104;
    public static final int mtrl_picker_invalid_range = 0x7f100105;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f100106;
    public static final int mtrl_picker_out_of_range = 0x7f100107;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f100108;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f100109;
    public static final int mtrl_picker_range_header_selected = 0x7f10010a;
    public static final int mtrl_picker_range_header_title = 0x7f10010b;
    public static final int mtrl_picker_range_header_unselected = 0x7f10010c;
    public static final int mtrl_picker_save = 0x7f10010d;
    public static final int mtrl_picker_text_input_date_hint = 0x7f10010e;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f10010f;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f100110;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f100111;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f100112;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f100113;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f100114;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f100115;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f100116;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f100117;
    /**
     * 0x7f100117 to 0x7f100119 skips one value.
     */
    public static final int password_toggle_content_description = 0x7f100119;
    public static final int path_password_eye = 0x7f10011a;
    public static final int path_password_eye_mask_strike_through = 0x7f10011b;
    public static final int path_password_eye_mask_visible = 0x7f10011c;
    public static final int path_password_strike_through = 0x7f10011d;
    /**
     * 0x7f10011d to 0x7f100128 skips ten values, and the next field jumps from 0x7f100128 to
     * 0x7f100172, skipping 73.
     */
    public static final int search_menu_title = 0x7f100128;
    public static final int status_bar_notification_info_overflow = 0x7f100172;
    /**
     * The xpopup entries sit well above the rest: 0x7f100172 to 0x7f1003df skips 620 values, and
     * after that these six are contiguous up to 0x7f1003e2, the highest string ID here.
     */
    public static final int xpopup_cancel = 0x7f1003df;
    public static final int xpopup_image_not_exist = 0x7f1003e0;
    public static final int xpopup_ok = 0x7f1003e1;
    public static final int xpopup_save = 0x7f1003e2;
    public static final int xpopup_saved_fail = 0x7f1003e3;
    public static final int xpopup_saved_to_gallery = 0x7f1003e4;

    /**
     * The constructor is private and empty, so the class works only as a holder for its static
     * IDs, and no ordinary code can create an instance of it.
     */
    private R$string() {
    }
}
