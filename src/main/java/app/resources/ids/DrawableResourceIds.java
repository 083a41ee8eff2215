/*
 * Gives each drawable name a fixed int value; the class has no state and no methods, so other code
 * only reads these constants. Names are declared in alphabetical order, and the values rise in
 * that same order. Every value shares the 0x7f08 upper half and has its top bit clear, so each one
 * is a positive int. Each field is a static final int set from a literal, so the Java compiler
 * copies the number into every class that reads it. A value changed here only reaches those
 * classes after they are recompiled.
 */
package app.resources.ids;

/**
 * Nothing here keeps two constants from sharing a value. If two equal constants were used as case
 * labels in one switch, compilation would fail with a duplicate label. A comparison with == could
 * not tell the two names apart.
 */
public final class DrawableResourceIds {
  /**
   * The abc_ names take 0x7f080008 through 0x7f08005d, with only 0x7f08000c and 0x7f080012 left
   * out. Inserting a new abc_ name while keeping the name-and-value order would mean renumbering
   * every later constant.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080008;

  public static final int abc_action_bar_item_background_material = 0x7f080009;

  public static final int abc_btn_borderless_material = 0x7f08000a;

  /**
   * 0x7f08000c, between this value (0x7f08000b) and abc_btn_check_to_on_mtrl_000 (0x7f08000d), is
   * not declared in this class.
   */
  public static final int abc_btn_check_material = 0x7f08000b;

  /**
   * Only two values carry this prefix, the _000 and _015 suffixes, and they sit one apart at
   * 0x7f08000d and 0x7f08000e.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000d;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000e;

  public static final int abc_btn_colored_material = 0x7f08000f;

  public static final int abc_btn_default_mtrl_shape = 0x7f080010;

  /**
   * 0x7f080012, between this value (0x7f080011) and abc_btn_radio_to_on_mtrl_000 (0x7f080013), is
   * not declared here.
   */
  public static final int abc_btn_radio_material = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080013;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080014;

  /**
   * The _00001 and _00012 suffixes are the only two values with this prefix, and they are adjacent
   * at 0x7f080015 and 0x7f080016.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080015;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080016;

  public static final int abc_cab_background_internal_bg = 0x7f080017;

  public static final int abc_cab_background_top_material = 0x7f080018;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080019;

  public static final int abc_control_background_material = 0x7f08001a;

  public static final int abc_dialog_material_background = 0x7f08001b;

  public static final int abc_edit_text_material = 0x7f08001c;

  public static final int abc_ic_ab_back_material = 0x7f08001d;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001e;

  public static final int abc_ic_clear_material = 0x7f08001f;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080020;

  public static final int abc_ic_go_search_api_material = 0x7f080021;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080022;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080023;

  public static final int abc_ic_menu_overflow_material = 0x7f080024;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080025;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080027;

  public static final int abc_ic_search_api_material = 0x7f080028;

  /**
   * The 16dp, 36dp and 48dp full stars take 0x7f080029 to 0x7f08002b. The half stars follow in the
   * same size order, so each half value is its full value plus 3. For example, 0x7f08002a + 3 =
   * 0x7f08002d for the 36dp pair.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080029;

  public static final int abc_ic_star_black_36dp = 0x7f08002a;

  public static final int abc_ic_star_black_48dp = 0x7f08002b;

  public static final int abc_ic_star_half_black_16dp = 0x7f08002c;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002d;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002e;

  public static final int abc_ic_voice_search_api_material = 0x7f08002f;

  /**
   * Here and in the list selector names below, each _dark constant is followed by its _light
   * partner, one higher. For example, abc_list_selector_holo_dark 0x7f08003c is followed by
   * abc_list_selector_holo_light 0x7f08003d.
   */
  public static final int abc_item_background_holo_dark = 0x7f080030;

  public static final int abc_item_background_holo_light = 0x7f080031;

  public static final int abc_list_divider_material = 0x7f080032;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080033;

  public static final int abc_list_focused_holo = 0x7f080034;

  public static final int abc_list_longpressed_holo = 0x7f080035;

  public static final int abc_list_pressed_holo_dark = 0x7f080036;

  public static final int abc_list_pressed_holo_light = 0x7f080037;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080038;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080039;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08003a;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08003b;

  public static final int abc_list_selector_holo_dark = 0x7f08003c;

  public static final int abc_list_selector_holo_light = 0x7f08003d;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003e;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003f;

