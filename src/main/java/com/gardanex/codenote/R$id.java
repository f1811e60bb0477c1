/*
 * Holds a flat table of 779 named int constants in one final class, with no methods and no state
 * that changes. Values run one after another from 0x7f080000 to 0x7f08030a in the same order as
 * the names. The names are sorted by character code, so uppercase letters come before an
 * underscore, and an underscore comes before lowercase letters. Each field is a static final int
 * set to a literal, so it is a compile-time constant: code that reads it gets the value inlined,
 * and it can serve as a case label in a switch.
 */
package com.gardanex.codenote;

/**
 * Marked final, so no subclass can hide these fields with static fields of the same name. The
 * dollar sign is part of the class name, so source that names the class directly writes R$id, for
 * example R$id.toolbar.
 */
public final class R$id {
  /**
   * ALT holds the lowest value. Each later constant equals 0x7f080000 plus its zero-based position
   * in this list: BOTTOM_END at position 1 is 0x7f080001, and dimensions at position 256 is
   * 0x7f080100. The top bit of every value is clear, so each is a positive int, and signed
   * comparison orders them the same way as their hex form.
   */
  public static final int ALT = 0x7f080000;

  /**
   * Values follow name order. A new name placed between ALT and BOTTOM_END, with the run kept
   * unbroken, would move this value and every later one up by one. Callers hold inlined copies, so
   * any class that is not recompiled would still use the old numbers.
   */
  public static final int BOTTOM_END = 0x7f080001;

  public static final int BOTTOM_START = 0x7f080002;

  public static final int CTRL = 0x7f080003;

  /**
   * No two values are equal, so any group of these constants can stand together as case labels in
   * one switch without a duplicate-label error.
   */
  public static final int FUNCTION = 0x7f080004;

  public static final int META = 0x7f080005;

  /**
   * MultiWave comes after META and before NO_DEBUG because sorting compares character codes. The
   * second letters are 'E' (0x45) and 'u' (0x75), and uppercase 'E' is the lower code.
   */
  public static final int MultiWave = 0x7f080006;

  public static final int NO_DEBUG = 0x7f080007;

  public static final int Oval = 0x7f080008;

  public static final int PairWave = 0x7f080009;

  /**
   * Rect at 0x7f08000a and rectangles at 0x7f080235 are separate constants. Names are
   * case-sensitive, and uppercase initials sort ahead of every lowercase initial, which puts these
   * two 555 places apart.
   */
  public static final int Rect = 0x7f08000a;

  public static final int RoundRect = 0x7f08000b;

  public static final int SHIFT = 0x7f08000c;

  public static final int SHOW_ALL = 0x7f08000d;

  public static final int SHOW_PATH = 0x7f08000e;

  public static final int SHOW_PROGRESS = 0x7f08000f;

  public static final int SYM = 0x7f080010;

  public static final int TOP_END = 0x7f080011;

  public static final int TOP_START = 0x7f080012;

  /**
   * accelerate is the first name with a lowercase initial, at position 19 (0x13). The 19
   * uppercase-initial names above it fill positions 0 through 18, ending with TOP_START at
   * 0x7f080012.
   */
  public static final int accelerate = 0x7f080013;

  public static final int accessibility_action_clickable_span = 0x7f080014;

  /**
   * The 32 accessibility_custom_action_* constants are ordered by their text, not by their number,
   * so the suffix can't be added to a base value. For example, _0 is 0x7f080015, _1 is 0x7f080016,
   * and _10 is 0x7f080017, ahead of _2.
   */
  public static final int accessibility_custom_action_0 = 0x7f080015;

  public static final int accessibility_custom_action_1 = 0x7f080016;

  public static final int accessibility_custom_action_10 = 0x7f080017;

  public static final int accessibility_custom_action_11 = 0x7f080018;

  public static final int accessibility_custom_action_12 = 0x7f080019;

  public static final int accessibility_custom_action_13 = 0x7f08001a;

  public static final int accessibility_custom_action_14 = 0x7f08001b;

  public static final int accessibility_custom_action_15 = 0x7f08001c;

  public static final int accessibility_custom_action_16 = 0x7f08001d;

  public static final int accessibility_custom_action_17 = 0x7f08001e;

  public static final int accessibility_custom_action_18 = 0x7f08001f;

  public static final int accessibility_custom_action_19 = 0x7f080020;

  /**
   * _2 lands at 0x7f080021, eleven places after _1 (0x7f080016), because the ten names _10 through
   * _19 sort between them.
   */
  public static final int accessibility_custom_action_2 = 0x7f080021;

  public static final int accessibility_custom_action_20 = 0x7f080022;

  public static final int accessibility_custom_action_21 = 0x7f080023;

  public static final int accessibility_custom_action_22 = 0x7f080024;

  public static final int accessibility_custom_action_23 = 0x7f080025;

  public static final int accessibility_custom_action_24 = 0x7f080026;

  public static final int accessibility_custom_action_25 = 0x7f080027;

  public static final int accessibility_custom_action_26 = 0x7f080028;

  public static final int accessibility_custom_action_27 = 0x7f080029;

  public static final int accessibility_custom_action_28 = 0x7f08002a;

  public static final int accessibility_custom_action_29 = 0x7f08002b;

  public static final int accessibility_custom_action_3 = 0x7f08002c;

  /**
   * _30 and _31 sit at 0x7f08002d and 0x7f08002e. That places them between _3 (0x7f08002c) and _4
   * (0x7f08002f), by the same text order as the lower numbers.
   */
  public static final int accessibility_custom_action_30 = 0x7f08002d;

  public static final int accessibility_custom_action_31 = 0x7f08002e;

  public static final int accessibility_custom_action_4 = 0x7f08002f;

  public static final int accessibility_custom_action_5 = 0x7f080030;

  public static final int accessibility_custom_action_6 = 0x7f080031;

  public static final int accessibility_custom_action_7 = 0x7f080032;

  public static final int accessibility_custom_action_8 = 0x7f080033;

  /**
   * _9 closes the run at 0x7f080034. The group spans 0x7f080015 to 0x7f080034, which is 0x20 = 32
   * values for suffixes 0 through 31.
   */
  public static final int accessibility_custom_action_9 = 0x7f080034;

  /**
   * action0 precedes action_bar because the digit '0' (0x30) has a lower code than '_' (0x5f).
   */
  public static final int action0 = 0x7f080035;

  public static final int action_bar = 0x7f080036;

  public static final int action_bar_activity_content = 0x7f080037;

  public static final int action_bar_container = 0x7f080038;

  public static final int action_bar_root = 0x7f080039;

  public static final int action_bar_spinner = 0x7f08003a;

