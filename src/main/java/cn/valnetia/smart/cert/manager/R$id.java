/*
 * Maps each name to a fixed int ID in a flat table of public static final int constants, with no
 * methods, no mutable state and no call order to respect. The values climb from 0x7f080000 by
 * exactly one per declaration, so every name has a distinct positive value and declaration order
 * equals numeric order. Because each field is a compile-time constant, the Java compiler copies
 * its value into any class that reads it, so a changed value only reaches code recompiled against
 * this class.
 */
package cn.valnetia.smart.cert.manager;

/** Application-level resource IDs. */
public final class R$id {
  /**
   * The private constructor stops instances from being made, and with the class final no subclass
   * can exist, so these constants are only reached statically as R$id.NAME and nothing can add to
   * or shadow the table.
   */
  private R$id() {}

  /**
   * First entry, index 0, equal to the 0x7f080000 base. For any entry, index = value − 0x7f080000,
   * and since the table stops at index 0x46f the high 16 bits are 0x7f08 for every entry while
   * value & 0xFFFF is the index. Here 0x7f080000 & 0xFFFF = 0. The all-uppercase names come first
   * because the table follows character-code order, where 'A'–'Z' (0x41–0x5A) sort below '_'
   * (0x5F) and 'a'–'z' (0x61–0x7A).
   */
  public static final int ALT = 0x7f080000;

  /**
   * Index 1. BOTTOM_END comes before BOTTOM_START because the names match up to the '_' and then
   * 'E' (0x45) sorts below 'S' (0x53); the same rule puts TOP_END (0x7f08000c) before TOP_START
   * (0x7f08000d).
   */
  public static final int BOTTOM_END = 0x7f080001;

  public static final int BOTTOM_START = 0x7f080002;

  public static final int CTRL = 0x7f080003;

  public static final int FUNCTION = 0x7f080004;

  public static final int META = 0x7f080005;

  /**
   * Index 6, value 0x7f080006. No constant anywhere in the table is 0 or negative: the smallest is
   * 0x7f080000 and the largest, 0x7f08046f, is still below Integer.MAX_VALUE (0x7fffffff), so a 0
   * or a negative int is never one of these entries.
   */
  public static final int NO_DEBUG = 0x7f080006;

  public static final int SHIFT = 0x7f080007;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are ordered by the first character after "SHOW_": 'A'
   * before 'P'. SHOW_PATH then comes before SHOW_PROGRESS because at their second differing
   * position 'A' (0x41) is below 'R' (0x52). Their values 0x7f080008, 0x7f080009 and 0x7f08000a
   * are consecutive only because no other name sorts between them.
   */
  public static final int SHOW_ALL = 0x7f080008;

  public static final int SHOW_PATH = 0x7f080009;

  public static final int SHOW_PROGRESS = 0x7f08000a;

  public static final int SYM = 0x7f08000b;

  public static final int TOP_END = 0x7f08000c;

  public static final int TOP_START = 0x7f08000d;

  /**
   * The leading underscore puts this entry between the uppercase and lowercase blocks: '_' (0x5F)
   * is above the 'T' of TOP_START and below the 'a' of accelerate. Index 14 gives 0x7f080000 + 14
   * = 0x7f08000e.
   */
  public static final int _ll_temp = 0x7f08000e;

  /**
   * First lowercase entry, index 15: 0x7f080000 + 15 = 0x7f08000f. Every name from here to the end
   * of the table begins with a lowercase letter.
   */
  public static final int accelerate = 0x7f08000f;

  /**
   * Index 16, value 0x7f080010. "accessibility_action…" sorts ahead of "accessibility_custom…"
   * because the first differing character is 'a' against 'c'.
   */
  public static final int accessibility_action_clickable_span = 0x7f080010;

  /**
   * The 32 numbered custom actions take indexes 17 through 48 (0x7f080011 to 0x7f080030), but in
   * string order, not numeric order. The suffix therefore cannot be added to this base: action_2
   * is 0x7f08001d, not 0x7f080011 + 2 = 0x7f080013.
   */
  public static final int accessibility_custom_action_0 = 0x7f080011;

  public static final int accessibility_custom_action_1 = 0x7f080012;

  /**
   * This _10 entry follows _1 directly, not _9. "_1" is a prefix of "_10" and the shorter string
   * sorts first; "_10" to "_19" then come before "_2" because '1' sorts below '2'. Index 19 gives
   * 0x7f080013.
   */
  public static final int accessibility_custom_action_10 = 0x7f080013;

  public static final int accessibility_custom_action_11 = 0x7f080014;

  public static final int accessibility_custom_action_12 = 0x7f080015;

  public static final int accessibility_custom_action_13 = 0x7f080016;

  public static final int accessibility_custom_action_14 = 0x7f080017;

  public static final int accessibility_custom_action_15 = 0x7f080018;

  public static final int accessibility_custom_action_16 = 0x7f080019;

  public static final int accessibility_custom_action_17 = 0x7f08001a;

  public static final int accessibility_custom_action_18 = 0x7f08001b;

  public static final int accessibility_custom_action_19 = 0x7f08001c;

  /**
   * Index 29, value 0x7f08001d. It sits after _0, _1 and the ten entries _10 to _19, which is
   * twelve places after _0 at index 17. The _20 to _29 group follows it in the same way.
   */
  public static final int accessibility_custom_action_2 = 0x7f08001d;

  public static final int accessibility_custom_action_20 = 0x7f08001e;

  public static final int accessibility_custom_action_21 = 0x7f08001f;

  public static final int accessibility_custom_action_22 = 0x7f080020;

  public static final int accessibility_custom_action_23 = 0x7f080021;

  public static final int accessibility_custom_action_24 = 0x7f080022;

  public static final int accessibility_custom_action_25 = 0x7f080023;

  public static final int accessibility_custom_action_26 = 0x7f080024;

  public static final int accessibility_custom_action_27 = 0x7f080025;

  public static final int accessibility_custom_action_28 = 0x7f080026;

  public static final int accessibility_custom_action_29 = 0x7f080027;

  /**
   * Index 40, value 0x7f080028. _3 follows _29 and comes before _30 and _31, which then precede
   * the single-digit _4 to _9.
   */
  public static final int accessibility_custom_action_3 = 0x7f080028;

  public static final int accessibility_custom_action_30 = 0x7f080029;

  public static final int accessibility_custom_action_31 = 0x7f08002a;

  public static final int accessibility_custom_action_4 = 0x7f08002b;

  public static final int accessibility_custom_action_5 = 0x7f08002c;

  public static final int accessibility_custom_action_6 = 0x7f08002d;

  public static final int accessibility_custom_action_7 = 0x7f08002e;

  public static final int accessibility_custom_action_8 = 0x7f08002f;

  /**
   * Last of the numbered run, index 48 (0x30). 48 − 17 + 1 = 32 entries, matching suffixes 0
   * through 31.
   */
  public static final int accessibility_custom_action_9 = 0x7f080030;

  /**
   * The order is plain alphabetical again after the numbered run. "account" sorts after every
   * "accessibility" name because at the fourth character 'o' is above 'e'. Index 49 gives
   * 0x7f080031.
   */
  public static final int account_tv = 0x7f080031;

  public static final int action_bar = 0x7f080032;

  public static final int action_bar_activity_content = 0x7f080033;

  public static final int action_bar_container = 0x7f080034;

  public static final int action_bar_root = 0x7f080035;

  public static final int action_bar_spinner = 0x7f080036;

  public static final int action_bar_subtitle = 0x7f080037;

  public static final int action_bar_title = 0x7f080038;

  public static final int action_container = 0x7f080039;

  public static final int action_context_bar = 0x7f08003a;

  public static final int action_divider = 0x7f08003b;

  public static final int action_image = 0x7f08003c;

  public static final int action_main = 0x7f08003d;

  public static final int action_menu_divider = 0x7f08003e;

  public static final int action_menu_presenter = 0x7f08003f;

  public static final int action_mine = 0x7f080040;

  public static final int action_mode_bar = 0x7f080041;

  public static final int action_mode_bar_stub = 0x7f080042;

  public static final int action_mode_close_button = 0x7f080043;

  public static final int action_text = 0x7f080044;

  /**
   * "actions" comes after all the "action_…" names, not next to "action", because 's' (0x73) sorts
   * above '_' (0x5F). Index 69 gives 0x7f080045.
   */
  public static final int actions = 0x7f080045;

  public static final int activity_chooser_view_content = 0x7f080046;

  public static final int add = 0x7f080047;

  public static final int adjust_height = 0x7f080048;

  public static final int adjust_width = 0x7f080049;

  public static final int agree_license = 0x7f08004a;

  public static final int agreement_layout = 0x7f08004b;

  public static final int alertTitle = 0x7f08004c;

  public static final int algorithm_layout = 0x7f08004d;

  public static final int alignBounds = 0x7f08004e;

  public static final int alignMargins = 0x7f08004f;

  public static final int aligned = 0x7f080050;

  public static final int all = 0x7f080051;

  public static final int always = 0x7f080052;

  public static final int animateToEnd = 0x7f080053;

  public static final int animateToStart = 0x7f080054;

  public static final int arc = 0x7f080055;

  public static final int asConfigured = 0x7f080056;

  public static final int async = 0x7f080057;

  public static final int attachPopupContainer = 0x7f080058;

