/*
 * Holds one int constant per layout resource, so Java code can name a layout by a field instead of
 * a raw number when calling Android APIs that take a layout ID. Every value shares the high half
 * 0x7f0b, and the low half counts up by one from 0x0000 at the first field to 0x0128 at the last,
 * giving 297 consecutive IDs with no gaps. Fields appear in ascending character order of their
 * names, so a field's value follows from its position in the list. The class keeps no state and
 * its constructor is private, so it is read only through its static fields.
 */
package cn.valnetia.smart.cert.manager;

/**
 * Declared final so no subclass can add to it; the fields are public static final int compile-time
 * constants, which the Java compiler copies as literal values into any class that reads them.
 */
public final class R$layout {
        /**
         * Names starting with an underscore come first because '_' (0x5F) sorts before every
         * lowercase letter, so this field takes entry 0x0000 and the underscore-prefixed run ends
         * at 0x0027 on _xpopup_position_popup_view. The number must match the resource table built
         * with the app, because a layout is looked up by its exact ID at run time and a
         * hand-edited value would point at another layout or at no layout.
         */
        public static final int _xpopup_adapter_text = 0x7f0b0000;
        public static final int _xpopup_adapter_text_attach = 0x7f0b0001;
        public static final int _xpopup_adapter_text_isuse = 0x7f0b0002;
        public static final int _xpopup_adapter_text_logout = 0x7f0b0003;
        public static final int _xpopup_adapter_text_match = 0x7f0b0004;
        public static final int _xpopup_adapter_text_tel = 0x7f0b0005;
        public static final int _xpopup_attach_impl_list = 0x7f0b0006;
        public static final int _xpopup_attach_list = 0x7f0b0007;
        public static final int _xpopup_attach_popup_view = 0x7f0b0008;
        public static final int _xpopup_bottom_impl_cause = 0x7f0b0009;
        public static final int _xpopup_bottom_impl_demo = 0x7f0b000a;
        /**
         * _xpopup_bottom_impl_list (0x000b), _xpopup_bottom_impl_list2 (0x000c) and
         * _xpopup_bottom_impl_list_alert (0x000d) show the ordering rule: a name that is a prefix
         * of another sorts first, and '2' (0x32) sorts before '_' (0x5F).
         */
        public static final int _xpopup_bottom_impl_list = 0x7f0b000b;
        public static final int _xpopup_bottom_impl_list2 = 0x7f0b000c;
        public static final int _xpopup_bottom_impl_list_alert = 0x7f0b000d;
        public static final int _xpopup_bottom_impl_list_enterprise = 0x7f0b000e;
        public static final int _xpopup_bottom_impl_list_isuse = 0x7f0b000f;
        public static final int _xpopup_bottom_impl_list_tel_alert = 0x7f0b0010;
        public static final int _xpopup_bottom_impl_payment = 0x7f0b0011;
        public static final int _xpopup_bottom_impl_seal = 0x7f0b0012;
        public static final int _xpopup_bottom_impl_seal_list = 0x7f0b0013;
        public static final int _xpopup_bottom_popup_view = 0x7f0b0014;
        public static final int _xpopup_bubble_attach_popup_view = 0x7f0b0015;
        public static final int _xpopup_center_impl_confirm = 0x7f0b0016;
        public static final int _xpopup_center_impl_confirm2 = 0x7f0b0017;
        public static final int _xpopup_center_impl_confirm3 = 0x7f0b0018;
        public static final int _xpopup_center_impl_confirm4 = 0x7f0b0019;
        public static final int _xpopup_center_impl_confirm_pin_lock = 0x7f0b001a;
        public static final int _xpopup_center_impl_download = 0x7f0b001b;
        public static final int _xpopup_center_impl_list = 0x7f0b001c;
        public static final int _xpopup_center_impl_loading = 0x7f0b001d;
        public static final int _xpopup_center_impl_loading_error = 0x7f0b001e;
        public static final int _xpopup_center_impl_loading_mini = 0x7f0b001f;
        public static final int _xpopup_center_popup_view = 0x7f0b0020;
        public static final int _xpopup_divider = 0x7f0b0021;
        public static final int _xpopup_drawer_popup_view = 0x7f0b0022;
        public static final int _xpopup_fullscreen_popup_view = 0x7f0b0023;
        public static final int _xpopup_image_viewer_popup_view = 0x7f0b0024;
        /**
         * _xpopup_part_shadow_popup_view (0x0025) and _xpopup_partshadow_popup_view (0x0026) are
         * two separate IDs whose names differ by one underscore; the underscore form sorts first
         * because '_' is lower than 's'. Using the wrong one still compiles and only shows up as
         * the wrong layout at run time.
         */
        public static final int _xpopup_part_shadow_popup_view = 0x7f0b0025;
        public static final int _xpopup_partshadow_popup_view = 0x7f0b0026;
        public static final int _xpopup_position_popup_view = 0x7f0b0027;
        /**
         * The abc_ run starts at 0x0028, decimal 40, directly after the last underscore-prefixed
         * entry at 0x0027; no number is skipped between groups, and since values track name order
         * with no gaps, a new name placed between two entries can only fit if every later value
         * moves up by one.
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
         * activity_about is entry 0x0044, decimal 68, the 69th constant counting from 0x0000. The
         * same position-to-value rule checks any entry: activity_main sits 26 fields further down
         * and has 0x005e, decimal 94, which is 68 + 26.
         */
        public static final int activity_about = 0x7f0b0044;
        public static final int activity_about_master = 0x7f0b0045;
        public static final int activity_agreement = 0x7f0b0046;
        public static final int activity_auth = 0x7f0b0047;
        public static final int activity_base = 0x7f0b0048;
        public static final int activity_camera = 0x7f0b0049;
        public static final int activity_cert_auth = 0x7f0b004a;
        public static final int activity_certificate_detail = 0x7f0b004b;
        public static final int activity_certificate_layout = 0x7f0b004c;
        /**
         * activity_create_enterprise comes before activity_create_enterprise2 through
         * activity_create_enterprise4 (0x004d to 0x0050) because the shorter name is a prefix of
         * the others; the four are separate layouts with consecutive IDs.
         */
        public static final int activity_create_enterprise = 0x7f0b004d;
        public static final int activity_create_enterprise2 = 0x7f0b004e;
        public static final int activity_create_enterprise3 = 0x7f0b004f;
        public static final int activity_create_enterprise4 = 0x7f0b0050;
        /**
         * activity_custom_shift (0x0051) precedes activity_customer_list (0x0052) because after
         * the shared text activity_custom the '_' sorts below 'e'.
         */
        public static final int activity_custom_shift = 0x7f0b0051;
        public static final int activity_customer_list = 0x7f0b0052;
        public static final int activity_enterprise_mould = 0x7f0b0053;
        public static final int activity_enterprise_order = 0x7f0b0054;
        public static final int activity_enterrise_detail = 0x7f0b0055;
        public static final int activity_face_detect = 0x7f0b0056;
        public static final int activity_face_detect_v3100 = 0x7f0b0057;
        public static final int activity_face_liveness = 0x7f0b0058;
        public static final int activity_face_liveness_v3100 = 0x7f0b0059;
        public static final int activity_guide = 0x7f0b005a;
        public static final int activity_help = 0x7f0b005b;
        public static final int activity_invoice_info = 0x7f0b005c;
        public static final int activity_login = 0x7f0b005d;
        public static final int activity_main = 0x7f0b005e;
        public static final int activity_message = 0x7f0b005f;
        public static final int activity_mqtt_pki = 0x7f0b0060;
        public static final int activity_my_enterprise = 0x7f0b0061;
        public static final int activity_my_order = 0x7f0b0062;
        public static final int activity_password_reset = 0x7f0b0063;
        public static final int activity_password_update = 0x7f0b0064;
        public static final int activity_pay_result = 0x7f0b0065;
        public static final int activity_person_order = 0x7f0b0066;
        public static final int activity_pin_modify = 0x7f0b0067;
        public static final int activity_pki_login = 0x7f0b0068;
        public static final int activity_pki_sign = 0x7f0b0069;
        public static final int activity_register = 0x7f0b006a;
        public static final int activity_scan2 = 0x7f0b006b;
        public static final int activity_seal_manager_layout = 0x7f0b006c;
        public static final int activity_select_enterprise = 0x7f0b006d;
        public static final int activity_set_server = 0x7f0b006e;
        public static final int activity_setting = 0x7f0b006f;
        public static final int activity_sign = 0x7f0b0070;
        /**
         * The activity_spider_ entries (0x0071 to 0x0078) sit inside the activity_ group rather
         * than next to the spider_ entries from 0x00d4 on, since ordering compares whole names
         * from the first character.
         */
        public static final int activity_spider_fast_identity_verify = 0x7f0b0071;
        public static final int activity_spider_id_camera = 0x7f0b0072;
        public static final int activity_spider_identity_upload = 0x7f0b0073;
        public static final int activity_spider_identity_verify = 0x7f0b0074;
        public static final int activity_spider_js_web_view = 0x7f0b0075;
        public static final int activity_spider_video_record = 0x7f0b0076;
        public static final int activity_spider_video_record2 = 0x7f0b0077;
        public static final int activity_spider_web_view = 0x7f0b0078;
        public static final int activity_upload_corporation_mould = 0x7f0b0079;
        public static final int activity_upload_mould = 0x7f0b007a;
        public static final int activity_user_info = 0x7f0b007b;
        public static final int activity_web_view = 0x7f0b007c;
        public static final int activity_webcert_apply = 0x7f0b007d;
        public static final int activity_welcome = 0x7f0b007e;
        public static final int base_custom_action_bar = 0x7f0b007f;
        public static final int camera_loading_dialog = 0x7f0b0080;
        public static final int custom_bubble_attach_popup = 0x7f0b0081;
        public static final int custom_dialog = 0x7f0b0082;
        /**
         * The design_ entries run from 0x0083 to 0x0091, one contiguous block of 15 layouts.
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
         * dialog_loading (0x0092) follows the design_ block because "de" sorts before "di";
         * layouts with similar roles but different prefixes, such as this one, mvp_loading_view
         * (0x00c7) and spider_loading_dialog (0x00d4), end up far apart in the list.
         */
        public static final int dialog_loading = 0x7f0b0092;
        public static final int fragment_cert_auth = 0x7f0b0093;
        public static final int fragment_main = 0x7f0b0094;
        public static final int fragment_mine = 0x7f0b0095;
        public static final int include_pickerview_topbar = 0x7f0b0096;
        public static final int landscape_loading_view = 0x7f0b0097;
        public static final int layout_basepickerview = 0x7f0b0098;
        public static final int layout_toast_icon = 0x7f0b0099;
        public static final int layout_toast_text = 0x7f0b009a;
        /**
         * The material_ entries run from 0x009b to 0x00a8, 14 layouts, followed by ml_camera_scan
         * at 0x00a9 because after the shared 'm' the 'a' sorts before 'l'.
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
        public static final int ml_camera_scan = 0x7f0b00a9;
        /**
         * The mtrl_ entries form a block of 29 layouts from 0x00aa to 0x00c6; mvp_loading_view
         * follows at 0x00c7 since 't' sorts before 'v'.
         */
        public static final int mtrl_alert_dialog = 0x7f0b00aa;
        public static final int mtrl_alert_dialog_actions = 0x7f0b00ab;
        public static final int mtrl_alert_dialog_title = 0x7f0b00ac;
        public static final int mtrl_alert_select_dialog_item = 0x7f0b00ad;
        public static final int mtrl_alert_select_dialog_multichoice = 0x7f0b00ae;
        public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0b00af;
        /**
         * mtrl_calendar_day (0x00b0), mtrl_calendar_day_of_week (0x00b1) and
         * mtrl_calendar_days_of_week (0x00b2) follow the same rules: the shorter prefix first,
         * then '_' before 's'.
         */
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
        public static final int mvp_loading_view = 0x7f0b00c7;
        /**
         * The six notification_ entries take 0x00c8 through 0x00cd.
         */
        public static final int notification_action = 0x7f0b00c8;
        public static final int notification_action_tombstone = 0x7f0b00c9;
        public static final int notification_template_custom_big = 0x7f0b00ca;
        public static final int notification_template_icon_group = 0x7f0b00cb;
        public static final int notification_template_part_chronometer = 0x7f0b00cc;
        public static final int notification_template_part_time = 0x7f0b00cd;
        public static final int pickerview_options = 0x7f0b00ce;
        public static final int pickerview_time = 0x7f0b00cf;
        public static final int scan_info_list_item = 0x7f0b00d0;
        public static final int select_dialog_item_material = 0x7f0b00d1;
        public static final int select_dialog_multichoice_material = 0x7f0b00d2;
        public static final int select_dialog_singlechoice_material = 0x7f0b00d3;
        /**
         * The spider_ entries run from 0x00d4 to 0x00eb, 24 layouts. Names that mirror the
         * _xpopup_ ones still get their own IDs, for example spider_popup_divider is 0x00de while
         * _xpopup_divider is 0x0021, so swapping the prefix in code selects a different layout.
         */
        public static final int spider_loading_dialog = 0x7f0b00d4;
        public static final int spider_popup_adapter_text = 0x7f0b00d5;
        public static final int spider_popup_attach_impl_list = 0x7f0b00d6;
        public static final int spider_popup_attach_popup_view = 0x7f0b00d7;
        public static final int spider_popup_bottom_impl_list = 0x7f0b00d8;
        public static final int spider_popup_bottom_popup_view = 0x7f0b00d9;
        public static final int spider_popup_center_impl_confirm = 0x7f0b00da;
        public static final int spider_popup_center_impl_list = 0x7f0b00db;
        public static final int spider_popup_center_impl_loading = 0x7f0b00dc;
        public static final int spider_popup_center_popup_view = 0x7f0b00dd;
        public static final int spider_popup_divider = 0x7f0b00de;
        public static final int spider_popup_drawer_popup_view = 0x7f0b00df;
        public static final int spider_popup_image_viewer_popup_view = 0x7f0b00e0;
        public static final int spider_popup_part_shadow_popup_view = 0x7f0b00e1;
        public static final int spider_toast_layout = 0x7f0b00e2;
        public static final int spider_view_identity_take_picture = 0x7f0b00e3;
        public static final int spider_view_identity_upload_dialog_tip = 0x7f0b00e4;
        public static final int spider_view_liveness_collect = 0x7f0b00e5;
        public static final int spider_view_sms_verify_layout = 0x7f0b00e6;
        public static final int spider_view_step_axis_layout = 0x7f0b00e7;
        public static final int spider_view_title_layout = 0x7f0b00e8;
        public static final int spider_view_verify_result = 0x7f0b00e9;
        public static final int spider_web_view_error_page = 0x7f0b00ea;
        public static final int spider_web_view_title_layout = 0x7f0b00eb;
        public static final int splash_screen_view = 0x7f0b00ec;
        public static final int support_simple_spinner_dropdown_item = 0x7f0b00ed;
        public static final int tab_rb = 0x7f0b00ee;
        /**
         * The ten test_ entries take 0x00ef through 0x00f8 and are numbered exactly like the
         * others.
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
         * text_view_without_line_height (0x00fd) comes after text_view_with_theme_line_height
         * (0x00fc) because at the point where "with_" and "witho" differ, '_' sorts below 'o'.
         */
        public static final int text_view_with_line_height_from_appearance = 0x7f0b00f9;
        public static final int text_view_with_line_height_from_layout = 0x7f0b00fa;
        public static final int text_view_with_line_height_from_style = 0x7f0b00fb;
        public static final int text_view_with_theme_line_height = 0x7f0b00fc;
        public static final int text_view_without_line_height = 0x7f0b00fd;
        /**
         * The view_ entries are the largest block, 43 layouts from 0x00fe to 0x0128.
         */
        public static final int view_apply_layout = 0x7f0b00fe;
        public static final int view_cert_auth_item_layout = 0x7f0b00ff;
        /**
         * view_cert_auth_item_layout closes the first 256 entries at 0x00ff, and this field
         * continues at 0x0100; the count carries into the next hex digit while the 0x7f0b prefix
         * stays the same, since the entry part spans the full low 16 bits.
         */
        public static final int view_cert_auth_nodata = 0x7f0b0100;
        public static final int view_cert_cloud_tip = 0x7f0b0101;
        public static final int view_cert_cloud_tip2 = 0x7f0b0102;
        public static final int view_cert_item_layout = 0x7f0b0103;
        public static final int view_cert_online_tip = 0x7f0b0104;
        public static final int view_cert_online_tip2 = 0x7f0b0105;
        public static final int view_cert_select_item = 0x7f0b0106;
        public static final int view_cert_select_item_sign = 0x7f0b0107;
        public static final int view_cert_tip = 0x7f0b0108;
        public static final int view_cert_tip2 = 0x7f0b0109;
        public static final int view_custom_item_layout = 0x7f0b010a;
        public static final int view_custom_type_item_layout = 0x7f0b010b;
        public static final int view_customer_item_layout = 0x7f0b010c;
        public static final int view_customer_type_item_layout = 0x7f0b010d;
        public static final int view_delete_success_tip = 0x7f0b010e;
        public static final int view_enc_cert_detail_layout = 0x7f0b010f;
        public static final int view_enterprise_item_layout = 0x7f0b0110;
        public static final int view_help_item_layout = 0x7f0b0111;
        public static final int view_item_certificate_choose = 0x7f0b0112;
        public static final int view_main_apply_tip = 0x7f0b0113;
        public static final int view_main_custom_tip = 0x7f0b0114;
        public static final int view_main_text_tip = 0x7f0b0115;
        public static final int view_message_item = 0x7f0b0116;
        public static final int view_mqtt_item_layout = 0x7f0b0117;
        public static final int view_new_pin_input_dialog = 0x7f0b0118;
        public static final int view_no_seal_layout = 0x7f0b0119;
        public static final int view_none_enterprise_layout = 0x7f0b011a;
        public static final int view_none_order_layout = 0x7f0b011b;
        public static final int view_order_item_layout = 0x7f0b011c;
        public static final int view_order_pay_item = 0x7f0b011d;
        public static final int view_pin_input_dialog = 0x7f0b011e;
        public static final int view_save_pin_input_dialog = 0x7f0b011f;
        public static final int view_seal_cutomer_type_item = 0x7f0b0120;
        public static final int view_seal_item_layout = 0x7f0b0121;
        public static final int view_seal_type_item_layout = 0x7f0b0122;
        public static final int view_select_enterprise_item_layout = 0x7f0b0123;
        public static final int view_select_list_dialog = 0x7f0b0124;
        public static final int view_sign_cert_detail_layout = 0x7f0b0125;
        public static final int view_tab_bottom = 0x7f0b0126;
        public static final int view_title_bar_layout = 0x7f0b0127;
        /**
         * view_update_pin_dialog ends the list at 0x0128, decimal 296, so the class defines 297
         * IDs from 0x7f0b0000 to 0x7f0b0128; no value above 0x7f0b0128 with this prefix names a
         * layout here.
         */
        public static final int view_update_pin_dialog = 0x7f0b0128;

        /**
         * Only the class itself could call this constructor, and it never does. Because the fields
         * are inlined where they are read, a changed value here reaches other classes only after
         * they are recompiled.
         */
        private R$layout() {}
}