  public static final int action_bar_subtitle = 0x7f08003b;

  public static final int action_bar_title = 0x7f08003c;

  public static final int action_container = 0x7f08003d;

  public static final int action_context_bar = 0x7f08003e;

  public static final int action_divider = 0x7f08003f;

  public static final int action_image = 0x7f080040;

  public static final int action_menu_divider = 0x7f080041;

  public static final int action_menu_presenter = 0x7f080042;

  public static final int action_mode_bar = 0x7f080043;

  public static final int action_mode_bar_stub = 0x7f080044;

  public static final int action_mode_close_button = 0x7f080045;

  public static final int action_text = 0x7f080046;

  /**
   * actions comes after every action_* name because '_' (0x5f) sorts before 's' (0x73).
   */
  public static final int actions = 0x7f080047;

  /**
   * Names that share the prefix activity split into three blocks by the character that follows it.
   * Uppercase comes first (activityBackup* from 0x7f080048), then underscore (activity_* from
   * 0x7f08004b), then lowercase (activitybendick* from 0x7f080058).
   */
  public static final int activityBackupCkCodeCodeView1 = 0x7f080048;

  public static final int activityBackupCkCodeTextView1 = 0x7f080049;

  public static final int activityBackupCkCodeToolbar1 = 0x7f08004a;

  public static final int activity_chooser_view_content = 0x7f08004b;

  /**
   * activity_chooser_view_content precedes activity_ckcode_main_tablayout since 'h' < 'k'. The
   * three activity_ckcode_main_* names then run tablayout, toolbar, viewpager at 0x7f08004c to
   * 0x7f08004e.
   */
  public static final int activity_ckcode_main_tablayout = 0x7f08004c;

  public static final int activity_ckcode_main_toolbar = 0x7f08004d;

  public static final int activity_ckcode_main_viewpager = 0x7f08004e;

  public static final int activity_code_fab = 0x7f08004f;

  public static final int activity_editdataTextView1 = 0x7f080050;

  public static final int activity_editdataTextView2 = 0x7f080051;

  public static final int activity_licensing_toolbar = 0x7f080052;

  public static final int activity_login_qqlogin = 0x7f080053;

  /**
   * activity_sound_code_rv and activity_sound_code_toolbar come before activity_sound_swipe
   * because "sound_c" sorts before "sound_s".
   */
  public static final int activity_sound_code_rv = 0x7f080054;

  public static final int activity_sound_code_toolbar = 0x7f080055;

  public static final int activity_sound_swipe = 0x7f080056;

  public static final int activity_upload_sound_code_toolbar = 0x7f080057;

  /**
   * This is the first name of the lowercase block after the activity prefix. It follows
   * activity_upload_sound_code_toolbar (0x7f080057) because 'b' (0x62) is higher than '_' (0x5f).
   */
  public static final int activitybendickcodeCodeView1 = 0x7f080058;

  public static final int activitybendickcodeTextView1 = 0x7f080059;

  public static final int activitybendickcodeToolbar1 = 0x7f08005a;

  public static final int activitycodeSwipeRefreshLayout1 = 0x7f08005b;

  public static final int activitycommentHighLightEditor1 = 0x7f08005c;

  public static final int activitycommentImageView1 = 0x7f08005d;

  public static final int activitycommentTextView1 = 0x7f08005e;

  public static final int activitycommentTextView2 = 0x7f08005f;

  public static final int activitycommentTextView3 = 0x7f080060;

  public static final int activitycommentToolbar1 = 0x7f080061;

  public static final int activityjavacodeRecyclerView1 = 0x7f080062;

  public static final int activityjavacodeToolbar1 = 0x7f080063;

  public static final int activitymycodeTabLayout1 = 0x7f080064;

  public static final int activitymycodeToolbar1 = 0x7f080065;

  public static final int activitymycodeViewPager1 = 0x7f080066;

  public static final int activitystarRecyclerView = 0x7f080067;

  public static final int activitystarSwipeRefreshLayout1 = 0x7f080068;

  public static final int activitystarToolbar1 = 0x7f080069;

  /**
   * activitythemeLinearLayout1 through activitythemeLinearLayout8 each have a single-digit suffix,
   * so text order matches numeric order here. Their values run 0x7f08006a to 0x7f080071, and
   * LinearLayout1 plus n minus 1 equals LinearLayoutn for n from 1 to 8.
   */
  public static final int activitythemeLinearLayout1 = 0x7f08006a;

  public static final int activitythemeLinearLayout2 = 0x7f08006b;

  public static final int activitythemeLinearLayout3 = 0x7f08006c;

  public static final int activitythemeLinearLayout4 = 0x7f08006d;

  public static final int activitythemeLinearLayout5 = 0x7f08006e;

  public static final int activitythemeLinearLayout6 = 0x7f08006f;

  public static final int activitythemeLinearLayout7 = 0x7f080070;

  public static final int activitythemeLinearLayout8 = 0x7f080071;

  /**
   * activitythemeToolbar1 follows the eight layout constants because 'T' (0x54) is higher than 'L'
   * (0x4c).
   */
  public static final int activitythemeToolbar1 = 0x7f080072;

  public static final int add = 0x7f080073;

  public static final int add_icon_rec = 0x7f080074;

  public static final int add_image_rec = 0x7f080075;

  public static final int alertTitle = 0x7f080076;

  public static final int aligned = 0x7f080077;

  public static final int all = 0x7f080078;

  public static final int always = 0x7f080079;

  public static final int android = 0x7f08007a;

  public static final int animateToEnd = 0x7f08007b;

  public static final int animateToStart = 0x7f08007c;

  public static final int appbar = 0x7f08007d;

  public static final int asConfigured = 0x7f08007e;

  public static final int async = 0x7f08007f;

  public static final int author = 0x7f080080;

  public static final int auto = 0x7f080081;

  public static final int autoComplete = 0x7f080082;

  public static final int autoCompleteToEnd = 0x7f080083;

  public static final int autoCompleteToStart = 0x7f080084;

  public static final int auto_panel_icon = 0x7f080085;

  public static final int auto_panel_text = 0x7f080086;

  public static final int back = 0x7f080087;

  public static final int background_style_default = 0x7f080088;

  public static final int background_style_ripple = 0x7f080089;

  public static final int background_style_static = 0x7f08008a;

  public static final int backup_code = 0x7f08008b;

  public static final int barrier = 0x7f08008c;

  public static final int baseline = 0x7f08008d;

  public static final int beginning = 0x7f08008e;

  public static final int bg = 0x7f08008f;

  public static final int bidirectional = 0x7f080090;

  public static final int blocking = 0x7f080091;

  public static final int bmob_update_content = 0x7f080092;

