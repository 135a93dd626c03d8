package zyxd.ycm.live;

/**
 * Holds one int handle per mipmap image, to pass to Android calls such as Resources.getDrawable or
 * ImageView.setImageResource. Every field is public static final with a constant value, so the
 * Java compiler copies the number into each class that reads it. A caller keeps the numbers it was
 * compiled with until it is recompiled. Refer to an image by field name, never by a stored or
 * hard-coded number.
 */
public final class R$mipmap {
  /**
   * Each value follows the Android 0xPPTTEEEE layout: the top byte is the package, the next byte
   * is the resource type, and the low 16 bits are the entry index. For 0x7f0e05db that is package
   * 0x7f, type 0x0e and entry 0x05db (1499). Every field here starts with 0x7f0e, so fields differ
   * only in the entry index. The top byte 0x7f is below 0x80, so every value is a positive int and
   * none is 0, which Android treats as no resource.
   */
  public static final int comnearby_lib_bg_today_fate_top_uilele = 0x7f0e05db;

  /**
   * From here on each value is one more than the one before: 0x7f0e05db + 1 = 0x7f0e05dc. The
   * names rise in plain character order alongside the values. Adding or removing a name in the
   * middle would shift every later number, so nothing outside this class should rely on the
   * numeric gap between two fields.
   */
  public static final int comnearby_lib_black_white_icon = 0x7f0e05dc;

  public static final int comnearby_lib_boy_check_icon = 0x7f0e05dd;

  public static final int comnearby_lib_boy_check_photo_icon = 0x7f0e05de;

  public static final int comnearby_lib_boy_uncheck_icon = 0x7f0e05df;

  public static final int comnearby_lib_boy_uncheck_photo_icon = 0x7f0e05e0;

  public static final int comnearby_lib_camera_icon_share_love = 0x7f0e05e1;

  public static final int comnearby_lib_card_example = 0x7f0e05e2;

  public static final int comnearby_lib_card_national_emblem = 0x7f0e05e3;

  public static final int comnearby_lib_card_person = 0x7f0e05e4;

  public static final int comnearby_lib_carton_icon = 0x7f0e05e5;

  public static final int comnearby_lib_charge_first_bag1_bg = 0x7f0e05e6;

  public static final int comnearby_lib_charge_first_bag2_bg = 0x7f0e05e7;

  public static final int comnearby_lib_charge_first_top_bg = 0x7f0e05e8;

  public static final int comnearby_lib_charge_more_icon = 0x7f0e05e9;

  public static final int comnearby_lib_charge_top_bg = 0x7f0e05ea;

  public static final int comnearby_lib_chat_icon_video = 0x7f0e05eb;

  public static final int comnearby_lib_chat_online_icon_ui1 = 0x7f0e05ec;

  public static final int comnearby_lib_chat_page_black_back_icon3 = 0x7f0e05ed;

  public static final int comnearby_lib_chat_page_more_icon3 = 0x7f0e05ee;

  public static final int comnearby_lib_chat_up_close = 0x7f0e05ef;

  public static final int comnearby_lib_chat_up_close2 = 0x7f0e05f0;

  public static final int comnearby_lib_comment_dynamic_icon = 0x7f0e05f1;

  public static final int comnearby_lib_common_dialog_bg = 0x7f0e05f2;

  public static final int comnearby_lib_common_dialog_bg2 = 0x7f0e05f3;

  public static final int comnearby_lib_default_error = 0x7f0e05f4;

  public static final int comnearby_lib_default_girl_icon = 0x7f0e05f5;

  public static final int comnearby_lib_default_girl_icon2 = 0x7f0e05f6;

  public static final int comnearby_lib_dialog_gift_icon_right = 0x7f0e05f7;

  /**
   * The blue set, icon1 to icon4, holds the consecutive ids 0x7f0e05f8 to 0x7f0e05fb. Adding 0 to
   * 3 to icon1 reaches them only while no other name sorts between them.
   */
  public static final int comnearby_lib_dialog_three_verify_blue_icon1 = 0x7f0e05f8;

  public static final int comnearby_lib_dialog_three_verify_blue_icon2 = 0x7f0e05f9;

