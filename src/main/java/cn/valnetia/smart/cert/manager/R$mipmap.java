/*
 * Holds the integer IDs that Android assigns to this app's mipmap images, so code can pass a
 * constant such as icon_main_logo to resource APIs instead of a file name. Each value has the
 * 0xPPTTEEEE layout: package byte 0x7f, type byte 0x0d shared by every field here, and a 16-bit
 * entry index. The indices run without gaps from 0x0000 to 0x013d, one per field in the order
 * listed, which is alphabetical by name, 318 in all. Nothing is computed at run time, and the
 * class holds only constants and cannot be instantiated.
 */
package cn.valnetia.smart.cert.manager;

/**
 * Every field is a static final int set to a literal, so Java treats it as a compile-time constant
 * and copies the number into each class that reads it. A class compiled against an older build
 * keeps the older number until it is recompiled. This matters because the IDs shift whenever an
 * entry is added or removed.
 */
public final class R$mipmap {
  /**
   * This is the first entry, index 0x0000. The low 16 bits of each value are the entry's position
   * in this sorted list, so an image whose name sorts before this one would take 0x7f0d0000 and
   * push every later field up by one.
   */
  public static final int bg_init_dialog = 0x7f0d0000;

  public static final int bg_main = 0x7f0d0001;

  public static final int bg_main_tip = 0x7f0d0002;

  public static final int bg_order_price = 0x7f0d0003;

  public static final int bg_seal_com = 0x7f0d0004;

  public static final int bg_seal_person = 0x7f0d0005;

  public static final int bg_seal_type = 0x7f0d0006;

  /**
   * Starts the run down_00 to down_31: 32 fields at indices 0x0007 to 0x0026 with no gap, so frame
   * NN equals 0x7f0d0007 plus NN. For NN = 10 that gives 0x7f0d0011, the value of down_10 below.
   */
  public static final int down_00 = 0x7f0d0007;

  public static final int down_01 = 0x7f0d0008;

  public static final int down_02 = 0x7f0d0009;

  public static final int down_03 = 0x7f0d000a;

  public static final int down_04 = 0x7f0d000b;

  public static final int down_05 = 0x7f0d000c;

  public static final int down_06 = 0x7f0d000d;

  public static final int down_07 = 0x7f0d000e;

  public static final int down_08 = 0x7f0d000f;

  public static final int down_09 = 0x7f0d0010;

  public static final int down_10 = 0x7f0d0011;

  public static final int down_11 = 0x7f0d0012;

  public static final int down_12 = 0x7f0d0013;

  public static final int down_13 = 0x7f0d0014;

  public static final int down_14 = 0x7f0d0015;

  public static final int down_15 = 0x7f0d0016;

  public static final int down_16 = 0x7f0d0017;

  public static final int down_17 = 0x7f0d0018;

  public static final int down_18 = 0x7f0d0019;

  public static final int down_19 = 0x7f0d001a;

  public static final int down_20 = 0x7f0d001b;

  public static final int down_21 = 0x7f0d001c;

  public static final int down_22 = 0x7f0d001d;

  public static final int down_23 = 0x7f0d001e;

  public static final int down_24 = 0x7f0d001f;

  public static final int down_25 = 0x7f0d0020;

  public static final int down_26 = 0x7f0d0021;

  public static final int down_27 = 0x7f0d0022;

  public static final int down_28 = 0x7f0d0023;

  public static final int down_29 = 0x7f0d0024;

  public static final int down_30 = 0x7f0d0025;

  /**
   * Last of the down run, since 0x7f0d0007 + 31 = 0x7f0d0026; the next index, 0x0027, goes to
   * eye_00.
   */
  public static final int down_31 = 0x7f0d0026;

  /**
   * The run eye_00 to eye_19 holds 20 fields, fewer than the 32 in each of the down, left, right
   * and up runs. Its values are 0x7f0d0027 plus the suffix, so eye_15 is 0x27 + 15 = 0x36, giving
   * 0x7f0d0036.
   */
  public static final int eye_00 = 0x7f0d0027;