  public static final int abc_ratingbar_indicator_material = 0x7f080040;

  public static final int abc_ratingbar_material = 0x7f080041;

  public static final int abc_ratingbar_small_material = 0x7f080042;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080043;

  /**
   * Only the _000 and _005 suffixes exist for this prefix, and they are adjacent at 0x7f080044 and
   * 0x7f080045.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080044;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080045;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080046;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080047;

  public static final int abc_seekbar_thumb_material = 0x7f080048;

  public static final int abc_seekbar_tick_mark_material = 0x7f080049;

  public static final int abc_seekbar_track_material = 0x7f08004a;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004b;

  public static final int abc_spinner_textfield_background_material = 0x7f08004c;

  public static final int abc_switch_thumb_material = 0x7f08004d;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004e;

  public static final int abc_tab_indicator_material = 0x7f08004f;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080050;

  public static final int abc_text_cursor_material = 0x7f080051;

  /**
   * The left, middle and right handles each take a dark and light pair, giving six consecutive
   * values from 0x7f080052 to 0x7f080057, with light always one above dark.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080052;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080053;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080054;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080055;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080056;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080057;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080058;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080059;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005a;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005b;

  public static final int abc_textfield_search_material = 0x7f08005c;

  /**
   * This is the highest abc_ value. The next constant, ic_audiotrack_dark, is 0x7f08010c, so the
   * 174 values from 0x7f08005e to 0x7f08010b are not declared in this class (0x10c - 0x5d - 1 =
   * 174).
   */
  public static final int abc_vector_test = 0x7f08005d;

  /**
   * The dark and light pair is adjacent at 0x7f08010c and 0x7f08010d. The four values 0x7f08010e
   * to 0x7f080111 before ic_checked_checkbox are not declared here.
   */
  public static final int ic_audiotrack_dark = 0x7f08010c;

  public static final int ic_audiotrack_light = 0x7f08010d;

  public static final int ic_checked_checkbox = 0x7f080112;

  /**
   * These are adjacent at 0x7f08011a and 0x7f08011b. The three values 0x7f080117 to 0x7f080119...
   * are not declared between ic_checked_checkbox 0x7f080112 and this pair, nor 0x7f08011c to
   * 0x7f08011e after it.
   */
  public static final int ic_dialog_close_dark = 0x7f08011a;

  public static final int ic_dialog_close_light = 0x7f08011b;

  /**
   * The sixteen collapse frames, _00 to _15, take consecutive values, so each frame equals
   * ic_group_collapse_00 plus its two-digit suffix. For example, _10 is 0x7f08011f + 10 =
   * 0x7f080129, and _15 is 0x7f08012e.
   */
  public static final int ic_group_collapse_00 = 0x7f08011f;

  public static final int ic_group_collapse_01 = 0x7f080120;

  public static final int ic_group_collapse_02 = 0x7f080121;

  public static final int ic_group_collapse_03 = 0x7f080122;

  public static final int ic_group_collapse_04 = 0x7f080123;

  public static final int ic_group_collapse_05 = 0x7f080124;

  public static final int ic_group_collapse_06 = 0x7f080125;

  public static final int ic_group_collapse_07 = 0x7f080126;

  public static final int ic_group_collapse_08 = 0x7f080127;

  public static final int ic_group_collapse_09 = 0x7f080128;

  public static final int ic_group_collapse_10 = 0x7f080129;

  public static final int ic_group_collapse_11 = 0x7f08012a;

  public static final int ic_group_collapse_12 = 0x7f08012b;

  public static final int ic_group_collapse_13 = 0x7f08012c;

  public static final int ic_group_collapse_14 = 0x7f08012d;

  public static final int ic_group_collapse_15 = 0x7f08012e;

  /**
   * The expand frames start right after ic_group_collapse_15, so ic_group_expand_00 is 0x7f08012e
   * + 1 = 0x7f08012f. Frame n is 0x7f08012f + n; for example, _09 is 0x7f080138 and _15 is
   * 0x7f08013e.
   */
  public static final int ic_group_expand_00 = 0x7f08012f;

  public static final int ic_group_expand_01 = 0x7f080130;

  public static final int ic_group_expand_02 = 0x7f080131;

  public static final int ic_group_expand_03 = 0x7f080132;

  public static final int ic_group_expand_04 = 0x7f080133;

  public static final int ic_group_expand_05 = 0x7f080134;