  public static final int comnearby_lib_dialog_three_verify_blue_icon3 = 0x7f0e05fa;

  public static final int comnearby_lib_dialog_three_verify_blue_icon4 = 0x7f0e05fb;

  public static final int comnearby_lib_dialog_three_verify_icon1 = 0x7f0e05fc;

  /**
   * This name sorts by characters, not by number, so "icon1" < "icon12" < "icon2". That is why
   * icon12 gets 0x7f0e05fd, between icon1 (0x7f0e05fc) and icon2 (0x7f0e05fe). Arithmetic from
   * icon1 to reach icon2 would land on icon12.
   */
  public static final int comnearby_lib_dialog_three_verify_icon12 = 0x7f0e05fd;

  public static final int comnearby_lib_dialog_three_verify_icon2 = 0x7f0e05fe;

  public static final int comnearby_lib_dialog_three_verify_icon3 = 0x7f0e05ff;

  public static final int comnearby_lib_dialog_three_verify_icon4 = 0x7f0e0600;

  public static final int comnearby_lib_dialog_three_verify_icon5 = 0x7f0e0601;

  public static final int comnearby_lib_dialog_three_verify_man = 0x7f0e0602;

  public static final int comnearby_lib_dialog_three_verify_name = 0x7f0e0603;

  public static final int comnearby_lib_dialog_three_verify_phone = 0x7f0e0604;

  /**
   * The red set runs 0x7f0e0605 to 0x7f0e0608 and the yellow set that follows runs 0x7f0e0609 to
   * 0x7f0e060c. Each set has four ids in a row, and the two sets meet with no gap, so an index
   * past 4 in red lands on yellow icon1.
   */
  public static final int comnearby_lib_dialog_three_verify_red_icon1 = 0x7f0e0605;

  public static final int comnearby_lib_dialog_three_verify_red_icon2 = 0x7f0e0606;

  public static final int comnearby_lib_dialog_three_verify_red_icon3 = 0x7f0e0607;

  public static final int comnearby_lib_dialog_three_verify_red_icon4 = 0x7f0e0608;

  public static final int comnearby_lib_dialog_three_verify_yellow_icon1 = 0x7f0e0609;

  public static final int comnearby_lib_dialog_three_verify_yellow_icon2 = 0x7f0e060a;

  public static final int comnearby_lib_dialog_three_verify_yellow_icon3 = 0x7f0e060b;

  public static final int comnearby_lib_dialog_three_verify_yellow_icon4 = 0x7f0e060c;

  public static final int comnearby_lib_diamond_icon_small = 0x7f0e060d;

  public static final int comnearby_lib_dress_show_message_bg_icon_default = 0x7f0e060e;

  public static final int comnearby_lib_dress_show_message_bg_icon_guard = 0x7f0e060f;

  public static final int comnearby_lib_dress_show_message_bg_icon_vip_1 = 0x7f0e0610;

  public static final int comnearby_lib_dress_show_message_bg_icon_vip_2 = 0x7f0e0611;

  public static final int comnearby_lib_dress_show_message_bg_icon_vip_s_1 = 0x7f0e0612;

  public static final int comnearby_lib_dress_show_message_bg_icon_vip_s_2 = 0x7f0e0613;

  public static final int comnearby_lib_dynamic_delete_icon = 0x7f0e0614;

  public static final int comnearby_lib_dynamic_publish_bt = 0x7f0e0615;

  public static final int comnearby_lib_edit_info_tip_corner = 0x7f0e0616;

  public static final int comnearby_lib_empty_round_corner_bg = 0x7f0e0617;

  public static final int comnearby_lib_excellent_icon2 = 0x7f0e0618;

  public static final int comnearby_lib_fate_boy_entrance_icon = 0x7f0e0619;

  public static final int comnearby_lib_fate_item_chose_icon = 0x7f0e061a;

  public static final int comnearby_lib_fate_item_chose_normal_icon = 0x7f0e061b;

  public static final int comnearby_lib_fate_item_location_icon = 0x7f0e061c;

  public static final int comnearby_lib_girl_check_icon = 0x7f0e061d;

  public static final int comnearby_lib_girl_check_photo_icon = 0x7f0e061e;

