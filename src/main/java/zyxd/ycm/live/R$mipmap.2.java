package zyxd.ycm.live;

/**
 * Each constant is an Android resource ID used to look up an image from the app's compiled
 * resources. Every value must match the resource table built with the app, so editing a number by
 * hand makes lookups return a different image or fail to find one. The fields are static final
 * ints with constant initializers, so Java copies their values into every class that reads them at
 * compile time. If a value changes, any class that was not recompiled keeps the old number.
 */
public final class R$mipmap {
  /**
   * An Android resource ID packs three parts into one int: package in the top byte, type in the
   * next byte, and entry index in the low 16 bits. For 0x7f0e037d that gives package 0x7f, type
   * 0x0e (shared by every field in this class), and entry 0x037d = 893. Code that needs the index
   * alone can use (id & 0xFFFF).
   */
  public static final int comnearby_app_ic_white_pointer = 0x7f0e037d;

  public static final int comnearby_app_ic_wish_gift = 0x7f0e037e;

  public static final int comnearby_app_ic_wish_num_select = 0x7f0e037f;

  public static final int comnearby_app_ic_wish_position = 0x7f0e0380;

  public static final int comnearby_app_ic_yes_accept_video = 0x7f0e0381;

  public static final int comnearby_app_ic_yes_accept_video2 = 0x7f0e0382;

  /**
   * This name ends in an underscore and is a separate field from the _1 to _4 names that follow,
   * with its own ID. Dropping the trailing underscore would clash with nothing here but would
   * point at a different resource name.
   */
  public static final int comnearby_app_ic_your_matches_ = 0x7f0e0383;

  /**
   * The numbered variants sit in name order with consecutive IDs, 0x7f0e0383 through 0x7f0e0387.
   * Their IDs are not derived from the suffix, so code must not compute one from another by adding
   * the suffix number.
   */
  public static final int comnearby_app_ic_your_matches_1 = 0x7f0e0384;

  public static final int comnearby_app_ic_your_matches_2 = 0x7f0e0385;

  public static final int comnearby_app_ic_your_matches_3 = 0x7f0e0386;

  public static final int comnearby_app_ic_your_matches_4 = 0x7f0e0387;

  public static final int comnearby_app_info_basic_data = 0x7f0e0388;

  public static final int comnearby_app_info_galley = 0x7f0e0389;

  public static final int comnearby_app_info_introduce = 0x7f0e038a;

  public static final int comnearby_app_info_more = 0x7f0e038b;

  public static final int comnearby_app_info_my_label = 0x7f0e038c;

  public static final int comnearby_app_info_real_love = 0x7f0e038d;

  public static final int comnearby_app_info_voice_hint = 0x7f0e038e;

  public static final int comnearby_app_info_voice_sign = 0x7f0e038f;

  public static final int comnearby_app_large_gift_bg = 0x7f0e0390;

  public static final int comnearby_app_layer_anchor_icon_no_follow = 0x7f0e0391;

  public static final int comnearby_app_layer_icon_gift = 0x7f0e0392;

  public static final int comnearby_app_live_changkong = 0x7f0e0393;

  public static final int comnearby_app_live_chat_ic = 0x7f0e0394;

  public static final int comnearby_app_live_numbg = 0x7f0e0395;

  public static final int comnearby_app_live_userdinwei = 0x7f0e0396;

  public static final int comnearby_app_login_btn_ic = 0x7f0e0397;

  public static final int comnearby_app_login_check_icon = 0x7f0e0398;

  public static final int comnearby_app_login_close = 0x7f0e0399;

  public static final int comnearby_app_login_foreground_bdxy = 0x7f0e039a;

  public static final int comnearby_app_login_foreground_bdxy2 = 0x7f0e039b;

  public static final int comnearby_app_login_uncheck_icon = 0x7f0e039c;

  public static final int comnearby_app_login_upbg = 0x7f0e039d;

  public static final int comnearby_app_lv_0 = 0x7f0e039e;

  public static final int comnearby_app_messages_online_notice = 0x7f0e039f;

  public static final int comnearby_app_mine_chek_icon = 0x7f0e03a0;