  public static final int auth_list = 0x7f080059;

  public static final int auth_logo = 0x7f08005a;

  public static final int auto = 0x7f08005b;

  public static final int autoComplete = 0x7f08005c;

  public static final int autoCompleteToEnd = 0x7f08005d;

  public static final int autoCompleteToStart = 0x7f08005e;

  public static final int back = 0x7f08005f;

  public static final int back_delete = 0x7f080060;

  public static final int back_image_layout = 0x7f080061;

  public static final int back_tv = 0x7f080062;

  public static final int barrier = 0x7f080063;

  public static final int baseline = 0x7f080064;

  public static final int beginOnFirstDraw = 0x7f080065;

  public static final int beginning = 0x7f080066;

  public static final int blocking = 0x7f080067;

  public static final int bold = 0x7f080068;

  public static final int bottom = 0x7f080069;

  public static final int bottomLine = 0x7f08006a;

  public static final int bottomPopupContainer = 0x7f08006b;

  public static final int bottom_layout = 0x7f08006c;

  public static final int bounce = 0x7f08006d;

  /**
   * The bt entries run bt1, bt10, bt2 … bt9: "bt1" is a prefix of "bt10", and "bt10" sorts before
   * "bt2" because '1' is below '2'. bt1 is index 110 (0x6e), bt10 is 0x6f and bt2 is 0x70, so bt10
   * is not bt1 + 9. All bt entries also sort before every "btn" name because digits (0x30–0x39)
   * are below 'n'.
   */
  public static final int bt1 = 0x7f08006e;

  public static final int bt10 = 0x7f08006f;

  public static final int bt2 = 0x7f080070;

  public static final int bt3 = 0x7f080071;

  public static final int bt4 = 0x7f080072;

  public static final int bt5 = 0x7f080073;

  public static final int bt6 = 0x7f080074;

  public static final int bt7 = 0x7f080075;

  public static final int bt8 = 0x7f080076;

  public static final int bt9 = 0x7f080077;

  /**
   * btnCancel and btnSubmit come before every btn_ entry because both 'C' (0x43) and 'S' (0x53)
   * sort below '_' (0x5F). btnCancel is index 120, value 0x7f080078.
   */
  public static final int btnCancel = 0x7f080078;

  public static final int btnSubmit = 0x7f080079;

  /**
   * First of the btn_ group, index 122 (0x7f08007a). The group runs to btn_upload at 0x7f080095,
   * 28 entries in all.
   */
  public static final int btn_add = 0x7f08007a;

  public static final int btn_again = 0x7f08007b;

  public static final int btn_cancel = 0x7f08007c;

  public static final int btn_cause = 0x7f08007d;

  public static final int btn_close = 0x7f08007e;

  public static final int btn_commit = 0x7f08007f;

  public static final int btn_continue = 0x7f080080;

  public static final int btn_custom_add = 0x7f080081;

  public static final int btn_detail = 0x7f080082;

  public static final int btn_go_binder = 0x7f080083;

  public static final int btn_go_cert = 0x7f080084;

  public static final int btn_go_to_bind = 0x7f080085;

  public static final int btn_invoice = 0x7f080086;

  public static final int btn_login = 0x7f080087;

  public static final int btn_look_list = 0x7f080088;

  public static final int btn_look_seal = 0x7f080089;

  public static final int btn_next = 0x7f08008a;

  public static final int btn_no = 0x7f08008b;

  public static final int btn_ok = 0x7f08008c;

  public static final int btn_pay = 0x7f08008d;

  public static final int btn_reg = 0x7f08008e;

  public static final int btn_rengong = 0x7f08008f;

  public static final int btn_rest = 0x7f080090;

  public static final int btn_rest_pay = 0x7f080091;

  public static final int btn_set_seal = 0x7f080092;

  public static final int btn_submit = 0x7f080093;

  public static final int btn_tel = 0x7f080094;

  public static final int btn_upload = 0x7f080095;

  public static final int bubbleContainer = 0x7f080096;

  public static final int buttonPanel = 0x7f080097;

  public static final int button_ll = 0x7f080098;

  public static final int cache_measures = 0x7f080099;

  public static final int camera_layout = 0x7f08009a;

  public static final int camera_preview = 0x7f08009b;

  public static final int cancel_button = 0x7f08009c;

  public static final int cb_apply_license = 0x7f08009d;

  /**
   * center (index 158, 0x7f08009e) sorts before centerPopupContainer because a string sorts before
   * any longer string it is a prefix of. centerPopupContainer then sorts before center_horizontal
   * and center_vertical because 'P' (0x50) is below '_'.
   */
  public static final int center = 0x7f08009e;

  public static final int centerPopupContainer = 0x7f08009f;

  public static final int center_horizontal = 0x7f0800a0;

  public static final int center_vertical = 0x7f0800a1;

  public static final int cert_issue_tv = 0x7f0800a2;

  public static final int cert_list = 0x7f0800a3;

  public static final int cert_serial_tv = 0x7f0800a4;

  public static final int cert_status_layout = 0x7f0800a5;

  public static final int cert_status_tv = 0x7f0800a6;

  public static final int cert_subject_tv = 0x7f0800a7;

  public static final int chain = 0x7f0800a8;

  public static final int chains = 0x7f0800a9;

  public static final int check_view = 0x7f0800aa;

  public static final int checkbox = 0x7f0800ab;

  public static final int checked = 0x7f0800ac;

  public static final int chip = 0x7f0800ad;

  public static final int chip1 = 0x7f0800ae;

  public static final int chip2 = 0x7f0800af;

  public static final int chip3 = 0x7f0800b0;

  public static final int chip_group = 0x7f0800b1;

  public static final int chronometer = 0x7f0800b2;

  public static final int circle_center = 0x7f0800b3;

  /**
   * cl_ names follow circle_center because at the second character 'l' sorts above 'i'. cl_bg is
   * index 180 (0x7f0800b4), and the group ends at cl_user_info, 0x7f0800be.
   */
  public static final int cl_bg = 0x7f0800b4;

  public static final int cl_bottom = 0x7f0800b5;

  public static final int cl_mycert = 0x7f0800b6;

  public static final int cl_myenc = 0x7f0800b7;

  public static final int cl_no_binder = 0x7f0800b8;

  public static final int cl_order = 0x7f0800b9;

  public static final int cl_seal = 0x7f0800ba;

  public static final int cl_this_custom = 0x7f0800bb;

  public static final int cl_tip = 0x7f0800bc;

  public static final int cl_title = 0x7f0800bd;

  public static final int cl_user_info = 0x7f0800be;

  public static final int clear_text = 0x7f0800bf;

  public static final int clear_tv = 0x7f0800c0;

  public static final int clip_horizontal = 0x7f0800c1;

  public static final int clip_vertical = 0x7f0800c2;

  public static final int clockwise = 0x7f0800c3;

  public static final int collapseActionView = 0x7f0800c4;

  public static final int common_title_container = 0x7f0800c5;

  public static final int compatible = 0x7f0800c6;

  public static final int confirm_button = 0x7f0800c7;

  public static final int constraintLayout = 0x7f0800c8;

  public static final int container = 0x7f0800c9;

  public static final int container_layout = 0x7f0800ca;

  public static final int content = 0x7f0800cb;

  public static final int contentPanel = 0x7f0800cc;

  public static final int content_container = 0x7f0800cd;

  public static final int content_layout = 0x7f0800ce;

  public static final int contiguous = 0x7f0800cf;

  public static final int control_view = 0x7f0800d0;

  public static final int coordinator = 0x7f0800d1;

  public static final int cos = 0x7f0800d2;

  public static final int counterclockwise = 0x7f0800d3;

  public static final int current_customer_layout = 0x7f0800d4;

  public static final int custom = 0x7f0800d5;

  public static final int customPanel = 0x7f0800d6;

  public static final int cut = 0x7f0800d7;

  public static final int dark = 0x7f0800d8;

  public static final int data = 0x7f0800d9;

  public static final int data_desc = 0x7f0800da;

  public static final int data_detail = 0x7f0800db;

  public static final int data_title = 0x7f0800dc;

  public static final int date_picker_actions = 0x7f0800dd;

  public static final int day = 0x7f0800de;

  public static final int decelerate = 0x7f0800df;

  public static final int decelerateAndComplete = 0x7f0800e0;

  public static final int decor_content_parent = 0x7f0800e1;

  public static final int default_activity_button = 0x7f0800e2;

  public static final int deltaRelative = 0x7f0800e3;

  public static final int dependency_ordering = 0x7f0800e4;

  public static final int design_bottom_sheet = 0x7f0800e5;

  public static final int design_menu_item_action_area = 0x7f0800e6;

  public static final int design_menu_item_action_area_stub = 0x7f0800e7;

  public static final int design_menu_item_text = 0x7f0800e8;

  public static final int design_navigation_view = 0x7f0800e9;

  public static final int detect_close = 0x7f0800ea;

  public static final int detect_face_round = 0x7f0800eb;

  public static final int detect_result_image_layout = 0x7f0800ec;

  public static final int detect_result_image_layout2 = 0x7f0800ed;

  public static final int detect_root_layout = 0x7f0800ee;

  public static final int detect_sound = 0x7f0800ef;

  public static final int detect_success_image = 0x7f0800f0;