  public static final int comnearby_lib_girl_uncheck_icon = 0x7f0e061f;

  public static final int comnearby_lib_girl_uncheck_photo_icon = 0x7f0e0620;

  public static final int comnearby_lib_guard_avatar_bg = 0x7f0e0621;

  public static final int comnearby_lib_guard_chat_extend_icon = 0x7f0e0622;

  public static final int comnearby_lib_guard_chat_icon = 0x7f0e0623;

  public static final int comnearby_lib_guard_chat_refuse_btn = 0x7f0e0624;

  public static final int comnearby_lib_guard_chat_sure_btn = 0x7f0e0625;

  public static final int comnearby_lib_guard_chat_tip_bg = 0x7f0e0626;

  public static final int comnearby_lib_guard_chat_woman_icon = 0x7f0e0627;

  public static final int comnearby_lib_guard_chat_woman_icon1 = 0x7f0e0628;

  public static final int comnearby_lib_guard_gold_big_icon = 0x7f0e0629;

  public static final int comnearby_lib_guard_info_icon = 0x7f0e062a;

  public static final int comnearby_lib_guard_null_icon = 0x7f0e062b;

  public static final int comnearby_lib_head_upload_camera_icon = 0x7f0e062c;

  public static final int comnearby_lib_hello_icon_right = 0x7f0e062d;

  public static final int comnearby_lib_home_new_daily_icon = 0x7f0e062e;

  public static final int comnearby_lib_home_stay_dialog_bg = 0x7f0e062f;

  public static final int comnearby_lib_ic_daily_sign_bg_ui12 = 0x7f0e0630;

  public static final int comnearby_lib_ic_live_role_admin = 0x7f0e0631;

  public static final int comnearby_lib_ic_live_role_owner = 0x7f0e0632;

  public static final int comnearby_lib_icon_approve_fail = 0x7f0e0633;

  public static final int comnearby_lib_icon_approve_success = 0x7f0e0634;

  public static final int comnearby_lib_icon_approving = 0x7f0e0635;

  public static final int comnearby_lib_icon_close = 0x7f0e0636;

  public static final int comnearby_lib_icon_close_recharge = 0x7f0e0637;

  public static final int comnearby_lib_icon_coins2_sign_item = 0x7f0e0638;

  public static final int comnearby_lib_icon_coins_sign_item = 0x7f0e0639;

  public static final int comnearby_lib_icon_cover_guard_boy = 0x7f0e063a;

  public static final int comnearby_lib_icon_cover_guard_girl = 0x7f0e063b;

  public static final int comnearby_lib_icon_cover_vip_1 = 0x7f0e063c;

  public static final int comnearby_lib_icon_cover_vip_2 = 0x7f0e063d;

  public static final int comnearby_lib_icon_cover_vip_s_1 = 0x7f0e063e;

  public static final int comnearby_lib_icon_cover_vip_s_2 = 0x7f0e063f;

  public static final int comnearby_lib_icon_customer_service_online = 0x7f0e0640;

  public static final int comnearby_lib_icon_gold = 0x7f0e0641;

  public static final int comnearby_lib_icon_gold2 = 0x7f0e0642;

  public static final int comnearby_lib_icon_gold_pay = 0x7f0e0643;

  public static final int comnearby_lib_icon_hello_chose = 0x7f0e0644;

  public static final int comnearby_lib_icon_hello_delete = 0x7f0e0645;

  public static final int comnearby_lib_icon_hello_hand = 0x7f0e0646;

  public static final int comnearby_lib_icon_hello_hi = 0x7f0e0647;

  public static final int comnearby_lib_icon_hello_photo = 0x7f0e0648;

  public static final int comnearby_lib_icon_hello_photo1_null = 0x7f0e0649;

  public static final int comnearby_lib_icon_hello_photo2_null = 0x7f0e064a;

  public static final int comnearby_lib_icon_hello_play = 0x7f0e064b;

  public static final int comnearby_lib_icon_hello_recode = 0x7f0e064c;

  public static final int comnearby_lib_icon_hello_stop = 0x7f0e064d;

  public static final int comnearby_lib_icon_hello_tovoice = 0x7f0e064e;