  public static final int comnearby_app_mine_dress_show_icon = 0x7f0e03a1;

  public static final int comnearby_app_mine_guard_icon = 0x7f0e03a2;

  public static final int comnearby_app_mine_head_under_review = 0x7f0e03a3;

  public static final int comnearby_app_mine_help_icon = 0x7f0e03a4;

  public static final int comnearby_app_mine_icon_right = 0x7f0e03a5;

  public static final int comnearby_app_mine_icon_setting = 0x7f0e03a6;

  public static final int comnearby_app_mine_invite_icon = 0x7f0e03a7;

  public static final int comnearby_app_mine_rewards_icon = 0x7f0e03a8;

  public static final int comnearby_app_mine_setting_icon = 0x7f0e03a9;

  public static final int comnearby_app_mine_uncheck_icon = 0x7f0e03aa;

  public static final int comnearby_app_mine_video_page = 0x7f0e03ab;

  public static final int comnearby_app_mine_vip_page = 0x7f0e03ac;

  public static final int comnearby_app_my_add_invite_code = 0x7f0e03ad;

  public static final int comnearby_app_my_bg_daily_ui7 = 0x7f0e03ae;

  public static final int comnearby_app_my_bg_gold_girl_ui7 = 0x7f0e03af;

  public static final int comnearby_app_my_bg_gold_ui7 = 0x7f0e03b0;

  public static final int comnearby_app_my_bg_invite_girl_ui7 = 0x7f0e03b1;

  public static final int comnearby_app_my_bg_invite_ui7 = 0x7f0e03b2;

  public static final int comnearby_app_my_bg_pay_man_ui7 = 0x7f0e03b3;

  public static final int comnearby_app_my_bg_pay_ui7 = 0x7f0e03b4;

  public static final int comnearby_app_my_bg_vip_ui7 = 0x7f0e03b5;

  public static final int comnearby_app_my_close_white = 0x7f0e03b6;

  public static final int comnearby_app_my_icon_dress = 0x7f0e03b7;

  public static final int comnearby_app_my_icon_dynamic = 0x7f0e03b8;

  public static final int comnearby_app_my_icon_eidt = 0x7f0e03b9;

  public static final int comnearby_app_my_icon_feedback = 0x7f0e03ba;

  public static final int comnearby_app_my_icon_goddess = 0x7f0e03bb;

  public static final int comnearby_app_my_icon_gold = 0x7f0e03bc;

  public static final int comnearby_app_my_icon_guard = 0x7f0e03bd;

  public static final int comnearby_app_my_icon_help = 0x7f0e03be;

  public static final int comnearby_app_my_icon_hi = 0x7f0e03bf;

  public static final int comnearby_app_my_icon_love = 0x7f0e03c0;

  public static final int comnearby_app_my_icon_prop = 0x7f0e03c1;

  public static final int comnearby_app_my_icon_report = 0x7f0e03c2;

  public static final int comnearby_app_my_icon_rich = 0x7f0e03c3;

  public static final int comnearby_app_my_icon_setting = 0x7f0e03c4;

  public static final int comnearby_app_my_icon_video_cover = 0x7f0e03c5;

  public static final int comnearby_app_my_icon_vip = 0x7f0e03c6;

  public static final int comnearby_app_my_setting_tips = 0x7f0e03c7;

  public static final int comnearby_app_new_gift_pack_sure = 0x7f0e03c8;

  public static final int comnearby_app_new_gift_pack_view_bg = 0x7f0e03c9;

  public static final int comnearby_app_new_person_icon = 0x7f0e03ca;

  public static final int comnearby_app_no_logger_pop_chose = 0x7f0e03cb;

  /**
   * The numbers in these names do not set their order. In this run, _img1 to _img6 come first,
   * then _img_chat, then _img_num_1 to _img_num_5, because the list is sorted by name.
   */
  public static final int comnearby_app_only_one_your_matches_result_img1 = 0x7f0e03cc;

  public static final int comnearby_app_only_one_your_matches_result_img2 = 0x7f0e03cd;

  public static final int comnearby_app_only_one_your_matches_result_img3 = 0x7f0e03ce;

