/*
 * Holds one public static final int per layout name, a flat table of fixed IDs with no logic of
 * its own. Each field is a compile-time constant, so javac copies its value into every class that
 * reads it, and a changed value only reaches those callers once they are recompiled too. The
 * values rise strictly in declaration order, and that order is also alphabetical by name, so no
 * two fields share a value. Being final with a private constructor, the class is reachable only
 * through its static fields.
 */
package cn.valnetia.custom.xpopup;

public final class R$layout {
    /**
     * IDs are not contiguous: this one is 0x7f0b0000 and the next is 0x7f0b0004, a gap of four, so
     * never derive one ID from another by adding an offset, and always refer to a field by its
     * name.
     */
    public static final int _xpopup_adapter_text = 0x7f0b0000;
    public static final int _xpopup_adapter_text_match = 0x7f0b0004;
    public static final int _xpopup_attach_impl_list = 0x7f0b0006;
    public static final int _xpopup_attach_popup_view = 0x7f0b0008;
    public static final int _xpopup_bottom_impl_list = 0x7f0b000b;
    /**
     * Another uneven step: 0x7f0b000b to 0x7f0b0014 skips eight values, so a field's position in
     * this list does not map to a fixed stride.
     */
    public static final int _xpopup_bottom_popup_view = 0x7f0b0014;
    public static final int _xpopup_bubble_attach_popup_view = 0x7f0b0015;
    public static final int _xpopup_center_impl_confirm = 0x7f0b0016;
    public static final int _xpopup_center_impl_download = 0x7f0b001b;
    public static final int _xpopup_center_impl_list = 0x7f0b001c;
    public static final int _xpopup_center_impl_loading = 0x7f0b001d;
    public static final int _xpopup_center_impl_loading_error = 0x7f0b001e;
    public static final int _xpopup_center_popup_view = 0x7f0b0020;
    public static final int _xpopup_divider = 0x7f0b0021;
    public static final int _xpopup_drawer_popup_view = 0x7f0b0022;
    public static final int _xpopup_fullscreen_popup_view = 0x7f0b0023;
    public static final int _xpopup_image_viewer_popup_view = 0x7f0b0024;
    public static final int _xpopup_partshadow_popup_view = 0x7f0b0026;
    public static final int _xpopup_position_popup_view = 0x7f0b0027;
    /**
     * Underscore (0x5F) sorts below lowercase letters in ASCII, which is why the _xpopup entries
     * come before this abc group while the values still keep climbing; an entry placed out of
     * alphabetical order here would break that pattern.
     */
    public static final int abc_action_bar_title_item = 0x7f0b0028;
    public static final int abc_action_bar_up_container = 0x7f0b0029;
    public static final int abc_action_menu_item_layout = 0x7f0b002a;
    public static final int abc_action_menu_layout = 0x7f0b002b;
    public static final int abc_action_mode_bar = 0x7f0b002c;
    public static final int abc_action_mode_close_item_material = 0x7f0b002d;
    public static final int abc_activity_chooser_view = 0x7f0b002e;
    public static final int abc_activity_chooser_view_list_item = 0x7f0b002f;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0b0030;
    public static final int abc_alert_dialog_material = 0x7f0b0031;
    public static final int abc_alert_dialog_title_material = 0x7f0b0032;
    public static final int abc_cascading_menu_item_layout = 0x7f0b0033;
    public static final int abc_dialog_title_material = 0x7f0b0034;
    public static final int abc_expanded_menu_layout = 0x7f0b0035;
    public static final int abc_list_menu_item_checkbox = 0x7f0b0036;
    public static final int abc_list_menu_item_icon = 0x7f0b0037;
    public static final int abc_list_menu_item_layout = 0x7f0b0038;
    public static final int abc_list_menu_item_radio = 0x7f0b0039;
    public static final int abc_popup_menu_header_item_layout = 0x7f0b003a;
    public static final int abc_popup_menu_item_layout = 0x7f0b003b;
    public static final int abc_screen_content_include = 0x7f0b003c;
    public static final int abc_screen_simple = 0x7f0b003d;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0b003e;
    public static final int abc_screen_toolbar = 0x7f0b003f;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0040;
    public static final int abc_search_view = 0x7f0b0041;
    public static final int abc_select_dialog_material = 0x7f0b0042;
    public static final int abc_tooltip = 0x7f0b0043;
    /**
     * The jump from 0x7f0b0043 above to 0x7f0b0082 here skips 62 values. Because these fields are
     * int constant expressions, any of them can serve as a switch case label, e.g. case
     * R$layout.custom_dialog:, which would not compile if the field were not final.
     */
    public static final int custom_dialog = 0x7f0b0082;
    /**
     * The design entries run contiguously from 0x7f0b0083 to 0x7f0b0091, fifteen values with no
     * gap.
     */
    public static final int design_bottom_navigation_item = 0x7f0b0083;
    public static final int design_bottom_sheet_dialog = 0x7f0b0084;
    public static final int design_layout_snackbar = 0x7f0b0085;
    public static final int design_layout_snackbar_include = 0x7f0b0086;
    public static final int design_layout_tab_icon = 0x7f0b0087;
    public static final int design_layout_tab_text = 0x7f0b0088;
    public static final int design_menu_item_action_area = 0x7f0b0089;
    public static final int design_navigation_item = 0x7f0b008a;
    public static final int design_navigation_item_header = 0x7f0b008b;
    public static final int design_navigation_item_separator = 0x7f0b008c;
    public static final int design_navigation_item_subheader = 0x7f0b008d;
    public static final int design_navigation_menu = 0x7f0b008e;
    public static final int design_navigation_menu_item = 0x7f0b008f;
    public static final int design_text_input_end_icon = 0x7f0b0090;
    public static final int design_text_input_start_icon = 0x7f0b0091;
    /**
     * 0x7f0b0091 to 0x7f0b009b skips nine values before the material entries, which then run
     * without a gap to 0x7f0b00a8.
     */
    public static final int material_chip_input_combo = 0x7f0b009b;
    public static final int material_clock_display = 0x7f0b009c;
    public static final int material_clock_display_divider = 0x7f0b009d;
    public static final int material_clock_period_toggle = 0x7f0b009e;
    public static final int material_clock_period_toggle_land = 0x7f0b009f;
    public static final int material_clockface_textview = 0x7f0b00a0;
    public static final int material_clockface_view = 0x7f0b00a1;
    public static final int material_radial_view_group = 0x7f0b00a2;
    public static final int material_textinput_timepicker = 0x7f0b00a3;
    public static final int material_time_chip = 0x7f0b00a4;
    public static final int material_time_input = 0x7f0b00a5;
    public static final int material_timepicker = 0x7f0b00a6;
    public static final int material_timepicker_dialog = 0x7f0b00a7;
    public static final int material_timepicker_textinput_display = 0x7f0b00a8;
    /**
     * One value is skipped between 0x7f0b00a8 and 0x7f0b00aa; from here the mtrl entries are
     * contiguous up to 0x7f0b00c6.
     */
    public static final int mtrl_alert_dialog = 0x7f0b00aa;
    public static final int mtrl_alert_dialog_actions = 0x7f0b00ab;
    public static final int mtrl_alert_dialog_title = 0x7f0b00ac;
    public static final int mtrl_alert_select_dialog_item = 0x7f0b00ad;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0b00ae;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0b00af;
    public static final int mtrl_calendar_day = 0x7f0b00b0;
    public static final int mtrl_calendar_day_of_week = 0x7f0b00b1;
    public static final int mtrl_calendar_days_of_week = 0x7f0b00b2;
    public static final int mtrl_calendar_horizontal = 0x7f0b00b3;
    public static final int mtrl_calendar_month = 0x7f0b00b4;
    public static final int mtrl_calendar_month_labeled = 0x7f0b00b5;
    public static final int mtrl_calendar_month_navigation = 0x7f0b00b6;
    public static final int mtrl_calendar_months = 0x7f0b00b7;
    public static final int mtrl_calendar_vertical = 0x7f0b00b8;
    public static final int mtrl_calendar_year = 0x7f0b00b9;
    public static final int mtrl_layout_snackbar = 0x7f0b00ba;
    public static final int mtrl_layout_snackbar_include = 0x7f0b00bb;
    public static final int mtrl_navigation_rail_item = 0x7f0b00bc;
    public static final int mtrl_picker_actions = 0x7f0b00bd;
    public static final int mtrl_picker_dialog = 0x7f0b00be;
    public static final int mtrl_picker_fullscreen = 0x7f0b00bf;
    public static final int mtrl_picker_header_dialog = 0x7f0b00c0;
    public static final int mtrl_picker_header_fullscreen = 0x7f0b00c1;
    public static final int mtrl_picker_header_selection_text = 0x7f0b00c2;
    public static final int mtrl_picker_header_title_text = 0x7f0b00c3;
    public static final int mtrl_picker_header_toggle = 0x7f0b00c4;
    public static final int mtrl_picker_text_input_date = 0x7f0b00c5;
    public static final int mtrl_picker_text_input_date_range = 0x7f0b00c6;
    /**
     * 0x7f0b00c6 to 0x7f0b00c8 skips one value.
     */
    public static final int notification_action = 0x7f0b00c8;
    public static final int notification_action_tombstone = 0x7f0b00c9;
    public static final int notification_template_custom_big = 0x7f0b00ca;
    public static final int notification_template_icon_group = 0x7f0b00cb;
    public static final int notification_template_part_chronometer = 0x7f0b00cc;
    public static final int notification_template_part_time = 0x7f0b00cd;
    /**
     * 0x7f0b00cd to 0x7f0b00d1 skips three values.
     */
    public static final int select_dialog_item_material = 0x7f0b00d1;
    public static final int select_dialog_multichoice_material = 0x7f0b00d2;
    public static final int select_dialog_singlechoice_material = 0x7f0b00d3;
    /**
     * 0x7f0b00d3 to 0x7f0b00ed skips 25 values, the widest gap after the one before custom_dialog.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f0b00ed;
    /**
     * 0x7f0b00ed to 0x7f0b00ef skips one; the test entries then run contiguously to 0x7f0b00f8.
     */
    public static final int test_action_chip = 0x7f0b00ef;
    public static final int test_chip_zero_corner_radius = 0x7f0b00f0;
    public static final int test_design_checkbox = 0x7f0b00f1;
    public static final int test_design_radiobutton = 0x7f0b00f2;
    public static final int test_navigation_bar_item_layout = 0x7f0b00f3;
    public static final int test_reflow_chipgroup = 0x7f0b00f4;
    public static final int test_toolbar = 0x7f0b00f5;
    public static final int test_toolbar_custom_background = 0x7f0b00f6;
    public static final int test_toolbar_elevation = 0x7f0b00f7;
    public static final int test_toolbar_surface = 0x7f0b00f8;
    /**
     * These five are contiguous from 0x7f0b00f9, and the last field, 0x7f0b00fd, holds the largest
     * value in this class.
     */
    public static final int text_view_with_line_height_from_appearance = 0x7f0b00f9;
    public static final int text_view_with_line_height_from_layout = 0x7f0b00fa;
    public static final int text_view_with_line_height_from_style = 0x7f0b00fb;
    public static final int text_view_with_theme_line_height = 0x7f0b00fc;
    public static final int text_view_without_line_height = 0x7f0b00fd;

    /**
     * Private and empty so no instance can be made; together with final on the class, this leaves
     * the static fields as the only way to use it.
     */
    private R$layout() {
    }
}