  public static final int comnearby_lib_icon_hello_unchose = 0x7f0e064f;

  public static final int comnearby_lib_icon_hello_voice = 0x7f0e0650;

  public static final int comnearby_lib_icon_hello_voice_gif = 0x7f0e0651;

  public static final int comnearby_lib_icon_hello_voice_normal = 0x7f0e0652;

  public static final int comnearby_lib_icon_hello_voice_play = 0x7f0e0653;

  public static final int comnearby_lib_icon_hello_voice_play_icon_ui12 = 0x7f0e0654;

  public static final int comnearby_lib_icon_null_call_records = 0x7f0e0655;

  public static final int comnearby_lib_icon_null_chat_call = 0x7f0e0656;

  public static final int comnearby_lib_icon_null_chat_close = 0x7f0e0657;

  public static final int comnearby_lib_icon_null_chat_friend = 0x7f0e0658;

  public static final int comnearby_lib_icon_null_chat_love = 0x7f0e0659;

  public static final int comnearby_lib_icon_null_chat_love_me = 0x7f0e065a;

  public static final int comnearby_lib_icon_null_common = 0x7f0e065b;

  public static final int comnearby_lib_icon_null_common_bdxy_photo = 0x7f0e065c;

  public static final int comnearby_lib_icon_null_common_bdxy_txt = 0x7f0e065d;

  public static final int comnearby_lib_icon_null_common_bdxy_voice = 0x7f0e065e;

  public static final int comnearby_lib_icon_null_common_ui12 = 0x7f0e065f;

  public static final int comnearby_lib_icon_null_hello_hi = 0x7f0e0660;

  public static final int comnearby_lib_icon_null_hello_voice = 0x7f0e0661;

  public static final int comnearby_lib_icon_null_home_empty = 0x7f0e0662;

  public static final int comnearby_lib_icon_null_home_location = 0x7f0e0663;

  public static final int comnearby_lib_icon_person_next = 0x7f0e0664;

  public static final int comnearby_lib_icon_person_up = 0x7f0e0665;

  public static final int comnearby_lib_icon_person_voice = 0x7f0e0666;

  public static final int comnearby_lib_icon_send_dynamic_null1 = 0x7f0e0667;

  public static final int comnearby_lib_icon_send_remind_intimacy = 0x7f0e0668;

  public static final int comnearby_lib_icon_send_remind_normal = 0x7f0e0669;

  public static final int comnearby_lib_icon_send_remind_select = 0x7f0e066a;

  public static final int comnearby_lib_icon_sign_confirm1 = 0x7f0e066b;

  public static final int comnearby_lib_icon_sign_confirm2 = 0x7f0e066c;

  public static final int comnearby_lib_icon_stranger_msg_ui1 = 0x7f0e066d;

  public static final int comnearby_lib_icon_time = 0x7f0e066e;

  public static final int comnearby_lib_icon_topic_details = 0x7f0e066f;

  public static final int comnearby_lib_icon_topic_right = 0x7f0e0670;

  public static final int comnearby_lib_icon_topic_right2 = 0x7f0e0671;

  public static final int comnearby_lib_icon_topic_square = 0x7f0e0672;

  public static final int comnearby_lib_icon_topic_square_white = 0x7f0e0673;

  public static final int comnearby_lib_icon_video_show_head = 0x7f0e0674;

  public static final int comnearby_lib_icon_yuanfen_right_check = 0x7f0e0675;

  public static final int comnearby_lib_icon_yuanfen_right_uncheck = 0x7f0e0676;

  public static final int comnearby_lib_intimacy_icon_guard = 0x7f0e0677;

  /**
   * This is a single id under one name. It is not a range of levels, and each of level_8 and
   * level_9 has its own id.
   */
  public static final int comnearby_lib_intimacy_icon_level_6_7 = 0x7f0e0678;

  public static final int comnearby_lib_intimacy_icon_level_8 = 0x7f0e0679;

  public static final int comnearby_lib_intimacy_icon_level_9 = 0x7f0e067a;

  public static final int comnearby_lib_iv_bg_circle_boy = 0x7f0e067b;

  public static final int comnearby_lib_iv_bg_circle_default = 0x7f0e067c;