  public static final int comnearby_app_only_one_your_matches_result_img4 = 0x7f0e03cf;

  public static final int comnearby_app_only_one_your_matches_result_img5 = 0x7f0e03d0;

  public static final int comnearby_app_only_one_your_matches_result_img6 = 0x7f0e03d1;

  public static final int comnearby_app_only_one_your_matches_result_img_chat = 0x7f0e03d2;

  public static final int comnearby_app_only_one_your_matches_result_img_num_1 = 0x7f0e03d3;

  public static final int comnearby_app_only_one_your_matches_result_img_num_2 = 0x7f0e03d4;

  public static final int comnearby_app_only_one_your_matches_result_img_num_3 = 0x7f0e03d5;

  public static final int comnearby_app_only_one_your_matches_result_img_num_4 = 0x7f0e03d6;

  public static final int comnearby_app_only_one_your_matches_result_img_num_5 = 0x7f0e03d7;

  public static final int comnearby_app_page_icon_video = 0x7f0e03d8;

  public static final int comnearby_app_sign_success_title = 0x7f0e03d9;

  public static final int comnearby_app_sign_success_top = 0x7f0e03da;

  public static final int comnearby_app_ttcl_black_back_icon = 0x7f0e03db;

  public static final int comnearby_app_ttcl_home_gold_close = 0x7f0e03dc;

  public static final int comnearby_app_ttcl_ic_dynamic_comment = 0x7f0e03dd;

  public static final int comnearby_app_ttcl_ic_video_chat = 0x7f0e03de;

  public static final int comnearby_app_ttcl_ic_video_like = 0x7f0e03df;

  public static final int comnearby_app_ttcl_ic_video_liked = 0x7f0e03e0;

  public static final int comnearby_app_voice_like_bg = 0x7f0e03e1;

  public static final int comnearby_app_x_tab_indicator = 0x7f0e03e2;

  /**
   * At this point the name prefix changes, but the IDs keep rising by one (0x7f0e03e2 to
   * 0x7f0e03e3). There is no gap between name groups, so an ID range cannot be used to tell one
   * prefix group from another.
   */
  public static final int comnearby_av_app_agree_login_uncheck_ui5 = 0x7f0e03e3;

  public static final int comnearby_av_app_black_back_icon = 0x7f0e03e4;

  public static final int comnearby_av_app_close_white_bt_bg = 0x7f0e03e5;

  public static final int comnearby_av_app_ic_create_float_live_preview = 0x7f0e03e6;

  public static final int comnearby_av_app_ic_create_full_live_preview = 0x7f0e03e7;

  public static final int comnearby_av_app_ic_family_host = 0x7f0e03e8;

  public static final int comnearby_av_app_ic_family_live_chat_selected = 0x7f0e03e9;

  public static final int comnearby_av_app_ic_family_live_chat_unselect = 0x7f0e03ea;

  public static final int comnearby_av_app_ic_family_manager_1 = 0x7f0e03eb;

  public static final int comnearby_av_app_ic_family_manager_2 = 0x7f0e03ec;

  public static final int comnearby_av_app_ic_family_mic_empty = 0x7f0e03ed;

  public static final int comnearby_av_app_ic_family_voice_bottom_gift = 0x7f0e03ee;

  public static final int comnearby_av_app_ic_family_voice_bottom_mic = 0x7f0e03ef;

  public static final int comnearby_av_app_ic_family_voice_bottom_mic_close = 0x7f0e03f0;

  public static final int comnearby_av_app_ic_family_voice_bottom_mic_open = 0x7f0e03f1;

  public static final int comnearby_av_app_ic_family_voice_bottom_more = 0x7f0e03f2;

  public static final int comnearby_av_app_ic_family_voice_bottom_msg = 0x7f0e03f3;

  public static final int comnearby_av_app_ic_family_voice_close = 0x7f0e03f4;

  public static final int comnearby_av_app_ic_family_voice_hot = 0x7f0e03f5;

  public static final int comnearby_av_app_ic_family_voice_more = 0x7f0e03f6;

  public static final int comnearby_av_app_ic_family_voice_notice_more = 0x7f0e03f7;