  public static final int bmob_update_id_cancel = 0x7f080093;

  public static final int bmob_update_id_check = 0x7f080094;

  public static final int bmob_update_id_close = 0x7f080095;

  public static final int bmob_update_id_ignore = 0x7f080096;

  public static final int bmob_update_id_ok = 0x7f080097;

  public static final int bmob_update_wifi_indicator = 0x7f080098;

  public static final int bottom = 0x7f080099;

  /**
   * bottomLine (0x7f08009a) and bottom_line (0x7f08009b) differ only by case and underscore. Using
   * one in place of the other still compiles but yields a different value. bottomLine comes first
   * because 'L' sorts before '_'.
   */
  public static final int bottomLine = 0x7f08009a;

  public static final int bottom_line = 0x7f08009b;

  public static final int bottom_nav_bar = 0x7f08009c;

  public static final int bottom_navigation_bar_container = 0x7f08009d;

  public static final int bottom_navigation_bar_item_container = 0x7f08009e;

  public static final int bottom_navigation_bar_overLay = 0x7f08009f;

  public static final int bounce = 0x7f0800a0;

  public static final int bt_download = 0x7f0800a1;

  public static final int bt_go = 0x7f0800a2;

  public static final int bt_select_sound_code = 0x7f0800a3;

  public static final int bt_upload = 0x7f0800a4;

  public static final int btnCheck = 0x7f0800a5;

  public static final int btnOk = 0x7f0800a6;

  public static final int btn_cancel = 0x7f0800a7;

  public static final int btn_commit = 0x7f0800a8;

  public static final int btn_jz = 0x7f0800a9;

  public static final int buttonPanel = 0x7f0800aa;

  public static final int cameraView = 0x7f0800ab;

  public static final int cancel_action = 0x7f0800ac;

  public static final int cancel_button = 0x7f0800ad;

  public static final int cancel_star = 0x7f0800ae;

  public static final int capture_layout = 0x7f0800af;

  public static final int cb_original = 0x7f0800b0;

  public static final int center = 0x7f0800b1;

  public static final int centerCrop = 0x7f0800b2;

  public static final int centerInside = 0x7f0800b3;

  public static final int center_horizontal = 0x7f0800b4;

  public static final int center_vertical = 0x7f0800b5;

  public static final int chain = 0x7f0800b6;

  public static final int chains = 0x7f0800b7;

  public static final int changeUserName = 0x7f0800b8;

  public static final int check = 0x7f0800b9;

  public static final int checkbox = 0x7f0800ba;

  public static final int checked = 0x7f0800bb;

  /**
   * chip (0x7f0800bc) sorts before chip1 because a name that is a prefix of another comes first.
   * chip1 through chip3 follow at 0x7f0800bd to 0x7f0800bf, and chip_group comes after them
   * because digits sort before '_'.
   */
  public static final int chip = 0x7f0800bc;

  public static final int chip1 = 0x7f0800bd;

  public static final int chip2 = 0x7f0800be;

  public static final int chip3 = 0x7f0800bf;

  public static final int chip_group = 0x7f0800c0;

  public static final int chronometer = 0x7f0800c1;

  public static final int circle_center = 0x7f0800c2;

  public static final int circle_view = 0x7f0800c3;

  public static final int circular = 0x7f0800c4;

  public static final int cktzImageView1 = 0x7f0800c5;

  public static final int cktzTextView1 = 0x7f0800c6;

  public static final int cktzTextView2 = 0x7f0800c7;

  public static final int cktzTextView3 = 0x7f0800c8;

  /**
   * No cktzTextView4 exists, so cktzTextView5 at 0x7f0800c9 comes right after cktzTextView3 at
   * 0x7f0800c8. A loop over suffixes 1 to 5 would find no constant for 4.
   */
  public static final int cktzTextView5 = 0x7f0800c9;

  public static final int clear_text = 0x7f0800ca;

  public static final int clip_horizontal = 0x7f0800cb;

  public static final int clip_vertical = 0x7f0800cc;

  public static final int code_export = 0x7f0800cd;

  public static final int codefragment_exit = 0x7f0800ce;

  public static final int codefragmentitemImageView1 = 0x7f0800cf;

  public static final int codefragmentitemTextView1 = 0x7f0800d0;

  /**
   * No codefragmentitemTextView2 exists either: TextView1 is 0x7f0800d0 and TextView3 is the next
   * value, 0x7f0800d1.
   */
  public static final int codefragmentitemTextView3 = 0x7f0800d1;

  public static final int codeview = 0x7f0800d2;

  public static final int coll = 0x7f0800d3;

  public static final int collapseActionView = 0x7f0800d4;

  public static final int comment = 0x7f0800d5;

  public static final int comment_main_lfrecyclerview = 0x7f0800d6;

  /**
   * commentitemImageView has no numeric suffix, while mycommentitemImageView1 at 0x7f0801f9 has
   * one. The two item groups therefore can't be matched by only adding or removing the "my"
   * prefix.
   */
  public static final int commentitemImageView = 0x7f0800d7;

  public static final int commentitemTextView1 = 0x7f0800d8;

  public static final int commentitemTextView2 = 0x7f0800d9;

  public static final int commentitemTextView3 = 0x7f0800da;

  public static final int commentitemTextView4 = 0x7f0800db;

  public static final int commit = 0x7f0800dc;

  public static final int confirm_button = 0x7f0800dd;

  public static final int container = 0x7f0800de;

  public static final int content = 0x7f0800df;

  public static final int contentPanel = 0x7f0800e0;

  public static final int controls_shadow = 0x7f0800e1;

  public static final int controls_wrapper = 0x7f0800e2;

  public static final int coordinator = 0x7f0800e3;

  public static final int copycode = 0x7f0800e4;

  public static final int copytitle = 0x7f0800e5;

  public static final int cos = 0x7f0800e6;

  public static final int cpp = 0x7f0800e7;

  public static final int custom = 0x7f0800e8;

  public static final int customPanel = 0x7f0800e9;

  public static final int cut = 0x7f0800ea;

  public static final int cv = 0x7f0800eb;

  public static final int cv_add = 0x7f0800ec;

  public static final int cz = 0x7f0800ed;

  public static final int czVip = 0x7f0800ee;

  public static final int dataBinding = 0x7f0800ef;

  public static final int date = 0x7f0800f0;

  public static final int date_picker_actions = 0x7f0800f1;

  public static final int decelerate = 0x7f0800f2;

  public static final int decelerateAndComplete = 0x7f0800f3;

  public static final int decor_content_parent = 0x7f0800f4;

  public static final int default_activity_button = 0x7f0800f5;

  public static final int delete = 0x7f0800f6;