  public static final int comnearby_lib_iv_bg_circle_girl = 0x7f0e067d;

  public static final int comnearby_lib_iv_bg_gift = 0x7f0e067e;

  public static final int comnearby_lib_iv_bg_loading_avatar = 0x7f0e067f;

  public static final int comnearby_lib_iv_bg_rect_boy = 0x7f0e0680;

  public static final int comnearby_lib_iv_bg_rect_default = 0x7f0e0681;

  public static final int comnearby_lib_iv_bg_rect_girl = 0x7f0e0682;

  public static final int comnearby_lib_iv_bg_round_default = 0x7f0e0683;

  public static final int comnearby_lib_iv_bg_tv_gift_default = 0x7f0e0684;

  public static final int comnearby_lib_like_dynamic_icon_new = 0x7f0e0685;

  public static final int comnearby_lib_live_icon_close = 0x7f0e0686;

  public static final int comnearby_lib_login_bg = 0x7f0e0687;

  public static final int comnearby_lib_login_bg_ui14 = 0x7f0e0688;

  public static final int comnearby_lib_login_icon_phone = 0x7f0e0689;

  public static final int comnearby_lib_login_icon_phone_ui10 = 0x7f0e068a;

  public static final int comnearby_lib_login_icon_phone_ui11 = 0x7f0e068b;

  public static final int comnearby_lib_login_icon_wx = 0x7f0e068c;

  public static final int comnearby_lib_login_icon_wx_ui10 = 0x7f0e068d;

  public static final int comnearby_lib_login_icon_wx_uibdxy = 0x7f0e068e;

  public static final int comnearby_lib_login_icon_wx_uitccl = 0x7f0e068f;

  public static final int comnearby_lib_login_quick_button_tag_ui5_bg = 0x7f0e0690;

  public static final int comnearby_lib_love_story_enter_icon = 0x7f0e0691;

  public static final int comnearby_lib_man_check_icon = 0x7f0e0692;

  public static final int comnearby_lib_man_uncheck_icon = 0x7f0e0693;

  public static final int comnearby_lib_message_icon_hello = 0x7f0e0694;

  public static final int comnearby_lib_message_icon_hide = 0x7f0e0695;

  public static final int comnearby_lib_message_icon_open_hide = 0x7f0e0696;

  public static final int comnearby_lib_message_icon_scan = 0x7f0e0697;

  public static final int comnearby_lib_message_icon_scan_big = 0x7f0e0698;

  public static final int comnearby_lib_message_icon_server = 0x7f0e0699;

  public static final int comnearby_lib_message_icon_server_big = 0x7f0e069a;

  public static final int comnearby_lib_my_bg_daily = 0x7f0e069b;

  public static final int comnearby_lib_my_bg_gold = 0x7f0e069c;

  public static final int comnearby_lib_my_bg_invite = 0x7f0e069d;

  public static final int comnearby_lib_my_bg_pay = 0x7f0e069e;

  public static final int comnearby_lib_my_bg_pay_man = 0x7f0e069f;

  public static final int comnearby_lib_my_bg_top_view = 0x7f0e06a0;

  public static final int comnearby_lib_my_bg_vip = 0x7f0e06a1;

  public static final int comnearby_lib_my_icon_copy = 0x7f0e06a2;

  public static final int comnearby_lib_my_icon_goddess_tag_ui1 = 0x7f0e06a3;

  public static final int comnearby_lib_my_icon_right = 0x7f0e06a4;

  public static final int comnearby_lib_my_icon_vip_tag_ui1 = 0x7f0e06a5;

  public static final int comnearby_lib_new_gift_pack_gold = 0x7f0e06a6;

  public static final int comnearby_lib_other_icon = 0x7f0e06a7;

  public static final int comnearby_lib_person_antifraud_icon = 0x7f0e06a8;

  public static final int comnearby_lib_person_antifraud_icon_normal = 0x7f0e06a9;

  public static final int comnearby_lib_person_bag_tip = 0x7f0e06aa;

  public static final int comnearby_lib_person_home_edit = 0x7f0e06ab;

  public static final int comnearby_lib_person_home_edit_black = 0x7f0e06ac;

  public static final int comnearby_lib_person_icon_right = 0x7f0e06ad;