  public static final int comnearby_av_app_ic_family_voice_notice_red = 0x7f0e03f8;

  public static final int comnearby_av_app_ic_family_voice_online_more = 0x7f0e03f9;

  public static final int comnearby_av_app_ic_family_voice_rank = 0x7f0e03fa;

  public static final int comnearby_av_app_ic_family_voice_room_msg_last = 0x7f0e03fb;

  public static final int comnearby_av_app_ic_family_voice_top_1 = 0x7f0e03fc;

  public static final int comnearby_av_app_ic_family_voice_top_2 = 0x7f0e03fd;

  public static final int comnearby_av_app_ic_family_voice_top_3 = 0x7f0e03fe;

  public static final int comnearby_av_app_ic_setting_close = 0x7f0e03ff;

  public static final int comnearby_av_app_ic_setting_open = 0x7f0e0400;

  public static final int comnearby_av_app_ic_voice_room_finish = 0x7f0e0401;

  public static final int comnearby_av_app_ic_voice_room_finish_close1 = 0x7f0e0402;

  public static final int comnearby_av_app_ic_voice_room_finish_close2 = 0x7f0e0403;

  public static final int comnearby_av_app_ic_voice_room_heart = 0x7f0e0404;

  /**
   * Names here do not all share the comnearby_av_app_ prefix even though they are adjacent. Only
   * the name, not the position or ID, identifies the resource.
   */
  public static final int comnearby_av_room_empty = 0x7f0e0405;

  public static final int comnearby_base_fate_boy_entrance_icon = 0x7f0e0406;

  public static final int comnearby_base_ic_back_golden = 0x7f0e0407;

  public static final int comnearby_base_ic_back_white = 0x7f0e0408;

  public static final int comnearby_base_ic_check = 0x7f0e0409;

  public static final int comnearby_base_ic_close_black = 0x7f0e040a;

  public static final int comnearby_base_ic_close_gery = 0x7f0e040b;

  public static final int comnearby_base_ic_close_main_color = 0x7f0e040c;

  public static final int comnearby_base_ic_close_main_color_ui10 = 0x7f0e040d;

  public static final int comnearby_base_ic_close_main_color_ui12 = 0x7f0e040e;

  public static final int comnearby_base_ic_close_main_color_ui7 = 0x7f0e040f;

  public static final int comnearby_base_ic_close_main_color_ui9 = 0x7f0e0410;

  public static final int comnearby_base_ic_close_main_color_ui_bdxy = 0x7f0e0411;

  public static final int comnearby_base_ic_close_main_color_ui_fjcl = 0x7f0e0412;

  public static final int comnearby_base_ic_close_min = 0x7f0e0413;

  public static final int comnearby_base_ic_close_min2 = 0x7f0e0414;

  public static final int comnearby_base_ic_close_min3 = 0x7f0e0415;

  public static final int comnearby_base_ic_close_min4 = 0x7f0e0416;

  public static final int comnearby_base_ic_family_voice_live_black = 0x7f0e0417;

  public static final int comnearby_base_ic_family_voice_live_white = 0x7f0e0418;

  public static final int comnearby_base_ic_gift_num_more_down = 0x7f0e0419;

  public static final int comnearby_base_ic_gift_num_more_up = 0x7f0e041a;

  public static final int comnearby_base_ic_heart_liked = 0x7f0e041b;

  public static final int comnearby_base_ic_heart_liked_small = 0x7f0e041c;

  public static final int comnearby_base_ic_heart_unlike = 0x7f0e041d;

  public static final int comnearby_base_ic_heart_unlike_small = 0x7f0e041e;

  public static final int comnearby_base_ic_stranger_msg = 0x7f0e041f;

  public static final int comnearby_base_lib_ic_more_pink = 0x7f0e0420;

  public static final int comnearby_base_lib_ic_more_red = 0x7f0e0421;

  /**
   * Every ID in this class shares the same top two bytes, 0x7f0e. Only the low 16 bits differ
   * between entries. In this listing they run from 0x037d to 0x04b3, which is 311 entries.
   */
  public static final int comnearby_beauty_icon_buffing = 0x7f0e0422;

  public static final int comnearby_beauty_soft = 0x7f0e0423;