  public static final int deltaRelative = 0x7f0800f7;

  public static final int design_bottom_sheet = 0x7f0800f8;

  public static final int design_menu_item_action_area = 0x7f0800f9;

  public static final int design_menu_item_action_area_stub = 0x7f0800fa;

  public static final int design_menu_item_text = 0x7f0800fb;

  public static final int design_navigation_view = 0x7f0800fc;

  public static final int dialog_button = 0x7f0800fd;

  public static final int dialog_changepassEditText1 = 0x7f0800fe;

  public static final int dialog_changepassEditText2 = 0x7f0800ff;

  public static final int dimensions = 0x7f080100;

  public static final int direct = 0x7f080101;

  public static final int disableHome = 0x7f080102;

  public static final int disablePostScroll = 0x7f080103;

  public static final int disableScroll = 0x7f080104;

  public static final int download_ll = 0x7f080105;

  public static final int dragDown = 0x7f080106;

  public static final int dragEnd = 0x7f080107;

  public static final int dragLeft = 0x7f080108;

  public static final int dragRight = 0x7f080109;

  public static final int dragStart = 0x7f08010a;

  public static final int dragUp = 0x7f08010b;

  public static final int dropdown_menu = 0x7f08010c;

  public static final int easeIn = 0x7f08010d;

  public static final int easeInOut = 0x7f08010e;

  public static final int easeOut = 0x7f08010f;

  public static final int edit = 0x7f080110;

  public static final int edit_query = 0x7f080111;

  /**
   * editdata_cv1 through editdata_cv3 are consecutive, 0x7f080112 to 0x7f080114. editdata_tx
   * follows at 0x7f080115 because 'c' sorts before 't'.
   */
  public static final int editdata_cv1 = 0x7f080112;

  public static final int editdata_cv2 = 0x7f080113;

  public static final int editdata_cv3 = 0x7f080114;

  public static final int editdata_tx = 0x7f080115;

  public static final int end = 0x7f080116;

  public static final int end_padder = 0x7f080117;

  public static final int enterAlways = 0x7f080118;

  public static final int enterAlwaysCollapsed = 0x7f080119;

  public static final int et_details = 0x7f08011a;

  public static final int et_email = 0x7f08011b;

  public static final int et_name = 0x7f08011c;

  public static final int et_password = 0x7f08011d;

  public static final int et_username = 0x7f08011e;

  public static final int exit = 0x7f08011f;

  public static final int exitUntilCollapsed = 0x7f080120;

  public static final int expand_activities_button = 0x7f080121;

  public static final int expanded_menu = 0x7f080122;

  public static final int fab = 0x7f080123;

  public static final int fade = 0x7f080124;

  public static final int feedbackButton1 = 0x7f080125;

  public static final int feedbackEditText1 = 0x7f080126;

  public static final int feedbackEditText2 = 0x7f080127;

  public static final int feedbackImageView1 = 0x7f080128;

  public static final int feedbackToolbar1 = 0x7f080129;

  public static final int fill = 0x7f08012a;

  public static final int fill_horizontal = 0x7f08012b;

  public static final int fill_vertical = 0x7f08012c;

  public static final int filled = 0x7f08012d;

  public static final int first_image = 0x7f08012e;

  public static final int fitToContents = 0x7f08012f;

  public static final int fiv = 0x7f080130;

  public static final int fixed = 0x7f080131;

  public static final int fixed_bottom_navigation_badge = 0x7f080132;

  public static final int fixed_bottom_navigation_container = 0x7f080133;

  public static final int fixed_bottom_navigation_icon = 0x7f080134;

  public static final int fixed_bottom_navigation_icon_container = 0x7f080135;

  public static final int fixed_bottom_navigation_title = 0x7f080136;

  public static final int flip = 0x7f080137;

  public static final int floating = 0x7f080138;

  public static final int folder_list = 0x7f080139;

  public static final int forever = 0x7f08013a;

  public static final int fragment_comment_main_swipe = 0x7f08013b;

  public static final int fragment_container_view_tag = 0x7f08013c;

  /**
   * fragment_editcodeEditText precedes fragment_editcodeView ('E' < 'V'). Both come before
   * fragment_editor_Toolbar because "editc" sorts ahead of "edito".
   */
  public static final int fragment_editcodeEditText = 0x7f08013d;

  public static final int fragment_editcodeView = 0x7f08013e;

  public static final int fragment_editor_Toolbar = 0x7f08013f;

  public static final int fragment_mydataButton = 0x7f080140;

  public static final int fragment_mydataImageView = 0x7f080141;

  public static final int fragment_mydataLinearLayout = 0x7f080142;

  public static final int fragment_mydataTextView = 0x7f080143;

  public static final int fragment_plate_rec = 0x7f080144;

  public static final int fragment_plate_toolbar = 0x7f080145;

  public static final int fragment_sound_code_rv = 0x7f080146;

  public static final int fragment_sound_code_toolbar = 0x7f080147;

  public static final int fragment_sound_swipe = 0x7f080148;

  /**
   * fragmentbendicodeRecyclerView1 at 0x7f080149 follows every fragment_* name because 'b' sorts
   * after '_'. Within the next group, fragmentmydataToolbar1 (0x7f08014a) precedes
   * fragmentmydatamainLinearLayout1 (0x7f08014b) since 'T' < 'm'.
   */
  public static final int fragmentbendicodeRecyclerView1 = 0x7f080149;

  public static final int fragmentmydataToolbar1 = 0x7f08014a;

  public static final int fragmentmydatamainLinearLayout1 = 0x7f08014b;

  public static final int fragmentmydatamainLinearLayout2 = 0x7f08014c;

  public static final int fragmentmydatamainLinearLayout3 = 0x7f08014d;

  public static final int fragmentmydatamainLinearLayout4 = 0x7f08014e;

  public static final int fragmentmydatamainLinearLayout5 = 0x7f08014f;

  public static final int fragmentmydatamainTextView1 = 0x7f080150;

  public static final int fragmentmydatamainTextView2 = 0x7f080151;

  public static final int fragmentmydatamainTextView3 = 0x7f080152;

  public static final int fragmentyunduancodeRecyclerView1 = 0x7f080153;

  public static final int frame_content = 0x7f080154;

  public static final int front = 0x7f080155;

  public static final int ghost_view = 0x7f080156;

  public static final int ghost_view_holder = 0x7f080157;

  public static final int glide_custom_view_target_tag = 0x7f080158;

  public static final int gone = 0x7f080159;

  /**
   * grImageView1 at 0x7f08015a precedes the grTextView* names ('I' < 'T'). grTextView1 through
   * grTextView5 then run unbroken from 0x7f08015b to 0x7f08015f.
   */
  public static final int grImageView1 = 0x7f08015a;