  public static final int detect_surface_layout = 0x7f0800f1;

  public static final int detect_surface_overlay = 0x7f0800f2;

  public static final int detect_surface_overlay_image = 0x7f0800f3;

  public static final int detect_surface_overlay_layout = 0x7f0800f4;

  public static final int detect_surface_view = 0x7f0800f5;

  public static final int detect_tips = 0x7f0800f6;

  public static final int detect_top_tips = 0x7f0800f7;

  public static final int dialog_button = 0x7f0800f8;

  public static final int dialog_cancel = 0x7f0800f9;

  /**
   * Each pin field name is directly followed by its "_label" variant because the shorter name is a
   * prefix of the longer one. Here index 250 (0x7f0800fa) is followed by
   * dialog_certificate_pin_confirm_label at 0x7f0800fb. Matching names inside one group are
   * adjacent, but that adjacency carries no other meaning.
   */
  public static final int dialog_certificate_pin_confirm = 0x7f0800fa;

  public static final int dialog_certificate_pin_confirm_label = 0x7f0800fb;

  public static final int dialog_certificate_pin_new = 0x7f0800fc;

  public static final int dialog_certificate_pin_new_label = 0x7f0800fd;

  public static final int dialog_certificate_pin_old = 0x7f0800fe;

  public static final int dialog_certificate_pin_old_label = 0x7f0800ff;

  public static final int dialog_content = 0x7f080100;

  public static final int dialog_input = 0x7f080101;

  public static final int dialog_ok = 0x7f080102;

  public static final int dialog_title = 0x7f080103;

  public static final int dialog_two_btn_container = 0x7f080104;

  public static final int dialog_view = 0x7f080105;

  public static final int dimensions = 0x7f080106;

  public static final int direct = 0x7f080107;

  public static final int disableHome = 0x7f080108;

  public static final int disablePostScroll = 0x7f080109;

  public static final int disableScroll = 0x7f08010a;

  public static final int disjoint = 0x7f08010b;

  public static final int dragDown = 0x7f08010c;

  public static final int dragEnd = 0x7f08010d;

  public static final int dragLeft = 0x7f08010e;

  public static final int dragRight = 0x7f08010f;

  public static final int dragStart = 0x7f080110;

  public static final int dragUp = 0x7f080111;

  public static final int drawerContentContainer = 0x7f080112;

  public static final int drawerLayout = 0x7f080113;

  public static final int dropdown_menu = 0x7f080114;

  /**
   * easeIn, easeInOut and easeOut follow the prefix rule and then case order. easeIn is a prefix
   * of easeInOut, and "easeI…" sorts before "easeO…" because 'I' (0x49) is below 'O' (0x4F). The
   * values are 0x7f080115 to 0x7f080117.
   */
  public static final int easeIn = 0x7f080115;

  public static final int easeInOut = 0x7f080116;

  public static final int easeOut = 0x7f080117;

  public static final int edit_query = 0x7f080118;

  public static final int elastic = 0x7f080119;

  /**
   * First of the 19 enc_ entries, index 282 (0x7f08011a) through enc_subject_layout at 0x7f08012c.
   * Prefixed and unprefixed names share no fixed offset. cert_issue_tv (0x7f0800a2) and
   * enc_cert_issue_tv (0x7f08011b) differ by 0x79, but enc_fingerprint_tv (0x7f080124) sits 0x38
   * below fingerprint_tv (0x7f08015c). Each ID must be looked up by name.
   */
  public static final int enc_algorithm_layout = 0x7f08011a;

  public static final int enc_cert_issue_tv = 0x7f08011b;

  public static final int enc_cert_layout = 0x7f08011c;

  public static final int enc_cert_serial_tv = 0x7f08011d;

  public static final int enc_cert_status_layout = 0x7f08011e;

  public static final int enc_cert_status_tv = 0x7f08011f;

  public static final int enc_cert_subject_tv = 0x7f080120;

  public static final int enc_date_layout = 0x7f080121;

  public static final int enc_date_tv = 0x7f080122;

  public static final int enc_fingerprint_layout = 0x7f080123;

  public static final int enc_fingerprint_tv = 0x7f080124;

  public static final int enc_issue_layout = 0x7f080125;

  public static final int enc_name_layout = 0x7f080126;

  public static final int enc_name_tv = 0x7f080127;

  public static final int enc_public_algorithm_tv = 0x7f080128;

  public static final int enc_secret_key_layout = 0x7f080129;

  public static final int enc_secret_key_tv = 0x7f08012a;

  public static final int enc_serial_num_layout = 0x7f08012b;

  public static final int enc_subject_layout = 0x7f08012c;

  public static final int end = 0x7f08012d;

  public static final int endToStart = 0x7f08012e;

  public static final int enterAlways = 0x7f08012f;

  public static final int enterAlwaysCollapsed = 0x7f080130;

  public static final int envelope_seal_data = 0x7f080131;

  public static final int error_description = 0x7f080132;

  public static final int error_layout = 0x7f080133;

  /**
   * First of 26 et_ entries, index 308 (0x7f080134). The group ends at et_vcode, 0x7f08014d. 0x14d
   * − 0x134 + 1 = 26.
   */
  public static final int et_account = 0x7f080134;

  public static final int et_account_name = 0x7f080135;

  public static final int et_auth_phone = 0x7f080136;

  public static final int et_bank_account = 0x7f080137;

  public static final int et_card_id = 0x7f080138;

  public static final int et_cert_cn = 0x7f080139;

  public static final int et_cert_validity = 0x7f08013a;

  public static final int et_corporation_id = 0x7f08013b;

  public static final int et_corporation_name = 0x7f08013c;

  public static final int et_coupon = 0x7f08013d;

  public static final int et_desc = 0x7f08013e;

  public static final int et_email = 0x7f08013f;

  public static final int et_enterprise_bank = 0x7f080140;

  public static final int et_enterprise_email = 0x7f080141;

  public static final int et_enterprise_id = 0x7f080142;

  public static final int et_enterprise_name = 0x7f080143;

  public static final int et_faren_name = 0x7f080144;

  public static final int et_input = 0x7f080145;

  public static final int et_name = 0x7f080146;

  public static final int et_old_pass = 0x7f080147;

  public static final int et_password = 0x7f080148;

  public static final int et_password_commit = 0x7f080149;

  public static final int et_phone = 0x7f08014a;

  public static final int et_price = 0x7f08014b;

  public static final int et_sms = 0x7f08014c;

  public static final int et_vcode = 0x7f08014d;

  public static final int exitUntilCollapsed = 0x7f08014e;

  public static final int expand_activities_button = 0x7f08014f;

  public static final int expanded_menu = 0x7f080150;

  public static final int fade = 0x7f080151;

  public static final int fast_btn = 0x7f080152;

  public static final int fast_verify_img = 0x7f080153;

  public static final int fill = 0x7f080154;

  public static final int fillCenter = 0x7f080155;

  public static final int fillEnd = 0x7f080156;

  public static final int fillStart = 0x7f080157;

  public static final int fill_horizontal = 0x7f080158;

  public static final int fill_vertical = 0x7f080159;

  public static final int filled = 0x7f08015a;

  public static final int fingerprint_layout = 0x7f08015b;

  public static final int fingerprint_tv = 0x7f08015c;

  public static final int finish_btn = 0x7f08015d;

  public static final int fitCenter = 0x7f08015e;

  public static final int fitEnd = 0x7f08015f;

  public static final int fitStart = 0x7f080160;

  public static final int fitToContents = 0x7f080161;

  public static final int fixed = 0x7f080162;

  public static final int fl_camera_option = 0x7f080163;

  public static final int fl_main = 0x7f080164;

  public static final int flip = 0x7f080165;

  public static final int floating = 0x7f080166;

  public static final int forever = 0x7f080167;

  public static final int fragment_container_view_tag = 0x7f080168;

  public static final int front_delete = 0x7f080169;

  public static final int front_image_layout = 0x7f08016a;

  public static final int fullPopupContainer = 0x7f08016b;

  public static final int ghost_view = 0x7f08016c;

  public static final int ghost_view_holder = 0x7f08016d;

  public static final int gl_seal = 0x7f08016e;

  public static final int gone = 0x7f08016f;

  public static final int graph = 0x7f080170;

  public static final int graph_wrap = 0x7f080171;

  public static final int grid = 0x7f080172;

  public static final int group_divider = 0x7f080173;

  public static final int grouping = 0x7f080174;

  public static final int groups = 0x7f080175;

  public static final int guideline = 0x7f080176;

  public static final int header_title = 0x7f080177;

  public static final int hideable = 0x7f080178;

  public static final int home = 0x7f080179;

  public static final int homeAsUp = 0x7f08017a;

  public static final int honorRequest = 0x7f08017b;

  public static final int horizon1 = 0x7f08017c;

  public static final int horizon2 = 0x7f08017d;

  public static final int horizontal = 0x7f08017e;

  public static final int hour = 0x7f08017f;

  public static final int hvChannel = 0x7f080180;

  public static final int icon = 0x7f080181;

  public static final int icon_group = 0x7f080182;

  public static final int icon_only = 0x7f080183;

  public static final int icon_zt = 0x7f080184;

  public static final int id_back_img = 0x7f080185;

  public static final int id_front_img = 0x7f080186;

  public static final int id_image = 0x7f080187;