  public static final int comnearby_bg_app_dynamic_toppic = 0x7f0e0424;

  public static final int comnearby_bg_chat_fjznya = 0x7f0e0425;

  public static final int comnearby_bg_chat_lele = 0x7f0e0426;

  public static final int comnearby_bg_common_bdxy = 0x7f0e0427;

  public static final int comnearby_bg_common_daily_reward = 0x7f0e0428;

  public static final int comnearby_bg_common_daily_reward_title = 0x7f0e0429;

  public static final int comnearby_bg_common_edit_label = 0x7f0e042a;

  public static final int comnearby_bg_common_fjcl = 0x7f0e042b;

  public static final int comnearby_bg_common_fjjy = 0x7f0e042c;

  public static final int comnearby_bg_common_fjsl = 0x7f0e042d;

  public static final int comnearby_bg_common_hxl = 0x7f0e042e;

  public static final int comnearby_bg_common_lele = 0x7f0e042f;

  public static final int comnearby_bg_common_login_top = 0x7f0e0430;

  public static final int comnearby_bg_common_lxlla = 0x7f0e0431;

  public static final int comnearby_bg_common_meiai = 0x7f0e0432;

  public static final int comnearby_bg_common_my = 0x7f0e0433;

  public static final int comnearby_bg_common_spyl = 0x7f0e0434;

  public static final int comnearby_bg_common_tccl2 = 0x7f0e0435;

  public static final int comnearby_bg_conversation_user_info = 0x7f0e0436;

  public static final int comnearby_bg_dynamic_fjcl = 0x7f0e0437;

  public static final int comnearby_bg_dynamic_fjznya = 0x7f0e0438;

  public static final int comnearby_bg_dynamic_top = 0x7f0e0439;

  public static final int comnearby_bg_dynamic_tv_wall = 0x7f0e043a;

  public static final int comnearby_bg_family_float_live = 0x7f0e043b;

  public static final int comnearby_bg_family_float_live_small = 0x7f0e043c;

  public static final int comnearby_bg_family_gift_wall = 0x7f0e043d;

  public static final int comnearby_bg_family_gift_wall2 = 0x7f0e043e;

  public static final int comnearby_bg_family_gift_wall_item_c1 = 0x7f0e043f;

  public static final int comnearby_bg_family_gift_wall_item_c2 = 0x7f0e0440;

  public static final int comnearby_bg_family_gift_wall_top = 0x7f0e0441;

  public static final int comnearby_bg_family_notice = 0x7f0e0442;

  public static final int comnearby_bg_family_voice_room = 0x7f0e0443;

  public static final int comnearby_bg_fjcl_home_top = 0x7f0e0444;

  public static final int comnearby_bg_fjznya_entertainment_top = 0x7f0e0445;

  public static final int comnearby_bg_fjznya_home_top = 0x7f0e0446;

  public static final int comnearby_bg_full_screen_window = 0x7f0e0447;

  public static final int comnearby_bg_full_screen_window2 = 0x7f0e0448;

  public static final int comnearby_bg_half_family_voice_room = 0x7f0e0449;

  public static final int comnearby_bg_ic_charm_privilege_bdxy = 0x7f0e044a;

  public static final int comnearby_bg_lele_dynamic_top = 0x7f0e044b;

  public static final int comnearby_bg_lele_entertainment_top = 0x7f0e044c;

  public static final int comnearby_bg_lele_home_top = 0x7f0e044d;

  public static final int comnearby_bg_login_image = 0x7f0e044e;

  public static final int comnearby_bg_login_masking = 0x7f0e044f;

  public static final int comnearby_bg_login_top_fjsl = 0x7f0e0450;

  public static final int comnearby_bg_main_color_top = 0x7f0e0451;

  public static final int comnearby_bg_main_entertainment = 0x7f0e0452;

  public static final int comnearby_bg_mine_boy = 0x7f0e0453;

  public static final int comnearby_bg_mine_girl = 0x7f0e0454;

  public static final int comnearby_bg_only_one_most_compatible = 0x7f0e0455;

  public static final int comnearby_bg_only_one_your_matches = 0x7f0e0456;