  public static final int eye_01 = 0x7f0d0028;

  public static final int eye_02 = 0x7f0d0029;

  public static final int eye_03 = 0x7f0d002a;

  public static final int eye_04 = 0x7f0d002b;

  public static final int eye_05 = 0x7f0d002c;

  public static final int eye_06 = 0x7f0d002d;

  public static final int eye_07 = 0x7f0d002e;

  public static final int eye_08 = 0x7f0d002f;

  public static final int eye_09 = 0x7f0d0030;

  public static final int eye_10 = 0x7f0d0031;

  public static final int eye_11 = 0x7f0d0032;

  public static final int eye_12 = 0x7f0d0033;

  public static final int eye_13 = 0x7f0d0034;

  public static final int eye_14 = 0x7f0d0035;

  public static final int eye_15 = 0x7f0d0036;

  public static final int eye_16 = 0x7f0d0037;

  public static final int eye_17 = 0x7f0d0038;

  public static final int eye_18 = 0x7f0d0039;

  /**
   * 0x27 + 19 = 0x3a closes the eye run, so a loop over eye frames has to stop at 19.
   */
  public static final int eye_19 = 0x7f0d003a;

  /**
   * The ic_ names come before the icon_ names because the underscore sorts before the letter o.
   * That is why the ic_ entries start at index 0x003b and icon_add only follows at 0x0046.
   */
  public static final int ic_content_clear = 0x7f0d003b;

  public static final int ic_content_invisible = 0x7f0d003c;

  public static final int ic_content_visible = 0x7f0d003d;

  public static final int ic_face_detect_close_ext = 0x7f0d003e;

  public static final int ic_face_detect_disable_sound_ext = 0x7f0d003f;

  public static final int ic_face_detect_enable_sound_ext = 0x7f0d0040;

  public static final int ic_face_detect_success = 0x7f0d0041;

  public static final int ic_launcher = 0x7f0d0042;

  public static final int ic_launcher_foreground = 0x7f0d0043;

  public static final int ic_success = 0x7f0d0044;

  public static final int ic_warning = 0x7f0d0045;

  /**
   * The icon_ names span indices 0x0046 to 0x00b9, which is 116 fields and the largest group in
   * the class.
   */
  public static final int icon_add = 0x7f0d0046;

  public static final int icon_alert_close = 0x7f0d0047;

  public static final int icon_arrow_left = 0x7f0d0048;

  public static final int icon_binder = 0x7f0d0049;

  public static final int icon_btn_less_normal = 0x7f0d004a;

  public static final int icon_btn_less_p = 0x7f0d004b;

  public static final int icon_btn_main_normal = 0x7f0d004c;

  public static final int icon_btn_main_p = 0x7f0d004d;

  public static final int icon_card_id_fornt = 0x7f0d004e;

  public static final int icon_card_id_rear = 0x7f0d004f;

  public static final int icon_cert_add = 0x7f0d0050;

  public static final int icon_cert_auth = 0x7f0d0051;

  public static final int icon_cert_ent = 0x7f0d0052;

  public static final int icon_cert_ent_online = 0x7f0d0053;

  public static final int icon_cert_my = 0x7f0d0054;

  public static final int icon_cert_use = 0x7f0d0055;

  public static final int icon_cert_user = 0x7f0d0056;

  public static final int icon_check = 0x7f0d0057;

  public static final int icon_checked = 0x7f0d0058;

  public static final int icon_collect_bottom = 0x7f0d0059;

  public static final int icon_custom = 0x7f0d005a;

  public static final int icon_decrease_grey = 0x7f0d005b;

  public static final int icon_decrease_normal = 0x7f0d005c;

  public static final int icon_decrease_press = 0x7f0d005d;

  public static final int icon_dialog_close = 0x7f0d005e;

  public static final int icon_down = 0x7f0d005f;