  public static final int id_layout = 0x7f080188;

  public static final int id_number_et = 0x7f080189;

  public static final int id_tv = 0x7f08018a;

  public static final int identity_take_picture_layout = 0x7f08018b;

  public static final int ifRoom = 0x7f08018c;

  public static final int ignore = 0x7f08018d;

  public static final int ignoreRequest = 0x7f08018e;

  public static final int image = 0x7f08018f;

  public static final int imageView = 0x7f080190;

  public static final int imageView3 = 0x7f080191;

  public static final int imgToastIconImage = 0x7f080192;

  public static final int img_guide = 0x7f080193;

  public static final int immersion_fits_layout_overlap = 0x7f080194;

  public static final int immersion_navigation_bar_view = 0x7f080195;

  public static final int immersion_status_bar_view = 0x7f080196;

  public static final int info = 0x7f080197;

  public static final int inside = 0x7f080198;

  public static final int invisible = 0x7f080199;

  public static final int inward = 0x7f08019a;

  public static final int issue_layout = 0x7f08019b;

  public static final int isuse_layout = 0x7f08019c;

  public static final int italic = 0x7f08019d;

  public static final int item_certificate_choose_ca = 0x7f08019e;

  public static final int item_certificate_choose_icon = 0x7f08019f;

  public static final int item_certificate_expiration_time = 0x7f0801a0;

  public static final int item_touch_helper_previous_elevation = 0x7f0801a1;

  /**
   * First of 39 iv_ entries, index 418 (0x7f0801a2), through iv_tip_icon at 0x7f0801c8. Names that
   * share a suffix across prefixes share nothing in their values. iv_corporation1 is 0x7f0801ae,
   * ll_corporation1 is 0x7f08020f and tv_corporation1_desc is 0x7f0803bf.
   */
  public static final int iv_avatar = 0x7f0801a2;

  public static final int iv_banner = 0x7f0801a3;

  public static final int iv_bg = 0x7f0801a4;

  public static final int iv_bind_icon = 0x7f0801a5;

  public static final int iv_binder_icon = 0x7f0801a6;

  public static final int iv_camera_close = 0x7f0801a7;

  public static final int iv_camera_crop = 0x7f0801a8;

  public static final int iv_camera_flash = 0x7f0801a9;

  public static final int iv_camera_result_cancel = 0x7f0801aa;

  public static final int iv_camera_result_ok = 0x7f0801ab;

  public static final int iv_camera_take = 0x7f0801ac;

  public static final int iv_close = 0x7f0801ad;

  public static final int iv_corporation1 = 0x7f0801ae;

  public static final int iv_corporation2 = 0x7f0801af;

  public static final int iv_doc1 = 0x7f0801b0;

  public static final int iv_doc2 = 0x7f0801b1;

  public static final int iv_enterprise_id = 0x7f0801b2;

  public static final int iv_extend_tip_close = 0x7f0801b3;

  public static final int iv_icon = 0x7f0801b4;

  public static final int iv_image = 0x7f0801b5;

  public static final int iv_line = 0x7f0801b6;

  public static final int iv_login_logo = 0x7f0801b7;

  public static final int iv_logo = 0x7f0801b8;

  public static final int iv_main_bg = 0x7f0801b9;

  public static final int iv_main_logo = 0x7f0801ba;

  public static final int iv_message = 0x7f0801bb;

  public static final int iv_mine_bg = 0x7f0801bc;

  public static final int iv_mycert = 0x7f0801bd;

  public static final int iv_myenc = 0x7f0801be;

  public static final int iv_old_icon = 0x7f0801bf;

  public static final int iv_order = 0x7f0801c0;

  public static final int iv_qrlogin_icon = 0x7f0801c1;

  public static final int iv_seal = 0x7f0801c2;

  public static final int iv_seal_edit = 0x7f0801c3;

  public static final int iv_setting = 0x7f0801c4;

  public static final int iv_splash_logo = 0x7f0801c5;

  public static final int iv_splash_name = 0x7f0801c6;

  public static final int iv_tip_close = 0x7f0801c7;

  public static final int iv_tip_icon = 0x7f0801c8;

  public static final int jumpToEnd = 0x7f0801c9;

  public static final int jumpToStart = 0x7f0801ca;

  public static final int labeled = 0x7f0801cb;

  public static final int last_verify_result_tv = 0x7f0801cc;

  public static final int layout = 0x7f0801cd;

  public static final int left = 0x7f0801ce;

  public static final int leftToRight = 0x7f0801cf;

  public static final int light = 0x7f0801d0;

  public static final int line = 0x7f0801d1;

  /**
   * line, line1, line2 and line3 come before every line_ entry because digits sort below '_'.
   * line1 is index 458, value 0x7f0801d2.
   */
  public static final int line1 = 0x7f0801d2;

  public static final int line2 = 0x7f0801d3;

  public static final int line3 = 0x7f0801d4;

  /**
   * The line_ entries run in string order: line_1, line_10, line_11 … line_20 and then line_3.
   * line_9 is followed by line_90, because "line_9" is a prefix of "line_90", and then by line_h,
   * because 'h' sorts above every digit. line_0 is index 469 (0x7f0801d5) and line_90 is index 488
   * (0x7f0801e8).
   */
  public static final int line_0 = 0x7f0801d5;

  public static final int line_1 = 0x7f0801d6;

  public static final int line_10 = 0x7f0801d7;

  public static final int line_11 = 0x7f0801d8;

  public static final int line_13 = 0x7f0801d9;

  public static final int line_14 = 0x7f0801da;

  public static final int line_15 = 0x7f0801db;

  public static final int line_16 = 0x7f0801dc;

  public static final int line_17 = 0x7f0801dd;

  public static final int line_18 = 0x7f0801de;

  public static final int line_19 = 0x7f0801df;

  public static final int line_20 = 0x7f0801e0;

  public static final int line_3 = 0x7f0801e1;

  public static final int line_4 = 0x7f0801e2;

  public static final int line_5 = 0x7f0801e3;

  public static final int line_6 = 0x7f0801e4;

  public static final int line_7 = 0x7f0801e5;

  public static final int line_8 = 0x7f0801e6;

  public static final int line_9 = 0x7f0801e7;

  public static final int line_90 = 0x7f0801e8;

  public static final int line_h = 0x7f0801e9;

  public static final int linear = 0x7f0801ea;

  public static final int linearLayout = 0x7f0801eb;

  public static final int linearLayout2 = 0x7f0801ec;

  public static final int linearLayout3 = 0x7f0801ed;

  public static final int linearLayout4 = 0x7f0801ee;

  public static final int listMode = 0x7f0801ef;

  public static final int list_item = 0x7f0801f0;

  /**
   * The liveness_ block uses many of the same suffixes as the detect_ block, but with no constant
   * offset between them. liveness_close (0x7f0801f2) − detect_close (0x7f0800ea) = 0x108, while
   * liveness_tips (0x7f080200) − detect_tips (0x7f0800f6) = 0x10a, because the liveness_ block has
   * extra entries such as liveness_btn and liveness_layout.
   */
  public static final int liveness_btn = 0x7f0801f1;

  public static final int liveness_close = 0x7f0801f2;

  public static final int liveness_face_round = 0x7f0801f3;

  public static final int liveness_layout = 0x7f0801f4;

  public static final int liveness_point = 0x7f0801f5;

  public static final int liveness_result_image_layout = 0x7f0801f6;

  public static final int liveness_result_image_layout2 = 0x7f0801f7;

  public static final int liveness_root_layout = 0x7f0801f8;

  public static final int liveness_sound = 0x7f0801f9;

  public static final int liveness_success_image = 0x7f0801fa;

  public static final int liveness_surface_layout = 0x7f0801fb;

  public static final int liveness_surface_overlay = 0x7f0801fc;

  public static final int liveness_surface_overlay_image = 0x7f0801fd;

  public static final int liveness_surface_overlay_layout = 0x7f0801fe;

  public static final int liveness_surface_view = 0x7f0801ff;

  public static final int liveness_tips = 0x7f080200;

  public static final int liveness_title_tv = 0x7f080201;

  public static final int liveness_top_tips = 0x7f080202;

  public static final int liveness_tv = 0x7f080203;

  /**
   * First of 54 ll_ entries, index 516 (0x7f080204), ending at ll_version, 0x7f080239. 0x239 −
   * 0x204 + 1 = 54.
   */
  public static final int ll_account = 0x7f080204;

  public static final int ll_auth_cancel_date = 0x7f080205;

  public static final int ll_auth_date = 0x7f080206;

  public static final int ll_auth_obj = 0x7f080207;

  public static final int ll_auth_seal = 0x7f080208;

  public static final int ll_bottom = 0x7f080209;

  public static final int ll_camera_option = 0x7f08020a;

  public static final int ll_camera_result = 0x7f08020b;

  public static final int ll_category = 0x7f08020c;

  public static final int ll_cert_name = 0x7f08020d;

  public static final int ll_cert_type = 0x7f08020e;

  public static final int ll_corporation1 = 0x7f08020f;

  public static final int ll_corporation2 = 0x7f080210;

  public static final int ll_custom = 0x7f080211;

  public static final int ll_custom_list = 0x7f080212;

  public static final int ll_customer = 0x7f080213;

  public static final int ll_customer_list = 0x7f080214;