  public static final int ic_group_expand_06 = 0x7f080135;

  public static final int ic_group_expand_07 = 0x7f080136;

  public static final int ic_group_expand_08 = 0x7f080137;

  public static final int ic_group_expand_09 = 0x7f080138;

  public static final int ic_group_expand_10 = 0x7f080139;

  public static final int ic_group_expand_11 = 0x7f08013a;

  public static final int ic_group_expand_12 = 0x7f08013b;

  public static final int ic_group_expand_13 = 0x7f08013c;

  public static final int ic_group_expand_14 = 0x7f08013d;

  public static final int ic_group_expand_15 = 0x7f08013e;

  /**
   * Pause, play and stop each take a dark and light pair in the six consecutive values 0x7f080154
   * to 0x7f080159. The 21 values from 0x7f08013f to 0x7f080153 after the expand frames are not
   * declared here.
   */
  public static final int ic_media_pause_dark = 0x7f080154;

  public static final int ic_media_pause_light = 0x7f080155;

  public static final int ic_media_play_dark = 0x7f080156;

  public static final int ic_media_play_light = 0x7f080157;

  public static final int ic_media_stop_dark = 0x7f080158;

  public static final int ic_media_stop_light = 0x7f080159;

  /**
   * The 31 connected frames, _00 to _30, alternate dark then light. Frame n dark is 0x7f08015a +
   * 2n and its light partner is one higher. For example, n = 30 gives 0x7f08015a + 60 = 0x7f080196
   * for dark and 0x7f080197 for light.
   */
  public static final int ic_mr_button_connected_00_dark = 0x7f08015a;

  public static final int ic_mr_button_connected_00_light = 0x7f08015b;

  public static final int ic_mr_button_connected_01_dark = 0x7f08015c;

  public static final int ic_mr_button_connected_01_light = 0x7f08015d;

  public static final int ic_mr_button_connected_02_dark = 0x7f08015e;

  public static final int ic_mr_button_connected_02_light = 0x7f08015f;

  public static final int ic_mr_button_connected_03_dark = 0x7f080160;

  public static final int ic_mr_button_connected_03_light = 0x7f080161;

  public static final int ic_mr_button_connected_04_dark = 0x7f080162;

  public static final int ic_mr_button_connected_04_light = 0x7f080163;

  public static final int ic_mr_button_connected_05_dark = 0x7f080164;

  public static final int ic_mr_button_connected_05_light = 0x7f080165;

  public static final int ic_mr_button_connected_06_dark = 0x7f080166;

  public static final int ic_mr_button_connected_06_light = 0x7f080167;

  public static final int ic_mr_button_connected_07_dark = 0x7f080168;

  public static final int ic_mr_button_connected_07_light = 0x7f080169;

  public static final int ic_mr_button_connected_08_dark = 0x7f08016a;

  public static final int ic_mr_button_connected_08_light = 0x7f08016b;

  public static final int ic_mr_button_connected_09_dark = 0x7f08016c;

  public static final int ic_mr_button_connected_09_light = 0x7f08016d;

  public static final int ic_mr_button_connected_10_dark = 0x7f08016e;

  public static final int ic_mr_button_connected_10_light = 0x7f08016f;

  public static final int ic_mr_button_connected_11_dark = 0x7f080170;

  public static final int ic_mr_button_connected_11_light = 0x7f080171;

  public static final int ic_mr_button_connected_12_dark = 0x7f080172;

  public static final int ic_mr_button_connected_12_light = 0x7f080173;

  public static final int ic_mr_button_connected_13_dark = 0x7f080174;

  public static final int ic_mr_button_connected_13_light = 0x7f080175;

  public static final int ic_mr_button_connected_14_dark = 0x7f080176;

  public static final int ic_mr_button_connected_14_light = 0x7f080177;

  public static final int ic_mr_button_connected_15_dark = 0x7f080178;

  public static final int ic_mr_button_connected_15_light = 0x7f080179;

  public static final int ic_mr_button_connected_16_dark = 0x7f08017a;

  public static final int ic_mr_button_connected_16_light = 0x7f08017b;

  public static final int ic_mr_button_connected_17_dark = 0x7f08017c;

  public static final int ic_mr_button_connected_17_light = 0x7f08017d;

  public static final int ic_mr_button_connected_18_dark = 0x7f08017e;

  public static final int ic_mr_button_connected_18_light = 0x7f08017f;