  /**
   * The three icon_enterprise_detail_ entries, error, success and wait, sit at 0x0060 to 0x0062
   * only because of alphabetical order. Code that maps a status to an image must name the field
   * rather than add an offset to 0x0060.
   */
  public static final int icon_enterprise_detail_error = 0x7f0d0060;

  public static final int icon_enterprise_detail_success = 0x7f0d0061;

  public static final int icon_enterprise_detail_wait = 0x7f0d0062;

  public static final int icon_enterprise_id = 0x7f0d0063;

  public static final int icon_enterprise_isuse = 0x7f0d0064;

  public static final int icon_enterprise_wait = 0x7f0d0065;

  public static final int icon_guide = 0x7f0d0066;

  /**
   * The _no and _yes pair sit next to each other at 0x0067 and 0x0068 only because their names
   * sort together. The IDs carry no built-in on/off relation, so code that swaps these images must
   * name both fields.
   */
  public static final int icon_home_guide_ischeck_no = 0x7f0d0067;

  public static final int icon_home_guide_ischeck_yes = 0x7f0d0068;

  public static final int icon_home_image_guide = 0x7f0d0069;

  public static final int icon_home_titlebar_back_agreement_return = 0x7f0d006a;

  public static final int icon_img = 0x7f0d006b;

  public static final int icon_increase_grey = 0x7f0d006c;

  public static final int icon_increase_normal = 0x7f0d006d;

  public static final int icon_increase_press = 0x7f0d006e;

  public static final int icon_main_custom = 0x7f0d006f;

  public static final int icon_main_logo = 0x7f0d0070;

  public static final int icon_main_msg = 0x7f0d0071;

  public static final int icon_main_mycert = 0x7f0d0072;

  public static final int icon_main_myenc = 0x7f0d0073;

  public static final int icon_main_order = 0x7f0d0074;

  public static final int icon_main_scan = 0x7f0d0075;

  public static final int icon_main_scan_tip = 0x7f0d0076;

  public static final int icon_main_seal = 0x7f0d0077;

  public static final int icon_main_text = 0x7f0d0078;

  public static final int icon_main_tip = 0x7f0d0079;

  public static final int icon_main_tip_close = 0x7f0d007a;

  public static final int icon_main_user = 0x7f0d007b;

  public static final int icon_mask_success = 0x7f0d007c;

  public static final int icon_message_no_read = 0x7f0d007d;

  public static final int icon_message_read = 0x7f0d007e;

  public static final int icon_mine_about = 0x7f0d007f;

  public static final int icon_mine_cloud_pass = 0x7f0d0080;

  public static final int icon_mine_help = 0x7f0d0081;

  public static final int icon_mine_password = 0x7f0d0082;

  public static final int icon_mine_right = 0x7f0d0083;

  public static final int icon_mine_seal = 0x7f0d0084;

  public static final int icon_mine_text = 0x7f0d0085;

  public static final int icon_mine_verty = 0x7f0d0086;

  public static final int icon_mycert = 0x7f0d0087;

  public static final int icon_nav_main = 0x7f0d0088;

  public static final int icon_nav_main_action = 0x7f0d0089;

  public static final int icon_nav_mine = 0x7f0d008a;

  public static final int icon_nav_mine_action = 0x7f0d008b;

  public static final int icon_nav_scan = 0x7f0d008c;

  public static final int icon_nav_title_down = 0x7f0d008d;

  public static final int icon_no_order = 0x7f0d008e;

  public static final int icon_order_email = 0x7f0d008f;

  public static final int icon_order_pay_select = 0x7f0d0090;

  public static final int icon_order_pdf = 0x7f0d0091;

  public static final int icon_order_share = 0x7f0d0092;

  public static final int icon_order_wx = 0x7f0d0093;

  public static final int icon_pay_error = 0x7f0d0094;

  public static final int icon_pay_success = 0x7f0d0095;

  public static final int icon_pay_zhifubao = 0x7f0d0096;