  public static final int ll_date = 0x7f080215;

  public static final int ll_desc = 0x7f080216;

  public static final int ll_doc1 = 0x7f080217;

  public static final int ll_doc2 = 0x7f080218;

  public static final int ll_enterprise = 0x7f080219;

  public static final int ll_enterprise_id = 0x7f08021a;

  public static final int ll_enterprise_id_mould = 0x7f08021b;

  public static final int ll_flow_status = 0x7f08021c;

  public static final int ll_home = 0x7f08021d;

  public static final int ll_icon = 0x7f08021e;

  public static final int ll_input_coupon = 0x7f08021f;

  public static final int ll_invoice_status = 0x7f080220;

  public static final int ll_isues = 0x7f080221;

  public static final int ll_menu_list = 0x7f080222;

  public static final int ll_mine = 0x7f080223;

  public static final int ll_name = 0x7f080224;

  public static final int ll_no_order = 0x7f080225;

  public static final int ll_no_seal = 0x7f080226;

  public static final int ll_nodata = 0x7f080227;

  public static final int ll_operator = 0x7f080228;

  public static final int ll_order_date = 0x7f080229;

  public static final int ll_ou = 0x7f08022a;

  public static final int ll_person = 0x7f08022b;

  public static final int ll_phone = 0x7f08022c;

  public static final int ll_rid = 0x7f08022d;

  public static final int ll_seal_bg = 0x7f08022e;

  public static final int ll_seal_tip = 0x7f08022f;

  public static final int ll_seal_type = 0x7f080230;

  public static final int ll_select_cert = 0x7f080231;

  public static final int ll_show_coupon = 0x7f080232;

  public static final int ll_sms = 0x7f080233;

  public static final int ll_tab_bar = 0x7f080234;

  public static final int ll_tel = 0x7f080235;

  public static final int ll_tel2 = 0x7f080236;

  public static final int ll_tip = 0x7f080237;

  public static final int ll_valid_date = 0x7f080238;

  public static final int ll_version = 0x7f080239;

  /**
   * loadProgress sorts before loading_dialog_txt because at the fifth character 'P' (0x50) is
   * below 'i' (0x69). loadview comes after both loading_ entries because 'v' is above 'i'. Index
   * 570 gives 0x7f08023a.
   */
  public static final int loadProgress = 0x7f08023a;

  public static final int loading_dialog_txt = 0x7f08023b;

  public static final int loading_progress = 0x7f08023c;

  public static final int loadview = 0x7f08023d;

  public static final int lv_data_container = 0x7f08023e;

  public static final int manual_verify_btn = 0x7f08023f;

  public static final int marquee = 0x7f080240;

  public static final int masked = 0x7f080241;

  /**
   * First of 19 material_ entries, index 578 (0x7f080242), ending at material_value_index,
   * 0x7f080254.
   */
  public static final int material_clock_display = 0x7f080242;

  public static final int material_clock_face = 0x7f080243;

  public static final int material_clock_hand = 0x7f080244;

  public static final int material_clock_period_am_button = 0x7f080245;

  public static final int material_clock_period_pm_button = 0x7f080246;

  public static final int material_clock_period_toggle = 0x7f080247;

  public static final int material_hour_text_input = 0x7f080248;

  public static final int material_hour_tv = 0x7f080249;

  public static final int material_label = 0x7f08024a;

  public static final int material_minute_text_input = 0x7f08024b;

  public static final int material_minute_tv = 0x7f08024c;

  public static final int material_textinput_timepicker = 0x7f08024d;

  public static final int material_timepicker_cancel_button = 0x7f08024e;

  public static final int material_timepicker_container = 0x7f08024f;

  public static final int material_timepicker_edit_text = 0x7f080250;

  public static final int material_timepicker_mode_button = 0x7f080251;

  public static final int material_timepicker_ok_button = 0x7f080252;

  public static final int material_timepicker_view = 0x7f080253;

  public static final int material_value_index = 0x7f080254;

  public static final int menu_layout = 0x7f080255;

  public static final int message = 0x7f080256;

  public static final int middle = 0x7f080257;

  public static final int min = 0x7f080258;

  public static final int mini = 0x7f080259;

  public static final int modify_pin_tv = 0x7f08025a;

  public static final int mohu = 0x7f08025b;

  public static final int month = 0x7f08025c;

  public static final int month_grid = 0x7f08025d;

  public static final int month_navigation_bar = 0x7f08025e;

  public static final int month_navigation_fragment_toggle = 0x7f08025f;

  public static final int month_navigation_next = 0x7f080260;

  public static final int month_navigation_previous = 0x7f080261;

  public static final int month_title = 0x7f080262;

  public static final int motion_base = 0x7f080263;

  public static final int msg_list = 0x7f080264;

  /**
   * First of 23 mtrl_ entries, index 613 (0x7f080265), ending at mtrl_view_tag_bottom_padding,
   * 0x7f08027b.
   */
  public static final int mtrl_anchor_parent = 0x7f080265;

  public static final int mtrl_calendar_day_selector_frame = 0x7f080266;

  public static final int mtrl_calendar_days_of_week = 0x7f080267;

  public static final int mtrl_calendar_frame = 0x7f080268;

  public static final int mtrl_calendar_main_pane = 0x7f080269;

  public static final int mtrl_calendar_months = 0x7f08026a;

  public static final int mtrl_calendar_selection_frame = 0x7f08026b;

  public static final int mtrl_calendar_text_input_frame = 0x7f08026c;

  public static final int mtrl_calendar_year_selector_frame = 0x7f08026d;

  public static final int mtrl_card_checked_layer_id = 0x7f08026e;

  public static final int mtrl_child_content_container = 0x7f08026f;

  public static final int mtrl_internal_children_alpha_tag = 0x7f080270;

  public static final int mtrl_motion_snapshot_view = 0x7f080271;

  public static final int mtrl_picker_fullscreen = 0x7f080272;

  public static final int mtrl_picker_header = 0x7f080273;

  public static final int mtrl_picker_header_selection_text = 0x7f080274;

  public static final int mtrl_picker_header_title_and_selection = 0x7f080275;

  public static final int mtrl_picker_header_toggle = 0x7f080276;

  public static final int mtrl_picker_text_input_date = 0x7f080277;

  public static final int mtrl_picker_text_input_range_end = 0x7f080278;

  public static final int mtrl_picker_text_input_range_start = 0x7f080279;

  public static final int mtrl_picker_title_text = 0x7f08027a;

  public static final int mtrl_view_tag_bottom_padding = 0x7f08027b;

  public static final int mtv_tip = 0x7f08027c;

  public static final int multiply = 0x7f08027d;

  public static final int name_et = 0x7f08027e;

  public static final int name_layout = 0x7f08027f;

  public static final int name_tv = 0x7f080280;

  public static final int navigation_bar_item_icon_view = 0x7f080281;

  public static final int navigation_bar_item_labels_group = 0x7f080282;

  public static final int navigation_bar_item_large_label_view = 0x7f080283;

  public static final int navigation_bar_item_small_label_view = 0x7f080284;

  public static final int navigation_header_container = 0x7f080285;

  public static final int never = 0x7f080286;

  public static final int next_btn = 0x7f080287;

  public static final int night = 0x7f080288;

  public static final int noScroll = 0x7f080289;

  public static final int no_bind_layout = 0x7f08028a;

  public static final int no_data_tip = 0x7f08028b;

  public static final int none = 0x7f08028c;

  public static final int normal = 0x7f08028d;

  public static final int notification_background = 0x7f08028e;

  public static final int notification_main_column = 0x7f08028f;

  public static final int notification_main_column_container = 0x7f080290;

  /**
   * off (0x7f080291) and on (0x7f080292) differ by one only because no name sorts between "off"
   * and "on". The difference between any two values reflects sort position alone, so no arithmetic
   * on these values should be read as a relation between the named items.
   */
  public static final int off = 0x7f080291;

  public static final int on = 0x7f080292;

  public static final int operation_layout = 0x7f080293;

  public static final int options1 = 0x7f080294;

  public static final int options2 = 0x7f080295;

  public static final int options3 = 0x7f080296;

  public static final int optionspicker = 0x7f080297;

  public static final int outline = 0x7f080298;

  public static final int outmost_container = 0x7f080299;

  public static final int outward = 0x7f08029a;

  public static final int packed = 0x7f08029b;

  public static final int page_title = 0x7f08029c;

  public static final int pager = 0x7f08029d;

  public static final int parallax = 0x7f08029e;

  public static final int parent = 0x7f08029f;

  public static final int parentPanel = 0x7f0802a0;

  public static final int parentRelative = 0x7f0802a1;

  public static final int parent_matrix = 0x7f0802a2;

  public static final int password_toggle = 0x7f0802a3;

  public static final int path = 0x7f0802a4;

  public static final int pathRelative = 0x7f0802a5;

  public static final int peekHeight = 0x7f0802a6;

  public static final int pen_big = 0x7f0802a7;

  public static final int pen_color_tv = 0x7f0802a8;

  public static final int pen_middle = 0x7f0802a9;

  public static final int pen_small = 0x7f0802aa;

  public static final int percent = 0x7f0802ab;

  public static final int performance = 0x7f0802ac;

  public static final int pg_download = 0x7f0802ad;

  public static final int phone_layout = 0x7f0802ae;