  public static final int comnearby_bg_only_one_your_matches2 = 0x7f0e0457;

  public static final int comnearby_bg_only_one_your_matches_result = 0x7f0e0458;

  public static final int comnearby_bg_ui11_home_top = 0x7f0e0459;

  public static final int comnearby_bg_ui12_dynamic_top = 0x7f0e045a;

  public static final int comnearby_bg_ui12_home_top = 0x7f0e045b;

  public static final int comnearby_bg_ui12_mine_top = 0x7f0e045c;

  public static final int comnearby_bg_ui6_home_top = 0x7f0e045d;

  public static final int comnearby_bg_ui7_home_top = 0x7f0e045e;

  public static final int comnearby_bg_ui9_home_top = 0x7f0e045f;

  public static final int comnearby_bg_ui_chat_top = 0x7f0e0460;

  public static final int comnearby_bg_ui_min_top = 0x7f0e0461;

  public static final int comnearby_bg_video_popularity_1 = 0x7f0e0462;

  public static final int comnearby_bg_video_popularity_2 = 0x7f0e0463;

  public static final int comnearby_bg_video_popularity_3 = 0x7f0e0464;

  public static final int comnearby_bg_video_popularity_4 = 0x7f0e0465;

  public static final int comnearby_box_check_1 = 0x7f0e0466;

  public static final int comnearby_box_uncheck_1 = 0x7f0e0467;

  public static final int comnearby_call_records_missed_icon = 0x7f0e0468;

  public static final int comnearby_call_records_missed_my_icon = 0x7f0e0469;

  public static final int comnearby_call_records_pass_icon = 0x7f0e046a;

  public static final int comnearby_card_icon_phone = 0x7f0e046b;

  public static final int comnearby_card_icon_phone_un = 0x7f0e046c;

  public static final int comnearby_card_icon_real = 0x7f0e046d;

  public static final int comnearby_card_icon_real2 = 0x7f0e046e;

  public static final int comnearby_card_icon_real2_un = 0x7f0e046f;

  public static final int comnearby_card_icon_real_un = 0x7f0e0470;

  public static final int comnearby_chat_anime_voice_pause_white = 0x7f0e0471;

  public static final int comnearby_chat_bg_dialog_family_red_packet = 0x7f0e0472;

  public static final int comnearby_chat_bg_intimacy_love_im = 0x7f0e0473;

  public static final int comnearby_chat_bg_intimacy_love_min = 0x7f0e0474;

  public static final int comnearby_chat_bg_red_packet_bottom = 0x7f0e0475;

  public static final int comnearby_chat_bg_red_packet_open = 0x7f0e0476;

  public static final int comnearby_chat_bg_red_packet_top = 0x7f0e0477;

  public static final int comnearby_chat_bg_sweet_space = 0x7f0e0478;

  public static final int comnearby_chat_bg_sweet_space_call = 0x7f0e0479;

  public static final int comnearby_chat_bg_sweet_space_love = 0x7f0e047a;

  public static final int comnearby_chat_bg_sweet_space_on = 0x7f0e047b;

  public static final int comnearby_chat_bg_sweet_space_right = 0x7f0e047c;

  public static final int comnearby_chat_bg_sweet_space_top = 0x7f0e047d;

  public static final int comnearby_chat_bg_wish_dialog = 0x7f0e047e;

  public static final int comnearby_chat_card_dynamic_video_icon = 0x7f0e047f;

  public static final int comnearby_chat_card_ident_icon = 0x7f0e0480;

  public static final int comnearby_chat_card_like_icon = 0x7f0e0481;

  public static final int comnearby_chat_card_location_icon = 0x7f0e0482;

  public static final int comnearby_chat_card_pic_icon = 0x7f0e0483;

  public static final int comnearby_chat_emj_ic = 0x7f0e0484;

  public static final int comnearby_chat_family_empty_contribute_first = 0x7f0e0485;

  public static final int comnearby_chat_family_empty_contribute_second = 0x7f0e0486;

  public static final int comnearby_chat_family_empty_contribute_third = 0x7f0e0487;

  public static final int comnearby_chat_family_online_collapse = 0x7f0e0488;