  public static final int icon_phone = 0x7f0d0097;

  public static final int icon_qrcode = 0x7f0d0098;

  /**
   * The four icon_radio_ entries, 0x0099 to 0x009c, sort as no, off, on, select. Each is a
   * separate image ID, so choosing a state means picking a field, not adding to a base value.
   */
  public static final int icon_radio_no = 0x7f0d0099;

  public static final int icon_radio_off = 0x7f0d009a;

  public static final int icon_radio_on = 0x7f0d009b;

  public static final int icon_radio_select = 0x7f0d009c;

  public static final int icon_scan = 0x7f0d009d;

  public static final int icon_seal = 0x7f0d009e;

  /**
   * icon_seal2 (0x009f) comes before icon_seal_edit (0x00a0) because the digit 2 sorts before the
   * underscore, so the number order does not follow the visual grouping of the names.
   */
  public static final int icon_seal2 = 0x7f0d009f;

  public static final int icon_seal_edit = 0x7f0d00a0;

  public static final int icon_select = 0x7f0d00a1;

  public static final int icon_select_help = 0x7f0d00a2;

  public static final int icon_setting = 0x7f0d00a3;

  public static final int icon_setting_quality_enter = 0x7f0d00a4;

  public static final int icon_shift_check = 0x7f0d00a5;

  public static final int icon_shift_checked = 0x7f0d00a6;

  public static final int icon_spiderid_camera_result_cancel = 0x7f0d00a7;

  public static final int icon_splash_logo = 0x7f0d00a8;

  public static final int icon_splash_name = 0x7f0d00a9;

  public static final int icon_success_star = 0x7f0d00aa;

  public static final int icon_sucess = 0x7f0d00ab;

  public static final int icon_tel = 0x7f0d00ac;

  public static final int icon_titlebar_back_p = 0x7f0d00ad;

  public static final int icon_titlebar_close = 0x7f0d00ae;

  public static final int icon_titlebar_close_p = 0x7f0d00af;

  public static final int icon_titlebar_voice1 = 0x7f0d00b0;

  public static final int icon_titlebar_voice2 = 0x7f0d00b1;

  public static final int icon_titlebar_voice_close = 0x7f0d00b2;

  public static final int icon_titlebar_voice_close_p = 0x7f0d00b3;

  public static final int icon_uid = 0x7f0d00b4;

  public static final int icon_up = 0x7f0d00b5;

  public static final int icon_update = 0x7f0d00b6;

  public static final int icon_upload_camera = 0x7f0d00b7;

  public static final int icon_user = 0x7f0d00b8;

  public static final int icon_user_img = 0x7f0d00b9;

  /**
   * The run left_00 to left_31 covers indices 0x00ba to 0x00d9. left_NN equals 0x7f0d00ba plus NN,
   * so left_20 is 0xba + 0x14 = 0xce, matching 0x7f0d00ce below.
   */
  public static final int left_00 = 0x7f0d00ba;

  public static final int left_01 = 0x7f0d00bb;

  public static final int left_02 = 0x7f0d00bc;

  public static final int left_03 = 0x7f0d00bd;

  public static final int left_04 = 0x7f0d00be;

  public static final int left_05 = 0x7f0d00bf;

  public static final int left_06 = 0x7f0d00c0;

  public static final int left_07 = 0x7f0d00c1;

  public static final int left_08 = 0x7f0d00c2;

  public static final int left_09 = 0x7f0d00c3;

  public static final int left_10 = 0x7f0d00c4;

  public static final int left_11 = 0x7f0d00c5;

  public static final int left_12 = 0x7f0d00c6;

  public static final int left_13 = 0x7f0d00c7;

  public static final int left_14 = 0x7f0d00c8;

  public static final int left_15 = 0x7f0d00c9;

  public static final int left_16 = 0x7f0d00ca;

  public static final int left_17 = 0x7f0d00cb;

  public static final int left_18 = 0x7f0d00cc;