  public static final int photoViewContainer = 0x7f0802af;

  public static final int picture_preview = 0x7f0802b0;

  public static final int pin = 0x7f0802b1;

  public static final int pin_license = 0x7f0802b2;

  public static final int placeholderView = 0x7f0802b3;

  public static final int position = 0x7f0802b4;

  public static final int positionPopupContainer = 0x7f0802b5;

  public static final int postLayout = 0x7f0802b6;

  public static final int previewView = 0x7f0802b7;

  public static final int private_key = 0x7f0802b8;

  public static final int progressBar = 0x7f0802b9;

  public static final int progress_circular = 0x7f0802ba;

  public static final int progress_horizontal = 0x7f0802bb;

  public static final int public_algorithm_tv = 0x7f0802bc;

  public static final int qrcode_camera_preview = 0x7f0802bd;

  public static final int quebian = 0x7f0802be;

  public static final int radio = 0x7f0802bf;

  public static final int radioGroup = 0x7f0802c0;

  public static final int ratio = 0x7f0802c1;

  /**
   * First of the rb_ entries, index 706 (0x7f0802c2), ending at rb_sms, 0x7f0802ca: nine entries.
   */
  public static final int rb_account = 0x7f0802c2;

  public static final int rb_agree_license = 0x7f0802c3;

  public static final int rb_apply_license = 0x7f0802c4;

  public static final int rb_enterprise = 0x7f0802c5;

  public static final int rb_operator = 0x7f0802c6;

  public static final int rb_person = 0x7f0802c7;

  public static final int rb_select = 0x7f0802c8;

  public static final int rb_self = 0x7f0802c9;

  public static final int rb_sms = 0x7f0802ca;

  public static final int re_verify_btn = 0x7f0802cb;

  public static final int record_control = 0x7f0802cc;

  public static final int record_delete = 0x7f0802cd;

  public static final int record_save = 0x7f0802ce;

  public static final int record_surfaceView = 0x7f0802cf;

  public static final int record_time = 0x7f0802d0;

  public static final int rectangles = 0x7f0802d1;

  public static final int recyclerView = 0x7f0802d2;

  public static final int refresh_btn = 0x7f0802d3;

  /**
   * reg_newpin comes just before reg_newpin_commit by the prefix rule, and reg_oldpin follows
   * because 'o' sorts above 'n'. reg_newpin is index 740, value 0x7f0802d4.
   */
  public static final int reg_newpin = 0x7f0802d4;

  public static final int reg_newpin_commit = 0x7f0802d5;

  public static final int reg_oldpin = 0x7f0802d6;

  public static final int reg_password = 0x7f0802d7;

  public static final int reg_password_commit = 0x7f0802d8;

  public static final int reg_phone = 0x7f0802d9;

  public static final int reg_smscode = 0x7f0802da;

  public static final int relative_add_image_view = 0x7f0802db;

  public static final int reset_old_password = 0x7f0802dc;

  public static final int reset_password = 0x7f0802dd;

  public static final int reset_password_commit = 0x7f0802de;

  public static final int reset_phone = 0x7f0802df;

  public static final int reset_vcode = 0x7f0802e0;

  public static final int result_point = 0x7f0802e1;

  public static final int result_tip_tv = 0x7f0802e2;

  public static final int reverseSawtooth = 0x7f0802e3;

  public static final int revoke_btn = 0x7f0802e4;

  public static final int rgChannel = 0x7f0802e5;

  public static final int rg_select = 0x7f0802e6;

  public static final int rg_type = 0x7f0802e7;

  public static final int rid_tv = 0x7f0802e8;

  public static final int right = 0x7f0802e9;

  public static final int rightToLeft = 0x7f0802ea;

  public static final int right_icon = 0x7f0802eb;

  public static final int right_side = 0x7f0802ec;

  public static final int right_tv = 0x7f0802ed;

  public static final int ripple = 0x7f0802ee;

  public static final int root_layout = 0x7f0802ef;

  public static final int rounded = 0x7f0802f0;

  public static final int row_index_key = 0x7f0802f1;

  /**
   * First of the rv_ entries, index 754 (0x7f0802f2), ending at rv_topbar, 0x7f0802fc: eleven
   * entries.
   */
  public static final int rv_custom_list = 0x7f0802f2;

  public static final int rv_customer = 0x7f0802f3;

  public static final int rv_customer_list = 0x7f0802f4;

  public static final int rv_help_list = 0x7f0802f5;

  public static final int rv_list = 0x7f0802f6;

  public static final int rv_message_list = 0x7f0802f7;

  public static final int rv_pay_type = 0x7f0802f8;

  public static final int rv_price = 0x7f0802f9;

  public static final int rv_qrlogin_cert = 0x7f0802fa;

  public static final int rv_seal = 0x7f0802fb;

  public static final int rv_topbar = 0x7f0802fc;

  public static final int save_cb = 0x7f0802fd;

  public static final int save_non_transition_alpha = 0x7f0802fe;

  public static final int save_overlay_view = 0x7f0802ff;

  public static final int save_tv = 0x7f080300;

  public static final int sawtooth = 0x7f080301;

  public static final int scale = 0x7f080302;

  public static final int scan_info_label = 0x7f080303;

  public static final int scan_info_value = 0x7f080304;

  public static final int scan_iv = 0x7f080305;

  public static final int screen = 0x7f080306;

  public static final int scroll = 0x7f080307;

  public static final int scrollIndicatorDown = 0x7f080308;

  public static final int scrollIndicatorUp = 0x7f080309;

  public static final int scrollView = 0x7f08030a;

  public static final int scrollView2 = 0x7f08030b;

  public static final int scrollView3 = 0x7f08030c;

  public static final int scrollable = 0x7f08030d;

  /**
   * First of 10 search_ entries, index 782 (0x7f08030e), ending at search_voice_btn, 0x7f080317.
   */
  public static final int search_badge = 0x7f08030e;

  public static final int search_bar = 0x7f08030f;

  public static final int search_button = 0x7f080310;

  public static final int search_close_btn = 0x7f080311;

  public static final int search_edit_frame = 0x7f080312;

  public static final int search_go_btn = 0x7f080313;

  public static final int search_mag_icon = 0x7f080314;

  public static final int search_plate = 0x7f080315;

  public static final int search_src_text = 0x7f080316;

  public static final int search_voice_btn = 0x7f080317;

  public static final int second = 0x7f080318;

  public static final int secret_key_layout = 0x7f080319;

  public static final int secret_key_tv = 0x7f08031a;

  public static final int select_dialog_listview = 0x7f08031b;

  public static final int select_iv = 0x7f08031c;

  public static final int selected = 0x7f08031d;

  public static final int selection_type = 0x7f08031e;

  public static final int serial_num_layout = 0x7f08031f;

  public static final int server_btn = 0x7f080320;

  public static final int server_et = 0x7f080321;

  public static final int shanguang = 0x7f080322;

  public static final int shortcut = 0x7f080323;

  public static final int showCustom = 0x7f080324;

  public static final int showHome = 0x7f080325;

  public static final int showTitle = 0x7f080326;

  public static final int signature_iv = 0x7f080327;

  public static final int signature_layout = 0x7f080328;

  public static final int signature_pad = 0x7f080329;

  public static final int sin = 0x7f08032a;

  public static final int skipCollapsed = 0x7f08032b;

  public static final int slide = 0x7f08032c;

  public static final int sms_code_tv = 0x7f08032d;

  public static final int sms_layout = 0x7f08032e;

  public static final int sms_point = 0x7f08032f;

  public static final int sms_tv = 0x7f080330;

  public static final int sms_verify_layout = 0x7f080331;

  public static final int sms_verify_tv = 0x7f080332;

  public static final int snackbar_action = 0x7f080333;

  public static final int snackbar_text = 0x7f080334;

  public static final int snap = 0x7f080335;

  public static final int snapMargins = 0x7f080336;

  public static final int space_1 = 0x7f080337;

  public static final int space_95 = 0x7f080338;

  public static final int spacer = 0x7f080339;

  public static final int special_effects_controller_view_tag = 0x7f08033a;

  public static final int splashscreen_icon_view = 0x7f08033b;

  public static final int spline = 0x7f08033c;

  public static final int split_action_bar = 0x7f08033d;

  public static final int spread = 0x7f08033e;

  public static final int spread_inside = 0x7f08033f;

  public static final int square = 0x7f080340;

  public static final int src_atop = 0x7f080341;

  public static final int src_in = 0x7f080342;

  public static final int src_over = 0x7f080343;

  public static final int srl_list = 0x7f080344;

  public static final int standard = 0x7f080345;

  /**
   * start (index 838, 0x7f080346) is followed by startHorizontal, startToEnd and startVertical in
   * 'H' < 'T' < 'V' order. start_btn comes last, at 0x7f08034a, because '_' sorts above every
   * uppercase letter.
   */
  public static final int start = 0x7f080346;

  public static final int startHorizontal = 0x7f080347;

  public static final int startToEnd = 0x7f080348;

  public static final int startVertical = 0x7f080349;

  public static final int start_btn = 0x7f08034a;

  public static final int staticLayout = 0x7f08034b;

  public static final int staticPostLayout = 0x7f08034c;

  public static final int step_axis_layout = 0x7f08034d;

  public static final int step_cl = 0x7f08034e;