  public static final int grTextView1 = 0x7f08015b;

  public static final int grTextView2 = 0x7f08015c;

  public static final int grTextView3 = 0x7f08015d;

  public static final int grTextView4 = 0x7f08015e;

  public static final int grTextView5 = 0x7f08015f;

  public static final int graph = 0x7f080160;

  public static final int graph_wrap = 0x7f080161;

  public static final int group_divider = 0x7f080162;

  public static final int groups = 0x7f080163;

  public static final int guideline = 0x7f080164;

  public static final int header_title = 0x7f080165;

  public static final int hideable = 0x7f080166;

  public static final int home = 0x7f080167;

  public static final int homeAsUp = 0x7f080168;

  public static final int honorRequest = 0x7f080169;

  public static final int html = 0x7f08016a;

  public static final int ib_delete = 0x7f08016b;

  public static final int icon = 0x7f08016c;

  public static final int icon_frame = 0x7f08016d;

  public static final int icon_group = 0x7f08016e;

  public static final int id_recycler = 0x7f08016f;

  public static final int ifRoom = 0x7f080170;

  public static final int ignore = 0x7f080171;

  public static final int ignoreRequest = 0x7f080172;

  /**
   * image (0x7f080173) comes first, then image1 through image8 at 0x7f080174 to 0x7f08017b.
   * image_flash follows at 0x7f08017c because every digit sorts before '_'.
   */
  public static final int image = 0x7f080173;

  public static final int image1 = 0x7f080174;

  public static final int image2 = 0x7f080175;

  public static final int image3 = 0x7f080176;

  public static final int image4 = 0x7f080177;

  public static final int image5 = 0x7f080178;

  public static final int image6 = 0x7f080179;

  public static final int image7 = 0x7f08017a;

  public static final int image8 = 0x7f08017b;

  public static final int image_flash = 0x7f08017c;

  public static final int image_preview = 0x7f08017d;

  public static final int image_switch = 0x7f08017e;

  public static final int image_view_crop = 0x7f08017f;

  public static final int image_view_logo = 0x7f080180;

  public static final int image_view_state_aspect_ratio = 0x7f080181;

  public static final int image_view_state_rotate = 0x7f080182;

  public static final int image_view_state_scale = 0x7f080183;

  public static final int incoming = 0x7f080184;

  public static final int info = 0x7f080185;

  public static final int invisible = 0x7f080186;

  public static final int italic = 0x7f080187;

  /**
   * item_sound_code_Name (0x7f080188) precedes item_sound_code_date (0x7f080189) because uppercase
   * 'N' (0x4e) is lower than 'd' (0x64). Case therefore decides order even where the words differ.
   */
  public static final int item_sound_code_Name = 0x7f080188;

  public static final int item_sound_code_date = 0x7f080189;

  public static final int item_sound_code_size = 0x7f08018a;

  public static final int item_sound_code_type = 0x7f08018b;

  public static final int item_touch_helper_previous_elevation = 0x7f08018c;

  /**
   * The camel-case iv* names (ivArrow to ivPlay, 0x7f08018d to 0x7f080191) come before the iv_*
   * names starting at 0x7f080192. As a result, ivPlay and iv_play (0x7f080196) are two distinct
   * constants.
   */
  public static final int ivArrow = 0x7f08018d;

  public static final int ivIcon = 0x7f08018e;

  public static final int ivImage = 0x7f08018f;

  public static final int ivPicture = 0x7f080190;

  public static final int ivPlay = 0x7f080191;

  public static final int iv_del = 0x7f080192;

  public static final int iv_dot = 0x7f080193;

  public static final int iv_logo = 0x7f080194;

  public static final int iv_photo = 0x7f080195;

  public static final int iv_play = 0x7f080196;

  public static final int iv_video = 0x7f080197;

  public static final int java = 0x7f080198;

  public static final int javascript = 0x7f080199;

  public static final int js = 0x7f08019a;

  public static final int jt = 0x7f08019b;

  public static final int jumpToEnd = 0x7f08019c;

  public static final int jumpToStart = 0x7f08019d;

  public static final int jz = 0x7f08019e;

  public static final int labeled = 0x7f08019f;

  public static final int largeLabel = 0x7f0801a0;

  public static final int layout = 0x7f0801a1;

  public static final int layout_aspect_ratio = 0x7f0801a2;

  public static final int layout_notice = 0x7f0801a3;

  public static final int layout_rotate_wheel = 0x7f0801a4;

  public static final int layout_scale_wheel = 0x7f0801a5;

  public static final int left = 0x7f0801a6;

  public static final int left_back = 0x7f0801a7;

  /**
   * line1 is 0x7f0801a8 and line3 is 0x7f0801a9, with no line2 between them.
   */
  public static final int line1 = 0x7f0801a8;

  public static final int line3 = 0x7f0801a9;

  public static final int linear = 0x7f0801aa;

  public static final int linear_container = 0x7f0801ab;

  public static final int listMode = 0x7f0801ac;

  public static final int list_item = 0x7f0801ad;

  public static final int llEnd = 0x7f0801ae;

  public static final int ll_del = 0x7f0801af;

  public static final int loading = 0x7f0801b0;

  /**
   * login_Toolbar (0x7f0801b1) directly follows loading (0x7f0801b0) because "loa" sorts before
   * "log".
   */
  public static final int login_Toolbar = 0x7f0801b1;

  public static final int longImg = 0x7f0801b2;

  public static final int lua = 0x7f0801b3;

  public static final int masked = 0x7f0801b4;

  public static final int material_clock_display = 0x7f0801b5;

  public static final int material_clock_face = 0x7f0801b6;

  public static final int material_clock_hand = 0x7f0801b7;

  public static final int material_clock_period_am_button = 0x7f0801b8;

  public static final int material_clock_period_pm_button = 0x7f0801b9;

  public static final int material_clock_period_toggle = 0x7f0801ba;

  public static final int material_hour_text_input = 0x7f0801bb;

  public static final int material_hour_tv = 0x7f0801bc;

  public static final int material_label = 0x7f0801bd;

  public static final int material_minute_text_input = 0x7f0801be;

  public static final int material_minute_tv = 0x7f0801bf;

  public static final int material_textinput_timepicker = 0x7f0801c0;

  public static final int material_timepicker_cancel_button = 0x7f0801c1;

  public static final int material_timepicker_container = 0x7f0801c2;

  public static final int material_timepicker_edit_text = 0x7f0801c3;

  public static final int material_timepicker_mode_button = 0x7f0801c4;

  public static final int material_timepicker_ok_button = 0x7f0801c5;