  public static final int ic_mr_button_connected_19_dark = 0x7f080180;

  public static final int ic_mr_button_connected_19_light = 0x7f080181;

  public static final int ic_mr_button_connected_20_dark = 0x7f080182;

  public static final int ic_mr_button_connected_20_light = 0x7f080183;

  public static final int ic_mr_button_connected_21_dark = 0x7f080184;

  public static final int ic_mr_button_connected_21_light = 0x7f080185;

  public static final int ic_mr_button_connected_22_dark = 0x7f080186;

  public static final int ic_mr_button_connected_22_light = 0x7f080187;

  public static final int ic_mr_button_connected_23_dark = 0x7f080188;

  public static final int ic_mr_button_connected_23_light = 0x7f080189;

  public static final int ic_mr_button_connected_24_dark = 0x7f08018a;

  public static final int ic_mr_button_connected_24_light = 0x7f08018b;

  public static final int ic_mr_button_connected_25_dark = 0x7f08018c;

  public static final int ic_mr_button_connected_25_light = 0x7f08018d;

  public static final int ic_mr_button_connected_26_dark = 0x7f08018e;

  public static final int ic_mr_button_connected_26_light = 0x7f08018f;

  public static final int ic_mr_button_connected_27_dark = 0x7f080190;

  public static final int ic_mr_button_connected_27_light = 0x7f080191;

  public static final int ic_mr_button_connected_28_dark = 0x7f080192;

  public static final int ic_mr_button_connected_28_light = 0x7f080193;

  public static final int ic_mr_button_connected_29_dark = 0x7f080194;

  public static final int ic_mr_button_connected_29_light = 0x7f080195;

  public static final int ic_mr_button_connected_30_dark = 0x7f080196;

  public static final int ic_mr_button_connected_30_light = 0x7f080197;

  /**
   * The connecting frames begin right after ic_mr_button_connected_30_light and use the same
   * layout. Frame n dark is 0x7f080198 + 2n and light is one higher. For example, n = 30 gives
   * 0x7f080198 + 60 = 0x7f0801d4 and 0x7f0801d5.
   */
  public static final int ic_mr_button_connecting_00_dark = 0x7f080198;

  public static final int ic_mr_button_connecting_00_light = 0x7f080199;

  public static final int ic_mr_button_connecting_01_dark = 0x7f08019a;

  public static final int ic_mr_button_connecting_01_light = 0x7f08019b;

  public static final int ic_mr_button_connecting_02_dark = 0x7f08019c;

  public static final int ic_mr_button_connecting_02_light = 0x7f08019d;

  public static final int ic_mr_button_connecting_03_dark = 0x7f08019e;

  public static final int ic_mr_button_connecting_03_light = 0x7f08019f;

  public static final int ic_mr_button_connecting_04_dark = 0x7f0801a0;

  public static final int ic_mr_button_connecting_04_light = 0x7f0801a1;

  public static final int ic_mr_button_connecting_05_dark = 0x7f0801a2;

  public static final int ic_mr_button_connecting_05_light = 0x7f0801a3;

  public static final int ic_mr_button_connecting_06_dark = 0x7f0801a4;

  public static final int ic_mr_button_connecting_06_light = 0x7f0801a5;

  public static final int ic_mr_button_connecting_07_dark = 0x7f0801a6;

  public static final int ic_mr_button_connecting_07_light = 0x7f0801a7;

  public static final int ic_mr_button_connecting_08_dark = 0x7f0801a8;

  public static final int ic_mr_button_connecting_08_light = 0x7f0801a9;

  public static final int ic_mr_button_connecting_09_dark = 0x7f0801aa;

  public static final int ic_mr_button_connecting_09_light = 0x7f0801ab;

  public static final int ic_mr_button_connecting_10_dark = 0x7f0801ac;

  public static final int ic_mr_button_connecting_10_light = 0x7f0801ad;

  public static final int ic_mr_button_connecting_11_dark = 0x7f0801ae;

  public static final int ic_mr_button_connecting_11_light = 0x7f0801af;

  public static final int ic_mr_button_connecting_12_dark = 0x7f0801b0;

  public static final int ic_mr_button_connecting_12_light = 0x7f0801b1;

  public static final int ic_mr_button_connecting_13_dark = 0x7f0801b2;

  public static final int ic_mr_button_connecting_13_light = 0x7f0801b3;