  public static final int stop = 0x7f08034f;

  public static final int stretch = 0x7f080350;

  public static final int subject_layout = 0x7f080351;

  public static final int submenuarrow = 0x7f080352;

  public static final int submit_area = 0x7f080353;

  public static final int submit_btn = 0x7f080354;

  public static final int sv = 0x7f080355;

  public static final int sv_content = 0x7f080356;

  public static final int sv_list = 0x7f080357;

  public static final int tabMode = 0x7f080358;

  /**
   * First of 13 tag_ entries, index 857 (0x7f080359), ending at
   * tag_window_insets_animation_callback, 0x7f080365.
   */
  public static final int tag_accessibility_actions = 0x7f080359;

  public static final int tag_accessibility_clickable_spans = 0x7f08035a;

  public static final int tag_accessibility_heading = 0x7f08035b;

  public static final int tag_accessibility_pane_title = 0x7f08035c;

  public static final int tag_on_apply_window_listener = 0x7f08035d;

  public static final int tag_on_receive_content_listener = 0x7f08035e;

  public static final int tag_on_receive_content_mime_types = 0x7f08035f;

  public static final int tag_screen_reader_focusable = 0x7f080360;

  public static final int tag_state_description = 0x7f080361;

  public static final int tag_transition_group = 0x7f080362;

  public static final int tag_unhandled_key_event_manager = 0x7f080363;

  public static final int tag_unhandled_key_listeners = 0x7f080364;

  public static final int tag_window_insets_animation_callback = 0x7f080365;

  public static final int test_checkbox_android_button_tint = 0x7f080366;

  public static final int test_checkbox_app_button_tint = 0x7f080367;

  public static final int test_radiobutton_android_button_tint = 0x7f080368;

  public static final int test_radiobutton_app_button_tint = 0x7f080369;

  public static final int text = 0x7f08036a;

  public static final int text2 = 0x7f08036b;

  public static final int textEnd = 0x7f08036c;

  public static final int textSpacerNoButtons = 0x7f08036d;

  public static final int textSpacerNoTitle = 0x7f08036e;

  public static final int textStart = 0x7f08036f;

  public static final int textTop = 0x7f080370;

  /**
   * The textView names sort before text_input_ because 'V' (0x56) is below '_'. text_input_ names
   * in turn sort before textinput_ because '_' (0x5F) is below 'i' (0x69). textView is index 881
   * (0x7f080371), text_input_end_icon is 0x7f080376 and textinput_counter is 0x7f080379.
   */
  public static final int textView = 0x7f080371;

  public static final int textView3 = 0x7f080372;

  public static final int textView4 = 0x7f080373;

  public static final int textView6 = 0x7f080374;

  public static final int textView7 = 0x7f080375;

  public static final int text_input_end_icon = 0x7f080376;

  public static final int text_input_error_icon = 0x7f080377;

  public static final int text_input_start_icon = 0x7f080378;

  public static final int textinput_counter = 0x7f080379;

  public static final int textinput_error = 0x7f08037a;

  public static final int textinput_helper_text = 0x7f08037b;

  public static final int textinput_placeholder = 0x7f08037c;

  public static final int textinput_prefix_text = 0x7f08037d;

  public static final int textinput_suffix_text = 0x7f08037e;

  public static final int time = 0x7f08037f;

  public static final int timepicker = 0x7f080380;

  public static final int tip_tv = 0x7f080381;

  /**
   * title (index 898, 0x7f080382) comes before titleDividerNoCustom because a prefix sorts first.
   * titleDividerNoCustom then comes before title_bar because 'D' is below '_'.
   */
  public static final int title = 0x7f080382;

  public static final int titleDividerNoCustom = 0x7f080383;

  public static final int title_bar = 0x7f080384;

  public static final int title_container = 0x7f080385;

  public static final int title_layout = 0x7f080386;

  public static final int title_template = 0x7f080387;

  public static final int title_tv = 0x7f080388;

  public static final int toast_msg_tv = 0x7f080389;

  public static final int toggle = 0x7f08038a;

  public static final int toolbar = 0x7f08038b;

  public static final int top = 0x7f08038c;

  public static final int topPanel = 0x7f08038d;

  public static final int top_view = 0x7f08038e;

  public static final int touch_outside = 0x7f08038f;

  public static final int transitionToEnd = 0x7f080390;

  public static final int transitionToStart = 0x7f080391;

  public static final int transition_current_scene = 0x7f080392;

  public static final int transition_layout_save = 0x7f080393;

  public static final int transition_position = 0x7f080394;

  public static final int transition_scene_layoutid_cache = 0x7f080395;

  public static final int transition_transform = 0x7f080396;

  public static final int transparent = 0x7f080397;

  public static final int triangle = 0x7f080398;

  /**
   * tv1 to tv9 come first, then tvDialogLoadingContent, tvTitle and tvToastIconContent, then
   * tv_about, following digits < uppercase < '_'. tv1 is index 921 (0x7f080399). tv10 is
   * 0x7f08039a and tv2 is 0x7f08039b, so the digit suffix again cannot be added to tv1.
   */
  public static final int tv1 = 0x7f080399;

  public static final int tv10 = 0x7f08039a;

  public static final int tv2 = 0x7f08039b;

  public static final int tv3 = 0x7f08039c;

  public static final int tv4 = 0x7f08039d;

  public static final int tv5 = 0x7f08039e;

  public static final int tv6 = 0x7f08039f;

  public static final int tv7 = 0x7f0803a0;

  public static final int tv8 = 0x7f0803a1;

  public static final int tv9 = 0x7f0803a2;

  public static final int tvDialogLoadingContent = 0x7f0803a3;

  public static final int tvTitle = 0x7f0803a4;

  public static final int tvToastIconContent = 0x7f0803a5;

  /**
   * First of 149 tv_ entries, index 934 (0x7f0803a6), ending at tv_yinsi, index 1082 (0x7f08043a).
   * 1082 − 934 + 1 = 149, the largest single-prefix group in the table.
   */
  public static final int tv_about = 0x7f0803a6;

  public static final int tv_action = 0x7f0803a7;

  public static final int tv_add_new_customer = 0x7f0803a8;

  public static final int tv_applies = 0x7f0803a9;

  public static final int tv_auth = 0x7f0803aa;

  public static final int tv_auth_manage = 0x7f0803ab;

  public static final int tv_banquan = 0x7f0803ac;

  public static final int tv_binder_top = 0x7f0803ad;

  public static final int tv_break_login = 0x7f0803ae;

  public static final int tv_cancel = 0x7f0803af;

  public static final int tv_cancel_date = 0x7f0803b0;

  public static final int tv_cardid = 0x7f0803b1;

  public static final int tv_cardid_lable = 0x7f0803b2;

  public static final int tv_cert_name_att = 0x7f0803b3;

  public static final int tv_cert_type = 0x7f0803b4;

  public static final int tv_cert_type_lable = 0x7f0803b5;

  public static final int tv_cloud_pass = 0x7f0803b6;

  public static final int tv_col1 = 0x7f0803b7;

  public static final int tv_col2 = 0x7f0803b8;

  public static final int tv_col3 = 0x7f0803b9;

  public static final int tv_col4 = 0x7f0803ba;

  public static final int tv_col5 = 0x7f0803bb;

  public static final int tv_col6 = 0x7f0803bc;

  public static final int tv_confirm = 0x7f0803bd;

  public static final int tv_content = 0x7f0803be;

  public static final int tv_corporation1_desc = 0x7f0803bf;

  public static final int tv_corporation1_tit = 0x7f0803c0;

  public static final int tv_corporation2_desc = 0x7f0803c1;

  public static final int tv_corporation2_tit = 0x7f0803c2;

  public static final int tv_coupon_count = 0x7f0803c3;

  public static final int tv_coupon_verify = 0x7f0803c4;

  public static final int tv_current_customer_label = 0x7f0803c5;

  public static final int tv_custom = 0x7f0803c6;

  public static final int tv_custom_add = 0x7f0803c7;

  public static final int tv_custom_lable = 0x7f0803c8;

  public static final int tv_custom_list_tit = 0x7f0803c9;

  public static final int tv_custom_name = 0x7f0803ca;

  public static final int tv_custom_title = 0x7f0803cb;

  public static final int tv_customer = 0x7f0803cc;

  public static final int tv_customer_list_hint = 0x7f0803cd;

  public static final int tv_customer_name = 0x7f0803ce;

  public static final int tv_customer_title = 0x7f0803cf;

  public static final int tv_cutomer_title = 0x7f0803d0;

  public static final int tv_data = 0x7f0803d1;

  public static final int tv_data_lable = 0x7f0803d2;

  public static final int tv_date = 0x7f0803d3;

  public static final int tv_delelte_acc = 0x7f0803d4;

  public static final int tv_desc = 0x7f0803d5;

  public static final int tv_desc1 = 0x7f0803d6;

  public static final int tv_desc2 = 0x7f0803d7;

  public static final int tv_desc_more = 0x7f0803d8;

  public static final int tv_doc1_desc = 0x7f0803d9;

  public static final int tv_doc1_tit = 0x7f0803da;

  public static final int tv_doc2_desc = 0x7f0803db;

  public static final int tv_doc2_tit = 0x7f0803dc;

  public static final int tv_enterprise_email = 0x7f0803dd;