  public static final int material_timepicker_view = 0x7f0801c6;

  public static final int material_value_index = 0x7f0801c7;

  public static final int media_actions = 0x7f0801c8;

  public static final int menu_crop = 0x7f0801c9;

  public static final int menu_loader = 0x7f0801ca;

  public static final int message = 0x7f0801cb;

  public static final int middle = 0x7f0801cc;

  public static final int mini = 0x7f0801cd;

  public static final int mixed = 0x7f0801ce;

  public static final int mode_default = 0x7f0801cf;

  public static final int mode_fixed = 0x7f0801d0;

  public static final int mode_fixed_no_title = 0x7f0801d1;

  public static final int mode_shifting = 0x7f0801d2;

  public static final int mode_shifting_no_title = 0x7f0801d3;

  public static final int month_grid = 0x7f0801d4;

  public static final int month_navigation_bar = 0x7f0801d5;

  public static final int month_navigation_fragment_toggle = 0x7f0801d6;

  public static final int month_navigation_next = 0x7f0801d7;

  public static final int month_navigation_previous = 0x7f0801d8;

  public static final int month_title = 0x7f0801d9;

  public static final int moreFloatingActionButton = 0x7f0801da;

  public static final int moreRecyclerView1 = 0x7f0801db;

  public static final int moreToolbar = 0x7f0801dc;

  public static final int more_item_content = 0x7f0801dd;

  public static final int more_item_date = 0x7f0801de;

  public static final int more_item_version = 0x7f0801df;

  public static final int motion_base = 0x7f0801e0;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0801e1;

  public static final int mtrl_calendar_days_of_week = 0x7f0801e2;

  public static final int mtrl_calendar_frame = 0x7f0801e3;

  public static final int mtrl_calendar_main_pane = 0x7f0801e4;

  public static final int mtrl_calendar_months = 0x7f0801e5;

  public static final int mtrl_calendar_selection_frame = 0x7f0801e6;

  public static final int mtrl_calendar_text_input_frame = 0x7f0801e7;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0801e8;

  public static final int mtrl_card_checked_layer_id = 0x7f0801e9;

  public static final int mtrl_child_content_container = 0x7f0801ea;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0801eb;

  public static final int mtrl_motion_snapshot_view = 0x7f0801ec;

  public static final int mtrl_picker_fullscreen = 0x7f0801ed;

  public static final int mtrl_picker_header = 0x7f0801ee;

  public static final int mtrl_picker_header_selection_text = 0x7f0801ef;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0801f0;

  public static final int mtrl_picker_header_toggle = 0x7f0801f1;

  public static final int mtrl_picker_text_input_date = 0x7f0801f2;

  public static final int mtrl_picker_text_input_range_end = 0x7f0801f3;

  public static final int mtrl_picker_text_input_range_start = 0x7f0801f4;

  public static final int mtrl_picker_title_text = 0x7f0801f5;

  public static final int multiply = 0x7f0801f6;

  public static final int musicSeekBar = 0x7f0801f7;

  /**
   * myDataToolbar1 at 0x7f0801f8 precedes the mycommentitem* names because 'D' (0x44) is lower
   * than 'c' (0x63). It is also a different constant from fragmentmydataToolbar1 at 0x7f08014a.
   */
  public static final int myDataToolbar1 = 0x7f0801f8;

  public static final int mycommentitemImageView1 = 0x7f0801f9;

  public static final int mycommentitemTextView1 = 0x7f0801fa;

  public static final int mycommentitemTextView2 = 0x7f0801fb;

  public static final int mycommentitemTextView3 = 0x7f0801fc;

  public static final int mycommentitemTextView4 = 0x7f0801fd;

  public static final int mydata_exit = 0x7f0801fe;

  public static final int navigation_header_container = 0x7f0801ff;

  public static final int negative = 0x7f080200;

  public static final int never = 0x7f080201;

  public static final int noScroll = 0x7f080202;

  public static final int none = 0x7f080203;

  public static final int normal = 0x7f080204;

  public static final int notification_background = 0x7f080205;

  public static final int notification_main_column = 0x7f080206;

  public static final int notification_main_column_container = 0x7f080207;

  public static final int off = 0x7f080208;

  public static final int on = 0x7f080209;

  public static final int onAttachStateChangeListener = 0x7f08020a;

  public static final int onDateChanged = 0x7f08020b;

  public static final int outgoing = 0x7f08020c;

  public static final int outline = 0x7f08020d;

  public static final int packed = 0x7f08020e;

  public static final int parallax = 0x7f08020f;

  public static final int parent = 0x7f080210;

  public static final int parentPanel = 0x7f080211;

  public static final int parentRelative = 0x7f080212;

  public static final int parent_matrix = 0x7f080213;

  public static final int password_toggle = 0x7f080214;

  public static final int path = 0x7f080215;

  public static final int pathRelative = 0x7f080216;

  public static final int pbLoading = 0x7f080217;

  public static final int peekHeight = 0x7f080218;

  public static final int percent = 0x7f080219;

  public static final int php = 0x7f08021a;

  /**
   * pictureLeftBack (0x7f08021b) precedes picture_id_preview (0x7f08021c) because 'L' sorts before
   * '_'.
   */
  public static final int pictureLeftBack = 0x7f08021b;

  public static final int picture_id_preview = 0x7f08021c;

  public static final int picture_recycler = 0x7f08021d;

  public static final int picture_right = 0x7f08021e;

  public static final int picture_send = 0x7f08021f;

  public static final int picture_title = 0x7f080220;

  /**
   * picture_tvMediaNum (0x7f080221) comes before picture_tv_cancel since 'M' < '_'. It is separate
   * from tvMediaNum, which holds 0x7f0802ce.
   */
  public static final int picture_tvMediaNum = 0x7f080221;

  public static final int picture_tv_cancel = 0x7f080222;

  public static final int picture_tv_ok = 0x7f080223;

  public static final int picture_tv_photo = 0x7f080224;

  public static final int picture_tv_video = 0x7f080225;

  public static final int pin = 0x7f080226;

  public static final int plate = 0x7f080227;

  public static final int plateitemImageView1 = 0x7f080228;

  public static final int plateitemTextView1 = 0x7f080229;

  public static final int position = 0x7f08022a;

  public static final int positive = 0x7f08022b;

  public static final int postLayout = 0x7f08022c;

  /**
   * preview_image at 0x7f08022d and image_preview at 0x7f08017d hold the same words in swapped
   * order but are unrelated values.
   */
  public static final int preview_image = 0x7f08022d;

  public static final int preview_pager = 0x7f08022e;

  public static final int progress_circular = 0x7f08022f;

  public static final int progress_horizontal = 0x7f080230;