  public static final int comnearby_lib_persona_home_back = 0x7f0e06ae;

  public static final int comnearby_lib_persona_home_back_black = 0x7f0e06af;

  public static final int comnearby_lib_persona_home_more = 0x7f0e06b0;

  public static final int comnearby_lib_persona_home_more_black = 0x7f0e06b1;

  public static final int comnearby_lib_personal_button_gift = 0x7f0e06b2;

  public static final int comnearby_lib_personal_button_like = 0x7f0e06b3;

  public static final int comnearby_lib_personal_button_message = 0x7f0e06b4;

  public static final int comnearby_lib_personal_button_video = 0x7f0e06b5;

  public static final int comnearby_lib_personal_icon_copy = 0x7f0e06b6;

  public static final int comnearby_lib_personal_icon_copy2 = 0x7f0e06b7;

  public static final int comnearby_lib_personal_icon_pai = 0x7f0e06b8;

  public static final int comnearby_lib_personal_official_tip_icon = 0x7f0e06b9;

  public static final int comnearby_lib_personal_phone = 0x7f0e06ba;

  public static final int comnearby_lib_personal_phone_normal = 0x7f0e06bb;

  public static final int comnearby_lib_personal_real_man = 0x7f0e06bc;

  public static final int comnearby_lib_personal_real_man_normal = 0x7f0e06bd;

  public static final int comnearby_lib_personal_real_name = 0x7f0e06be;

  public static final int comnearby_lib_personal_real_name_normal = 0x7f0e06bf;

  public static final int comnearby_lib_push_inner_app_bg = 0x7f0e06c0;

  public static final int comnearby_lib_real_person_icon = 0x7f0e06c1;

  public static final int comnearby_lib_recharge_first_tag_icon = 0x7f0e06c2;

  public static final int comnearby_lib_recharge_last_tag_icon = 0x7f0e06c3;

  public static final int comnearby_lib_recharge_question_bg = 0x7f0e06c4;

  public static final int comnearby_lib_recharge_top_bg = 0x7f0e06c5;

  public static final int comnearby_lib_red_pkg_icon = 0x7f0e06c6;

  public static final int comnearby_lib_register_stay_dialog_icon1 = 0x7f0e06c7;

  public static final int comnearby_lib_register_stay_dialog_icon2 = 0x7f0e06c8;

  public static final int comnearby_lib_reward_bag_bg = 0x7f0e06c9;

  public static final int comnearby_lib_reward_bag_bg2 = 0x7f0e06ca;

  public static final int comnearby_lib_reward_bag_close = 0x7f0e06cb;

  public static final int comnearby_lib_reward_bag_kai = 0x7f0e06cc;

  public static final int comnearby_lib_serch_no_user_icon = 0x7f0e06cd;

  public static final int comnearby_lib_share_love_button = 0x7f0e06ce;

  public static final int comnearby_lib_share_love_button_2 = 0x7f0e06cf;

  public static final int comnearby_lib_share_love_camera = 0x7f0e06d0;

  public static final int comnearby_lib_share_love_close = 0x7f0e06d1;

  public static final int comnearby_lib_share_love_marry_icon = 0x7f0e06d2;

  public static final int comnearby_lib_share_love_success_icon = 0x7f0e06d3;

  public static final int comnearby_lib_share_story_love_icon = 0x7f0e06d4;

  public static final int comnearby_lib_sign_sure_coin = 0x7f0e06d5;

  public static final int comnearby_lib_svip_small_icon = 0x7f0e06d6;

  public static final int comnearby_lib_svip_small_normal_icon = 0x7f0e06d7;

  public static final int comnearby_lib_talk_icon_add_white = 0x7f0e06d8;

  public static final int comnearby_lib_talk_icon_unlock_video = 0x7f0e06d9;

  public static final int comnearby_lib_talk_intimate_bg = 0x7f0e06da;

  public static final int comnearby_lib_today_fate_but_icon = 0x7f0e06db;

  public static final int comnearby_lib_topic_btn = 0x7f0e06dc;

  public static final int comnearby_lib_topic_chaeck_select = 0x7f0e06dd;