  public static final int ic_mr_button_connecting_14_dark = 0x7f0801b4;

  public static final int ic_mr_button_connecting_14_light = 0x7f0801b5;

  public static final int ic_mr_button_connecting_15_dark = 0x7f0801b6;

  public static final int ic_mr_button_connecting_15_light = 0x7f0801b7;

  public static final int ic_mr_button_connecting_16_dark = 0x7f0801b8;

  public static final int ic_mr_button_connecting_16_light = 0x7f0801b9;

  public static final int ic_mr_button_connecting_17_dark = 0x7f0801ba;

  public static final int ic_mr_button_connecting_17_light = 0x7f0801bb;

  public static final int ic_mr_button_connecting_18_dark = 0x7f0801bc;

  public static final int ic_mr_button_connecting_18_light = 0x7f0801bd;

  public static final int ic_mr_button_connecting_19_dark = 0x7f0801be;

  public static final int ic_mr_button_connecting_19_light = 0x7f0801bf;

  public static final int ic_mr_button_connecting_20_dark = 0x7f0801c0;

  public static final int ic_mr_button_connecting_20_light = 0x7f0801c1;

  public static final int ic_mr_button_connecting_21_dark = 0x7f0801c2;

  public static final int ic_mr_button_connecting_21_light = 0x7f0801c3;

  public static final int ic_mr_button_connecting_22_dark = 0x7f0801c4;

  public static final int ic_mr_button_connecting_22_light = 0x7f0801c5;

  public static final int ic_mr_button_connecting_23_dark = 0x7f0801c6;

  public static final int ic_mr_button_connecting_23_light = 0x7f0801c7;

  public static final int ic_mr_button_connecting_24_dark = 0x7f0801c8;

  public static final int ic_mr_button_connecting_24_light = 0x7f0801c9;

  public static final int ic_mr_button_connecting_25_dark = 0x7f0801ca;

  public static final int ic_mr_button_connecting_25_light = 0x7f0801cb;

  public static final int ic_mr_button_connecting_26_dark = 0x7f0801cc;

  public static final int ic_mr_button_connecting_26_light = 0x7f0801cd;

  public static final int ic_mr_button_connecting_27_dark = 0x7f0801ce;

  public static final int ic_mr_button_connecting_27_light = 0x7f0801cf;

  public static final int ic_mr_button_connecting_28_dark = 0x7f0801d0;

  public static final int ic_mr_button_connecting_28_light = 0x7f0801d1;

  public static final int ic_mr_button_connecting_29_dark = 0x7f0801d2;

  public static final int ic_mr_button_connecting_29_light = 0x7f0801d3;

  public static final int ic_mr_button_connecting_30_dark = 0x7f0801d4;

  public static final int ic_mr_button_connecting_30_light = 0x7f0801d5;

  /**
   * The disabled and disconnected pairs continue without a gap to 0x7f0801d9, and
   * ic_mr_button_grey is a single value at 0x7f0801da with no dark or light partner.
   */
  public static final int ic_mr_button_disabled_dark = 0x7f0801d6;

  public static final int ic_mr_button_disabled_light = 0x7f0801d7;

  public static final int ic_mr_button_disconnected_dark = 0x7f0801d8;

  public static final int ic_mr_button_disconnected_light = 0x7f0801d9;

  public static final int ic_mr_button_grey = 0x7f0801da;

  /**
   * The 23 values from 0x7f0801db to 0x7f0801f1 between ic_mr_button_grey and this constant are
   * not declared in this class (0x1f2 - 0x1da - 1 = 23).
   */
  public static final int ic_unchecked_checkbox = 0x7f0801f2;

  public static final int ic_vol_mute = 0x7f0801f3;

  /**
   * Because values follow alphabetical order, not every dark and light pair is adjacent. The
   * speaker pair is 0x7f0801f4 and 0x7f0801f7, with the speaker_group pair at 0x7f0801f5 and
   * 0x7f0801f6 between them.
   */
  public static final int ic_vol_type_speaker_dark = 0x7f0801f4;

  public static final int ic_vol_type_speaker_group_dark = 0x7f0801f5;

  public static final int ic_vol_type_speaker_group_light = 0x7f0801f6;

  public static final int ic_vol_type_speaker_light = 0x7f0801f7;

  public static final int ic_vol_type_tv_dark = 0x7f0801f8;

  public static final int ic_vol_type_tv_light = 0x7f0801f9;