  public static final int python = 0x7f080231;

  public static final int radio = 0x7f080232;

  public static final int ratio = 0x7f080233;

  public static final int recover = 0x7f080234;

  public static final int rectangles = 0x7f080235;

  public static final int recycler_view = 0x7f080236;

  public static final int redo = 0x7f080237;

  public static final int reverseSawtooth = 0x7f080238;

  public static final int right = 0x7f080239;

  public static final int right_icon = 0x7f08023a;

  public static final int right_side = 0x7f08023b;

  public static final int rlAlbum = 0x7f08023c;

  public static final int rlSeekBar = 0x7f08023d;

  public static final int rl_bottom = 0x7f08023e;

  public static final int rootView = 0x7f08023f;

  public static final int rootViewBg = 0x7f080240;

  public static final int rotate_scroll_wheel = 0x7f080241;

  public static final int rounded = 0x7f080242;

  public static final int row_index_key = 0x7f080243;

  public static final int rv = 0x7f080244;

  public static final int rv_gallery = 0x7f080245;

  public static final int save = 0x7f080246;

  public static final int save_non_transition_alpha = 0x7f080247;

  public static final int save_overlay_view = 0x7f080248;

  public static final int sawtooth = 0x7f080249;

  public static final int scale = 0x7f08024a;

  public static final int scale_scroll_wheel = 0x7f08024b;

  public static final int screen = 0x7f08024c;

  public static final int scroll = 0x7f08024d;

  public static final int scrollIndicatorDown = 0x7f08024e;

  public static final int scrollIndicatorUp = 0x7f08024f;

  public static final int scrollView = 0x7f080250;

  public static final int scrollable = 0x7f080251;

  public static final int search_badge = 0x7f080252;

  public static final int search_bar = 0x7f080253;

  public static final int search_button = 0x7f080254;

  public static final int search_close_btn = 0x7f080255;

  public static final int search_edit_frame = 0x7f080256;

  public static final int search_go_btn = 0x7f080257;

  public static final int search_mag_icon = 0x7f080258;

  public static final int search_plate = 0x7f080259;

  public static final int search_src_text = 0x7f08025a;

  public static final int search_voice_btn = 0x7f08025b;

  public static final int seekbar = 0x7f08025c;

  public static final int seekbar_value = 0x7f08025d;

  public static final int select_bar_layout = 0x7f08025e;

  public static final int select_dialog_listview = 0x7f08025f;

  public static final int selected = 0x7f080260;

  public static final int selection_type = 0x7f080261;

  /**
   * settingToolbar1 (0x7f080262) precedes setting_Content (0x7f080263) because 'T' sorts before
   * '_'.
   */
  public static final int settingToolbar1 = 0x7f080262;

  public static final int setting_Content = 0x7f080263;

  public static final int shifting_bottom_navigation_badge = 0x7f080264;

  public static final int shifting_bottom_navigation_container = 0x7f080265;

  public static final int shifting_bottom_navigation_icon = 0x7f080266;

  public static final int shifting_bottom_navigation_icon_container = 0x7f080267;

  public static final int shifting_bottom_navigation_title = 0x7f080268;

  public static final int shortcut = 0x7f080269;

  public static final int showCustom = 0x7f08026a;

  public static final int showHome = 0x7f08026b;

  public static final int showTitle = 0x7f08026c;

  public static final int sin = 0x7f08026d;

  public static final int skipCollapsed = 0x7f08026e;

  public static final int slide = 0x7f08026f;

  public static final int smallLabel = 0x7f080270;

  public static final int snackbar_action = 0x7f080271;

  public static final int snackbar_text = 0x7f080272;

  public static final int snap = 0x7f080273;

  public static final int snapMargins = 0x7f080274;

  /**
   * sound_code_Name, sound_code_size and sound_code_type run 0x7f080275 to 0x7f080277. These are
   * separate from the item_sound_code_* constants at 0x7f080188 to 0x7f08018b, even though their
   * suffixes match.
   */
  public static final int sound_code_Name = 0x7f080275;

  public static final int sound_code_size = 0x7f080276;

  public static final int sound_code_type = 0x7f080277;

  public static final int spacer = 0x7f080278;

  public static final int spinner = 0x7f080279;

  public static final int spline = 0x7f08027a;

  public static final int split_action_bar = 0x7f08027b;

  public static final int spread = 0x7f08027c;

  public static final int spread_inside = 0x7f08027d;

  public static final int sql = 0x7f08027e;

  public static final int square = 0x7f08027f;

  public static final int src_atop = 0x7f080280;

  public static final int src_in = 0x7f080281;

  public static final int src_over = 0x7f080282;

  public static final int standard = 0x7f080283;

  public static final int star = 0x7f080284;

  public static final int start = 0x7f080285;

  public static final int startHorizontal = 0x7f080286;

  public static final int startVertical = 0x7f080287;

  public static final int state_aspect_ratio = 0x7f080288;

  public static final int state_rotate = 0x7f080289;

  public static final int state_scale = 0x7f08028a;

  public static final int staticLayout = 0x7f08028b;

  public static final int staticPostLayout = 0x7f08028c;

  public static final int status_bar_latest_event_content = 0x7f08028d;

  public static final int stop = 0x7f08028e;

  public static final int stretch = 0x7f08028f;

  public static final int submenuarrow = 0x7f080290;

  public static final int submit = 0x7f080291;

  public static final int submit_area = 0x7f080292;

  public static final int surfaceView = 0x7f080293;

  public static final int switchWidget = 0x7f080294;

  public static final int tabMode = 0x7f080295;

  /**
   * The eight tag_* constants run unbroken from 0x7f080296 to 0x7f08029d. The test_* names follow
   * them because "tag" sorts before "tes".
   */
  public static final int tag_accessibility_actions = 0x7f080296;

  public static final int tag_accessibility_clickable_spans = 0x7f080297;

  public static final int tag_accessibility_heading = 0x7f080298;

  public static final int tag_accessibility_pane_title = 0x7f080299;

  public static final int tag_screen_reader_focusable = 0x7f08029a;

  public static final int tag_transition_group = 0x7f08029b;

  public static final int tag_unhandled_key_event_manager = 0x7f08029c;

  public static final int tag_unhandled_key_listeners = 0x7f08029d;

  public static final int test_checkbox_android_button_tint = 0x7f08029e;

  public static final int test_checkbox_app_button_tint = 0x7f08029f;

  public static final int test_radiobutton_android_button_tint = 0x7f0802a0;

  public static final int test_radiobutton_app_button_tint = 0x7f0802a1;