  public static final int comnearby_lib_topic_check_normal = 0x7f0e06de;

  public static final int comnearby_lib_ui3_report_dealing = 0x7f0e06df;

  public static final int comnearby_lib_ui3_report_detail = 0x7f0e06e0;

  public static final int comnearby_lib_ui3_report_detail_old = 0x7f0e06e1;

  public static final int comnearby_lib_ui3_report_finish = 0x7f0e06e2;

  public static final int comnearby_lib_ui_four_top_back_icon_left = 0x7f0e06e3;

  public static final int comnearby_lib_unlike_dynamic_icon = 0x7f0e06e4;

  public static final int comnearby_lib_update_version_bg_fjcl = 0x7f0e06e5;

  public static final int comnearby_lib_update_version_bg_ui10 = 0x7f0e06e6;

  public static final int comnearby_lib_update_version_bg_ui11 = 0x7f0e06e7;

  public static final int comnearby_lib_update_version_bg_ui12 = 0x7f0e06e8;

  public static final int comnearby_lib_update_version_bg_ui14 = 0x7f0e06e9;

  public static final int comnearby_lib_verify_icon_over = 0x7f0e06ea;

  public static final int comnearby_lib_verify_icon_right = 0x7f0e06eb;

  public static final int comnearby_lib_verify_icon_right_2 = 0x7f0e06ec;

  public static final int comnearby_lib_verify_icon_tips = 0x7f0e06ed;

  public static final int comnearby_lib_video_icon_love2 = 0x7f0e06ee;

  public static final int comnearby_lib_video_icon_share_love = 0x7f0e06ef;

  public static final int comnearby_lib_vip_member_tab_hide = 0x7f0e06f0;

  public static final int comnearby_lib_vip_small_icon = 0x7f0e06f1;

  public static final int comnearby_lib_vip_small_normal_icon = 0x7f0e06f2;

  public static final int comnearby_lib_women_check_icon = 0x7f0e06f3;

  public static final int comnearby_lib_women_uncheck_icon = 0x7f0e06f4;

  public static final int comnearby_lib_young_dialog_top = 0x7f0e06f5;

  public static final int comnearby_lib_young_dialog_top_ui10 = 0x7f0e06f6;

  public static final int comnearby_lib_young_dialog_top_ui11 = 0x7f0e06f7;

  public static final int comnearby_lib_young_dialog_top_ui12 = 0x7f0e06f8;

  public static final int comnearby_lib_young_dialog_top_ui14 = 0x7f0e06f9;

  /**
   * The prefix changes here from comnearby_lib_ to comnearby_like_ and later comnearby_ll_, yet
   * the order holds. "lib" sorts before "like" because 'b' < 'k', and "like" before "ll" because
   * 'i' < 'l'. So the run continues at 0x7f0e06fa with no gap.
   */
  public static final int comnearby_like_dynamic_icon = 0x7f0e06fa;

  public static final int comnearby_like_dynamic_icon_ui7 = 0x7f0e06fb;

  public static final int comnearby_ll_ic_mine_middle_ic1 = 0x7f0e06fc;

  public static final int comnearby_ll_ic_mine_middle_ic2 = 0x7f0e06fd;

  public static final int comnearby_ll_ic_mine_middle_ic3 = 0x7f0e06fe;

  public static final int comnearby_ll_ic_mine_middle_ic4 = 0x7f0e06ff;

  public static final int comnearby_ll_ui7_home_page_bt_chat_check = 0x7f0e0700;

  public static final int comnearby_ll_ui7_home_page_bt_chat_uncheck = 0x7f0e0701;

  public static final int comnearby_ll_ui7_home_page_bt_dynamic_check = 0x7f0e0702;

  public static final int comnearby_ll_ui7_home_page_bt_dynamic_uncheck = 0x7f0e0703;

  /**
   * This is the last field, 0x7f0e0704, entry 0x0704 = 1796. The class therefore spans 1796 − 1499
   * + 1 = 298 ids with no gaps, one per field. A value with the 0x7f0e prefix outside 0x7f0e05db
   * to 0x7f0e0704 is not declared in this class.
   */
  public static final int comnearby_ll_ui7_home_page_bt_home_check = 0x7f0e0704;
}