  public static final int left_19 = 0x7f0d00cd;

  public static final int left_20 = 0x7f0d00ce;

  public static final int left_21 = 0x7f0d00cf;

  public static final int left_22 = 0x7f0d00d0;

  public static final int left_23 = 0x7f0d00d1;

  public static final int left_24 = 0x7f0d00d2;

  public static final int left_25 = 0x7f0d00d3;

  public static final int left_26 = 0x7f0d00d4;

  public static final int left_27 = 0x7f0d00d5;

  public static final int left_28 = 0x7f0d00d6;

  public static final int left_29 = 0x7f0d00d7;

  public static final int left_30 = 0x7f0d00d8;

  public static final int left_31 = 0x7f0d00d9;

  /**
   * The run mouth_00 to mouth_23 has 24 fields, 0x00da to 0x00f1, and adding 0x17 for the last one
   * gives 0xf1. Any loop over this run must stop at 23, not at 31 as the 32-frame runs allow.
   */
  public static final int mouth_00 = 0x7f0d00da;

  public static final int mouth_01 = 0x7f0d00db;

  public static final int mouth_02 = 0x7f0d00dc;

  public static final int mouth_03 = 0x7f0d00dd;

  public static final int mouth_04 = 0x7f0d00de;

  public static final int mouth_05 = 0x7f0d00df;

  public static final int mouth_06 = 0x7f0d00e0;

  public static final int mouth_07 = 0x7f0d00e1;

  public static final int mouth_08 = 0x7f0d00e2;

  public static final int mouth_09 = 0x7f0d00e3;

  public static final int mouth_10 = 0x7f0d00e4;

  public static final int mouth_11 = 0x7f0d00e5;

  public static final int mouth_12 = 0x7f0d00e6;

  public static final int mouth_13 = 0x7f0d00e7;

  public static final int mouth_14 = 0x7f0d00e8;

  public static final int mouth_15 = 0x7f0d00e9;

  public static final int mouth_16 = 0x7f0d00ea;

  public static final int mouth_17 = 0x7f0d00eb;

  public static final int mouth_18 = 0x7f0d00ec;

  public static final int mouth_19 = 0x7f0d00ed;

  public static final int mouth_20 = 0x7f0d00ee;

  public static final int mouth_21 = 0x7f0d00ef;

  public static final int mouth_22 = 0x7f0d00f0;

  public static final int mouth_23 = 0x7f0d00f1;

  /**
   * The two qrcode_ entries at 0x00f2 and 0x00f3 sit between the mouth run and the right run.
   * Because of them, frame IDs cannot be computed across run boundaries by counting on from a
   * single start value.
   */
  public static final int qrcode_default_grid_scan_line = 0x7f0d00f2;

  public static final int qrcode_default_scan_line = 0x7f0d00f3;

  /**
   * right_NN equals 0x7f0d00f4 plus NN. At right_12 the sum 0xf4 + 0x0c = 0x100 carries into the
   * third hex digit, which is still inside the 16-bit entry field, so the type byte 0x0d stays
   * intact.
   */
  public static final int right_00 = 0x7f0d00f4;

  public static final int right_01 = 0x7f0d00f5;

  public static final int right_02 = 0x7f0d00f6;

  public static final int right_03 = 0x7f0d00f7;

  public static final int right_04 = 0x7f0d00f8;

  public static final int right_05 = 0x7f0d00f9;

  public static final int right_06 = 0x7f0d00fa;

  public static final int right_07 = 0x7f0d00fb;

  public static final int right_08 = 0x7f0d00fc;

  public static final int right_09 = 0x7f0d00fd;

  public static final int right_10 = 0x7f0d00fe;

  public static final int right_11 = 0x7f0d00ff;

  public static final int right_12 = 0x7f0d0100;

  public static final int right_13 = 0x7f0d0101;

  public static final int right_14 = 0x7f0d0102;

  public static final int right_15 = 0x7f0d0103;