  /**
   * text (0x7f0802a2) comes first, then text2 (0x7f0802a3), then textEditor (0x7f0802a4). The
   * digit '2' (0x32) has a lower code than 'E' (0x45).
   */
  public static final int text = 0x7f0802a2;

  public static final int text2 = 0x7f0802a3;

  public static final int textEditor = 0x7f0802a4;

  public static final int textEnd = 0x7f0802a5;

  public static final int textSpacerNoButtons = 0x7f0802a6;

  public static final int textSpacerNoTitle = 0x7f0802a7;

  public static final int textStart = 0x7f0802a8;

  public static final int textTop = 0x7f0802a9;

  public static final int textWatcher = 0x7f0802aa;

  public static final int text_input_end_icon = 0x7f0802ab;

  public static final int text_input_start_icon = 0x7f0802ac;

  public static final int text_view_crop = 0x7f0802ad;

  public static final int text_view_rotate = 0x7f0802ae;

  public static final int text_view_scale = 0x7f0802af;

  public static final int textinput_counter = 0x7f0802b0;

  public static final int textinput_error = 0x7f0802b1;

  public static final int textinput_helper_text = 0x7f0802b2;

  public static final int textinput_placeholder = 0x7f0802b3;

  public static final int textinput_prefix_text = 0x7f0802b4;

  public static final int textinput_suffix_text = 0x7f0802b5;

  public static final int textureView = 0x7f0802b6;

  public static final int time = 0x7f0802b7;

  public static final int title = 0x7f0802b8;

  public static final int titleDividerNoCustom = 0x7f0802b9;

  public static final int titleViewBg = 0x7f0802ba;

  public static final int title_template = 0x7f0802bb;

  public static final int toggle = 0x7f0802bc;

  public static final int toolbar = 0x7f0802bd;

  public static final int toolbar_title = 0x7f0802be;

  public static final int top = 0x7f0802bf;

  public static final int topPanel = 0x7f0802c0;

  public static final int top_line = 0x7f0802c1;

  public static final int touch_outside = 0x7f0802c2;

  public static final int transitionToEnd = 0x7f0802c3;

  public static final int transitionToStart = 0x7f0802c4;

  public static final int transition_current_scene = 0x7f0802c5;

  public static final int transition_layout_save = 0x7f0802c6;

  public static final int transition_position = 0x7f0802c7;

  public static final int transition_scene_layoutid_cache = 0x7f0802c8;

  public static final int transition_transform = 0x7f0802c9;

  public static final int triangle = 0x7f0802ca;

  public static final int tvCamera = 0x7f0802cb;

  public static final int tvCheck = 0x7f0802cc;

  public static final int tvLoading = 0x7f0802cd;

  public static final int tvMediaNum = 0x7f0802ce;

  /**
   * tvTitle (0x7f0802cf) and tv_title (0x7f0802e5) are distinct constants 22 places apart. The
   * camel-case tv* block ends here, before any tv_* name begins.
   */
  public static final int tvTitle = 0x7f0802cf;

  /**
   * tv_PlayPause, tv_Quit and tv_Stop precede tv_app_details (0x7f0802d3) because uppercase
   * letters after the underscore sort ahead of lowercase ones.
   */
  public static final int tv_PlayPause = 0x7f0802d0;

  public static final int tv_Quit = 0x7f0802d1;

  public static final int tv_Stop = 0x7f0802d2;

  public static final int tv_app_details = 0x7f0802d3;

  public static final int tv_confirm = 0x7f0802d4;

  public static final int tv_content = 0x7f0802d5;

  public static final int tv_duration = 0x7f0802d6;

  public static final int tv_empty = 0x7f0802d7;

  public static final int tv_folder_name = 0x7f0802d8;

  public static final int tv_gif = 0x7f0802d9;

  public static final int tv_isGif = 0x7f0802da;

  public static final int tv_long_chart = 0x7f0802db;

  public static final int tv_msg = 0x7f0802dc;

  public static final int tv_musicStatus = 0x7f0802dd;

  public static final int tv_musicTime = 0x7f0802de;

  public static final int tv_musicTotal = 0x7f0802df;

  public static final int tv_name = 0x7f0802e0;

  public static final int tv_ok = 0x7f0802e1;

  public static final int tv_select_sound_code = 0x7f0802e2;

  public static final int tv_selected = 0x7f0802e3;

  public static final int tv_sign = 0x7f0802e4;

  /**
   * tv_title at 0x7f0802e5 is the lowercase counterpart of tvTitle, and the two values are not
   * interchangeable.
   */
  public static final int tv_title = 0x7f0802e5;

  public static final int tv_update = 0x7f0802e6;

  public static final int tv_upload = 0x7f0802e7;

  public static final int ucrop = 0x7f0802e8;

  public static final int ucrop_frame = 0x7f0802e9;

  public static final int ucrop_photobox = 0x7f0802ea;

  public static final int unchecked = 0x7f0802eb;

  public static final int undo = 0x7f0802ec;

  public static final int uniform = 0x7f0802ed;

  public static final int unlabeled = 0x7f0802ee;

  public static final int up = 0x7f0802ef;

  public static final int upload_sound_code = 0x7f0802f0;

  public static final int useLogo = 0x7f0802f1;

  public static final int user_num = 0x7f0802f2;

  public static final int video = 0x7f0802f3;

  public static final int video_line = 0x7f0802f4;

  public static final int video_play_preview = 0x7f0802f5;

  public static final int video_view = 0x7f0802f6;

  public static final int viewBorder = 0x7f0802f7;

  public static final int view_count_tag = 0x7f0802f8;

  public static final int view_index_tag = 0x7f0802f9;

  public static final int view_offset_helper = 0x7f0802fa;

  public static final int view_overlay = 0x7f0802fb;

  public static final int view_tag = 0x7f0802fc;

  public static final int vip = 0x7f0802fd;

  public static final int visible = 0x7f0802fe;

  public static final int visible_removing_fragment_view_tag = 0x7f0802ff;

  public static final int waveHeader = 0x7f080300;

  public static final int withText = 0x7f080301;

  public static final int withinBounds = 0x7f080302;

  public static final int wrap = 0x7f080303;

  public static final int wrap_content = 0x7f080304;

  public static final int wrapper_controls = 0x7f080305;

  public static final int wrapper_reset_rotate = 0x7f080306;

  public static final int wrapper_rotate_by_angle = 0x7f080307;

  public static final int wrapper_states = 0x7f080308;

  public static final int xx = 0x7f080309;

  /**
   * zero_corner_chip sorts last and holds the largest value, 0x7f08030a. Every constant here
   * therefore lies in 0x7f080000 through 0x7f08030a inclusive, which is 779 values with no gaps.
   */
  public static final int zero_corner_chip = 0x7f08030a;
}