  /**
   * This constant and ic_vol_mute (0x7f0801f3) are seven apart, because every ic_vol_type_ name
   * sorts between them.
   */
  public static final int ic_vol_unmute = 0x7f0801fa;

  /**
   * The 13 values from 0x7f0801fb to 0x7f080207 after ic_vol_unmute are not declared here. The mr_
   * names then run without a break from 0x7f080208 to 0x7f080223.
   */
  public static final int mr_button_connected_dark = 0x7f080208;

  public static final int mr_button_connected_light = 0x7f080209;

  public static final int mr_button_connecting_dark = 0x7f08020a;

  public static final int mr_button_connecting_light = 0x7f08020b;

  /**
   * Each _static variant sits one above its plain name: dark 0x7f08020c and dark_static
   * 0x7f08020d, then light 0x7f08020e and light_static 0x7f08020f.
   */
  public static final int mr_button_dark = 0x7f08020c;

  public static final int mr_button_dark_static = 0x7f08020d;

  public static final int mr_button_light = 0x7f08020e;

  public static final int mr_button_light_static = 0x7f08020f;

  /**
   * The six mr_cast_ names take the consecutive values 0x7f080210 to 0x7f080215.
   */
  public static final int mr_cast_checkbox = 0x7f080210;

  public static final int mr_cast_group_seekbar_track = 0x7f080211;

  public static final int mr_cast_mute_button = 0x7f080212;

  public static final int mr_cast_route_seekbar_track = 0x7f080213;

  public static final int mr_cast_stop = 0x7f080214;

  public static final int mr_cast_thumb = 0x7f080215;

  public static final int mr_dialog_close_dark = 0x7f080216;

  public static final int mr_dialog_close_light = 0x7f080217;

  public static final int mr_dialog_material_background_dark = 0x7f080218;

  public static final int mr_dialog_material_background_light = 0x7f080219;

  /**
   * These are two single values, 0x7f08021a and 0x7f08021b, separate from the sixteen-frame
   * ic_group_collapse_ and ic_group_expand_ runs above.
   */
  public static final int mr_group_collapse = 0x7f08021a;

  public static final int mr_group_expand = 0x7f08021b;

  /**
   * The mr_media_ pairs repeat the order of the ic_media_ pairs, each exactly 0xc8 higher. For
   * example, ic_media_pause_dark 0x7f080154 + 0xc8 = 0x7f08021c here.
   */
  public static final int mr_media_pause_dark = 0x7f08021c;

  public static final int mr_media_pause_light = 0x7f08021d;

  public static final int mr_media_play_dark = 0x7f08021e;

  public static final int mr_media_play_light = 0x7f08021f;

  public static final int mr_media_stop_dark = 0x7f080220;

  public static final int mr_media_stop_light = 0x7f080221;

  /**
   * This pair sits at 0x7f080222 and 0x7f080223, the highest mr_ values. The 11 values from
   * 0x7f080224 to 0x7f08022e that follow are not declared here.
   */
  public static final int mr_vol_type_audiotrack_dark = 0x7f080222;

  public static final int mr_vol_type_audiotrack_light = 0x7f080223;

  /**
   * The twelve notification names take the consecutive values 0x7f08022f to 0x7f08023a, in
   * alphabetical order.
   */
  public static final int notification_action_background = 0x7f08022f;

  public static final int notification_bg = 0x7f080230;

  public static final int notification_bg_low = 0x7f080231;

  public static final int notification_bg_low_normal = 0x7f080232;

  public static final int notification_bg_low_pressed = 0x7f080233;

  public static final int notification_bg_normal = 0x7f080234;

  public static final int notification_bg_normal_pressed = 0x7f080235;

  public static final int notification_icon_background = 0x7f080236;

  public static final int notification_template_icon_bg = 0x7f080237;

  public static final int notification_template_icon_low_bg = 0x7f080238;

  public static final int notification_tile_bg = 0x7f080239;

  public static final int notify_panel_notification_icon_bg = 0x7f08023a;

  /**
   * The 73 values from 0x7f08023b to 0x7f080283 are not declared between the notification names
   * and this pair (0x284 - 0x23a - 1 = 73). tooltip_frame_light, at 0x7f080285, is the highest
   * value in the class.
   */
  public static final int tooltip_frame_dark = 0x7f080284;

  public static final int tooltip_frame_light = 0x7f080285;
}