  public static final int right_16 = 0x7f0d0104;

  public static final int right_17 = 0x7f0d0105;

  public static final int right_18 = 0x7f0d0106;

  public static final int right_19 = 0x7f0d0107;

  public static final int right_20 = 0x7f0d0108;

  public static final int right_21 = 0x7f0d0109;

  public static final int right_22 = 0x7f0d010a;

  public static final int right_23 = 0x7f0d010b;

  public static final int right_24 = 0x7f0d010c;

  public static final int right_25 = 0x7f0d010d;

  public static final int right_26 = 0x7f0d010e;

  public static final int right_27 = 0x7f0d010f;

  public static final int right_28 = 0x7f0d0110;

  public static final int right_29 = 0x7f0d0111;

  public static final int right_30 = 0x7f0d0112;

  /**
   * 0xf4 + 31 = 0x113 ends the right run; the next index, 0x0114, goes to the spider_ group.
   */
  public static final int right_31 = 0x7f0d0113;

  /**
   * The spider_ entries, 0x0114 to 0x011d, are ten fields. spider_ic_ names sort before
   * spider_icon_ for the same underscore-before-letter reason that puts ic_ before icon_.
   */
  public static final int spider_bg_face_round = 0x7f0d0114;

  public static final int spider_camera_flash_off = 0x7f0d0115;

  public static final int spider_camera_flash_on = 0x7f0d0116;

  public static final int spider_ic_close = 0x7f0d0117;

  public static final int spider_ic_disable_sound = 0x7f0d0118;

  public static final int spider_ic_enable_sound = 0x7f0d0119;

  public static final int spider_ic_face_detect_warning = 0x7f0d011a;

  public static final int spider_ic_success = 0x7f0d011b;

  public static final int spider_ic_warning = 0x7f0d011c;

  public static final int spider_icon_camera_result_save = 0x7f0d011d;

  /**
   * The run up_00 to up_31 is the last group, 0x011e to 0x013d. up_31 = 0x11e + 0x1f = 0x13d is
   * the highest index, so the class holds 0x13d + 1 = 318 mipmap IDs.
   */
  public static final int up_00 = 0x7f0d011e;

  public static final int up_01 = 0x7f0d011f;

  public static final int up_02 = 0x7f0d0120;

  public static final int up_03 = 0x7f0d0121;

  public static final int up_04 = 0x7f0d0122;

  public static final int up_05 = 0x7f0d0123;

  public static final int up_06 = 0x7f0d0124;

  public static final int up_07 = 0x7f0d0125;

  public static final int up_08 = 0x7f0d0126;

  public static final int up_09 = 0x7f0d0127;

  public static final int up_10 = 0x7f0d0128;

  public static final int up_11 = 0x7f0d0129;

  public static final int up_12 = 0x7f0d012a;

  public static final int up_13 = 0x7f0d012b;

  public static final int up_14 = 0x7f0d012c;

  public static final int up_15 = 0x7f0d012d;

  public static final int up_16 = 0x7f0d012e;

  public static final int up_17 = 0x7f0d012f;

  public static final int up_18 = 0x7f0d0130;

  public static final int up_19 = 0x7f0d0131;

  public static final int up_20 = 0x7f0d0132;

  public static final int up_21 = 0x7f0d0133;

  public static final int up_22 = 0x7f0d0134;

  public static final int up_23 = 0x7f0d0135;

  public static final int up_24 = 0x7f0d0136;

  public static final int up_25 = 0x7f0d0137;

  public static final int up_26 = 0x7f0d0138;

  public static final int up_27 = 0x7f0d0139;

  public static final int up_28 = 0x7f0d013a;

  public static final int up_29 = 0x7f0d013b;

  public static final int up_30 = 0x7f0d013c;

  public static final int up_31 = 0x7f0d013d;

  /**
   * The private constructor keeps the class from being instantiated, so it is used only through
   * its static constants.
   */
  private R$mipmap() {}
}