  public static final int tv_enterprise_id = 0x7f0803de;

  public static final int tv_enterprise_id_lable = 0x7f0803df;

  public static final int tv_enterprise_name = 0x7f0803e0;

  public static final int tv_enterprise_name_lable = 0x7f0803e1;

  public static final int tv_error = 0x7f0803e2;

  public static final int tv_exit = 0x7f0803e3;

  public static final int tv_faren_name = 0x7f0803e4;

  public static final int tv_faren_name_lable = 0x7f0803e5;

  public static final int tv_flow_status = 0x7f0803e6;

  public static final int tv_form = 0x7f0803e7;

  public static final int tv_form_lable = 0x7f0803e8;

  public static final int tv_go_bind = 0x7f0803e9;

  public static final int tv_go_binder = 0x7f0803ea;

  public static final int tv_go_to_bind_tip = 0x7f0803eb;

  public static final int tv_guide1 = 0x7f0803ec;

  public static final int tv_guide2 = 0x7f0803ed;

  public static final int tv_header_bottom_diver = 0x7f0803ee;

  public static final int tv_help = 0x7f0803ef;

  public static final int tv_info_title = 0x7f0803f0;

  public static final int tv_invoice_email = 0x7f0803f1;

  public static final int tv_invoice_name = 0x7f0803f2;

  public static final int tv_invoice_status = 0x7f0803f3;

  public static final int tv_isuse = 0x7f0803f4;

  public static final int tv_isuse_lable = 0x7f0803f5;

  public static final int tv_item_title = 0x7f0803f6;

  public static final int tv_jump_content = 0x7f0803f7;

  public static final int tv_know_us = 0x7f0803f8;

  public static final int tv_lable = 0x7f0803f9;

  public static final int tv_link = 0x7f0803fa;

  public static final int tv_logo = 0x7f0803fb;

  public static final int tv_main_sola = 0x7f0803fc;

  public static final int tv_mine_real = 0x7f0803fd;

  public static final int tv_more = 0x7f0803fe;

  public static final int tv_mycert = 0x7f0803ff;

  public static final int tv_myenc = 0x7f080400;

  public static final int tv_name = 0x7f080401;

  public static final int tv_no_bind = 0x7f080402;

  public static final int tv_no_binder = 0x7f080403;

  public static final int tv_obj = 0x7f080404;

  public static final int tv_ok = 0x7f080405;

  public static final int tv_old_title = 0x7f080406;

  public static final int tv_order = 0x7f080407;

  public static final int tv_order_count = 0x7f080408;

  public static final int tv_order_date = 0x7f080409;

  public static final int tv_pack = 0x7f08040a;

  public static final int tv_pager_indicator = 0x7f08040b;

  public static final int tv_password = 0x7f08040c;

  public static final int tv_payment_tip = 0x7f08040d;

  public static final int tv_pg_val = 0x7f08040e;

  public static final int tv_phone = 0x7f08040f;

  /**
   * tv_pirce (0x7f080410) and tv_price (0x7f080411) are separate constants with different values.
   * Every constant here is a plain int, so the compiler accepts any of them, or any other int,
   * wherever one is expected and gives no check that the right name was picked.
   */
  public static final int tv_pirce = 0x7f080410;

  public static final int tv_price = 0x7f080411;

  public static final int tv_qrlogin_select = 0x7f080412;

  public static final int tv_qrlogin_title = 0x7f080413;

  public static final int tv_qrlogin_title2 = 0x7f080414;

  public static final int tv_register = 0x7f080415;

  public static final int tv_right = 0x7f080416;

  public static final int tv_save = 0x7f080417;

  public static final int tv_seal = 0x7f080418;

  public static final int tv_seal_desc = 0x7f080419;

  public static final int tv_seal_tit = 0x7f08041a;

  public static final int tv_seal_title = 0x7f08041b;

  public static final int tv_seal_type = 0x7f08041c;

  public static final int tv_select_enterprise = 0x7f08041d;

  public static final int tv_select_tit = 0x7f08041e;

  public static final int tv_sf_list_dialog_cancel = 0x7f08041f;

  public static final int tv_show_data = 0x7f080420;

  public static final int tv_show_demo = 0x7f080421;

  public static final int tv_sign = 0x7f080422;

  public static final int tv_solga = 0x7f080423;

  public static final int tv_splash_copyright = 0x7f080424;

  public static final int tv_splash_sola = 0x7f080425;

  public static final int tv_status = 0x7f080426;

  public static final int tv_sum_lable = 0x7f080427;

  public static final int tv_sum_pirce = 0x7f080428;

  public static final int tv_sum_price = 0x7f080429;

  public static final int tv_tel = 0x7f08042a;

  public static final int tv_tel2 = 0x7f08042b;

  public static final int tv_text = 0x7f08042c;

  public static final int tv_text_name = 0x7f08042d;

  public static final int tv_this_custom = 0x7f08042e;

  public static final int tv_time = 0x7f08042f;

  public static final int tv_tit = 0x7f080430;

  public static final int tv_title = 0x7f080431;

  public static final int tv_title_lable = 0x7f080432;

  public static final int tv_user = 0x7f080433;

  public static final int tv_user_agreement = 0x7f080434;

  public static final int tv_user_license = 0x7f080435;

  public static final int tv_user_privacy = 0x7f080436;

  public static final int tv_valid_date = 0x7f080437;

  public static final int tv_version = 0x7f080438;

  public static final int tv_wx_share = 0x7f080439;

  public static final int tv_yinsi = 0x7f08043a;

  public static final int unchecked = 0x7f08043b;

  public static final int uniform = 0x7f08043c;

  public static final int unlabeled = 0x7f08043d;

  public static final int up = 0x7f08043e;

  public static final int upload_id_tv = 0x7f08043f;

  public static final int upload_iv = 0x7f080440;

  public static final int upload_point = 0x7f080441;

  public static final int useLogo = 0x7f080442;

  public static final int user_info_layout = 0x7f080443;

  public static final int user_license = 0x7f080444;

  /**
   * v_bottom and the other v_ names sort before valid_img_layout because '_' (0x5F) is below 'a'
   * (0x61). v_bottom is index 1093, value 0x7f080445.
   */
  public static final int v_bottom = 0x7f080445;

  public static final int v_line = 0x7f080446;

  public static final int v_line2 = 0x7f080447;

  public static final int v_line3 = 0x7f080448;

  public static final int valid_img_layout = 0x7f080449;

  public static final int verify_result_layout = 0x7f08044a;

  public static final int verify_result_tv = 0x7f08044b;

  public static final int vertical = 0x7f08044c;

  public static final int video_ll = 0x7f08044d;

  public static final int video_view = 0x7f08044e;

  /**
   * view (index 1103, 0x7f08044f) comes before view2, then view_bg and the other view_ names,
   * because a prefix sorts first and digits sort below '_'.
   */
  public static final int view = 0x7f08044f;

  public static final int view2 = 0x7f080450;

  public static final int view_bg = 0x7f080451;

  public static final int view_camera_bottom_tip = 0x7f080452;

  public static final int view_divider = 0x7f080453;

  public static final int view_live_bg = 0x7f080454;

  public static final int view_offset_helper = 0x7f080455;

  public static final int view_tip = 0x7f080456;

  public static final int view_tree_lifecycle_owner = 0x7f080457;

  public static final int view_tree_saved_state_registry_owner = 0x7f080458;

  public static final int view_tree_view_model_store_owner = 0x7f080459;

  public static final int viewfinderView = 0x7f08045a;

  public static final int visible = 0x7f08045b;

  public static final int visible_removing_fragment_view_tag = 0x7f08045c;

  public static final int vl_register = 0x7f08045d;

  public static final int vpNewsList = 0x7f08045e;

  public static final int vv_divider = 0x7f08045f;

  /**
   * weChat sorts before web_view because 'C' (0x43) is below 'b' (0x62). web_view sorts before
   * webview because '_' is below 'v'. weChat is index 1120, value 0x7f080460.
   */
  public static final int weChat = 0x7f080460;

  public static final int web_view = 0x7f080461;

  public static final int webview = 0x7f080462;

  public static final int wheelview = 0x7f080463;

  public static final int wide = 0x7f080464;

  public static final int withText = 0x7f080465;

  public static final int withinBounds = 0x7f080466;

  public static final int wrap = 0x7f080467;

  public static final int wrap_content = 0x7f080468;

  /**
   * The xpopup_ entries run button, content, divider, divider1, divider2, with the bare divider
   * first by the prefix rule. xpopup_button is index 1129 (0x7f080469) and xpopup_divider2 is
   * 0x7f08046d.
   */
  public static final int xpopup_button = 0x7f080469;

  public static final int xpopup_content = 0x7f08046a;

  public static final int xpopup_divider = 0x7f08046b;

  public static final int xpopup_divider1 = 0x7f08046c;

  public static final int xpopup_divider2 = 0x7f08046d;

  public static final int year = 0x7f08046e;

  /**
   * Last entry, index 1135 (0x7f08046f), making 1136 constants in all. Keeping the table sorted
   * and gap-free means any inserted name moves every later value up by one. A name sorting before
   * ALT would make ALT 0x7f080001 and this entry 0x7f080470, and classes compiled before the
   * change would keep the old numbers.
   */
  public static final int zero_corner_chip = 0x7f08046f;
}