  public static final int comnearby_chat_family_online_expand = 0x7f0e0489;

  public static final int comnearby_chat_family_task_arrow_bottom = 0x7f0e048a;

  public static final int comnearby_chat_family_task_arrow_up = 0x7f0e048b;

  public static final int comnearby_chat_family_task_arrow_up_gery = 0x7f0e048c;

  public static final int comnearby_chat_family_task_contribution_first = 0x7f0e048d;

  public static final int comnearby_chat_family_task_contribution_second = 0x7f0e048e;

  public static final int comnearby_chat_family_task_contribution_third = 0x7f0e048f;

  public static final int comnearby_chat_family_task_light = 0x7f0e0490;

  public static final int comnearby_chat_family_task_more_gery = 0x7f0e0491;

  public static final int comnearby_chat_gif_ic = 0x7f0e0492;

  public static final int comnearby_chat_ic_activity_close = 0x7f0e0493;

  public static final int comnearby_chat_ic_camera_change = 0x7f0e0494;

  public static final int comnearby_chat_ic_camera_change_again = 0x7f0e0495;

  public static final int comnearby_chat_ic_camera_change_min = 0x7f0e0496;

  public static final int comnearby_chat_ic_close_replay = 0x7f0e0497;

  public static final int comnearby_chat_ic_close_white = 0x7f0e0498;

  public static final int comnearby_chat_ic_collect_tips = 0x7f0e0499;

  public static final int comnearby_chat_ic_exchange_back = 0x7f0e049a;

  public static final int comnearby_chat_ic_exchange_camera = 0x7f0e049b;

  public static final int comnearby_chat_ic_exchange_camera_min = 0x7f0e049c;

  public static final int comnearby_chat_ic_exchange_pic = 0x7f0e049d;

  public static final int comnearby_chat_ic_face_collect = 0x7f0e049e;

  public static final int comnearby_chat_ic_face_search = 0x7f0e049f;

  public static final int comnearby_chat_ic_family_base_beautiful = 0x7f0e04a0;

  public static final int comnearby_chat_ic_family_base_empty = 0x7f0e04a1;

  public static final int comnearby_chat_ic_family_base_gift_wall = 0x7f0e04a2;

  public static final int comnearby_chat_ic_family_challenge = 0x7f0e04a3;

  public static final int comnearby_chat_ic_family_contribution = 0x7f0e04a4;

  public static final int comnearby_chat_ic_family_dice_1 = 0x7f0e04a5;

  public static final int comnearby_chat_ic_family_dice_2 = 0x7f0e04a6;

  public static final int comnearby_chat_ic_family_dice_3 = 0x7f0e04a7;

  public static final int comnearby_chat_ic_family_dice_4 = 0x7f0e04a8;

  public static final int comnearby_chat_ic_family_dice_5 = 0x7f0e04a9;

  public static final int comnearby_chat_ic_family_dice_6 = 0x7f0e04aa;

  public static final int comnearby_chat_ic_family_finger_guessing_1 = 0x7f0e04ab;

  public static final int comnearby_chat_ic_family_finger_guessing_2 = 0x7f0e04ac;

  public static final int comnearby_chat_ic_family_finger_guessing_3 = 0x7f0e04ad;

  public static final int comnearby_chat_ic_family_more_icon1 = 0x7f0e04ae;

  public static final int comnearby_chat_ic_family_more_icon2 = 0x7f0e04af;

  public static final int comnearby_chat_ic_family_more_icon3 = 0x7f0e04b0;

  public static final int comnearby_chat_ic_family_more_icon4 = 0x7f0e04b1;

  public static final int comnearby_chat_ic_family_task = 0x7f0e04b2;

  /**
   * This is the highest ID in the listing, 0x7f0e04b3. The entries are numbered consecutively in
   * name order, so adding or removing an image that sorts before a name can change that name's
   * number in the next build. An ID saved outside the running app (for example in preferences or
   * sent to a server) therefore cannot be trusted to point at the same image after a rebuild. Save
   * the resource name instead if it must persist.
   */
  public static final int comnearby_chat_ic_family_task_coin = 0x7f0e04b3;
}
