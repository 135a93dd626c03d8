package com.talvevio.beauty;

public final class R {
  public static final class mipmap {
    public static final int bg_splash_top = 2131623939;

    public static final int comnearby_amin_space_voice_01 = 2131623944;

    public static final int comnearby_amin_space_voice_02 = 2131623945;

    public static final int comnearby_amin_space_voice_03 = 2131623946;

    public static final int comnearby_anime_voice_pause = 2131623950;

    public static final int comnearby_app_bg_like_homepage = 2131624007;

    public static final int comnearby_app_ic_all_mic_unselect_bg = 2131624181;

    public static final int comnearby_app_ic_box_sign_item_ui14 = 2131624189;

    public static final int comnearby_app_ic_box_sign_item_ui6 = 2131624190;

    public static final int comnearby_app_ic_cup = 2131624260;

    public static final int comnearby_app_ic_family_icon = 2131624287;

    public static final int comnearby_app_ic_family_icon_rect = 2131624291;

    public static final int comnearby_app_ic_info_video_show = 2131624392;

    public static final int comnearby_app_ic_info_voice_sign = 2131624393;

    public static final int comnearby_app_ic_like_coin = 2131624400;

    public static final int comnearby_app_ic_like_diamond = 2131624401;

    public static final int comnearby_app_ic_live_mic_down = 2131624402;

    public static final int comnearby_app_ic_live_mic_off = 2131624403;

    public static final int comnearby_app_ic_live_mic_on = 2131624404;

    public static final int comnearby_app_ic_live_mic_up = 2131624405;

    public static final int comnearby_app_ic_live_sound_off = 2131624406;

    public static final int comnearby_app_ic_live_sound_on = 2131624407;

    public static final int comnearby_app_ic_message_bottom = 2131624437;

    public static final int comnearby_app_ic_mic_seat_muted = 2131624464;

    public static final int comnearby_app_ic_more_bottom_white = 2131624563;

    public static final int comnearby_app_ic_nearby_swipe = 2131624583;

    public static final int comnearby_app_ic_pause_voice_sign = 2131624590;

    public static final int comnearby_app_ic_pay_ali = 2131624591;

    public static final int comnearby_app_ic_pay_wchat = 2131624594;

    public static final int comnearby_app_ic_play_voice = 2131624600;

    public static final int comnearby_app_ic_play_voice_sign = 2131624601;

    public static final int comnearby_app_ic_play_voice_sign2 = 2131624602;

    public static final int comnearby_app_ic_play_voice_sign3 = 2131624603;

    public static final int comnearby_app_ic_play_voice_sign4 = 2131624604;

    public static final int comnearby_app_ic_play_voice_sign5 = 2131624605;

    public static final int comnearby_app_ic_play_voice_white = 2131624606;

    public static final int comnearby_app_ic_question_mark_black = 2131624612;

    public static final int comnearby_app_ic_seekbar_bg = 2131624640;

    public static final int comnearby_app_ic_select_icon_blue = 2131624641;

    public static final int comnearby_app_ic_toast_error = 2131624698;

    public static final int comnearby_app_ic_toast_loading = 2131624699;

    public static final int comnearby_app_ic_toast_success = 2131624700;

    public static final int comnearby_app_ic_voice_live_list_black_sign1 = 2131624805;

    public static final int comnearby_app_ic_voice_live_list_black_sign2 = 2131624806;

    public static final int comnearby_app_ic_voice_live_list_black_sign3 = 2131624807;

    public static final int comnearby_app_ic_voice_live_list_black_sign4 = 2131624808;

    public static final int comnearby_app_ic_voice_live_list_white_sign1 = 2131624809;

    public static final int comnearby_app_ic_voice_live_list_white_sign2 = 2131624810;

    public static final int comnearby_app_ic_voice_live_list_white_sign3 = 2131624811;

    public static final int comnearby_app_ic_voice_live_list_white_sign4 = 2131624812;

    public static final int comnearby_app_ic_voice_live_sign = 2131624813;

    public static final int comnearby_app_ic_voice_live_sign2 = 2131624814;

    public static final int comnearby_app_ic_voice_live_sign3 = 2131624815;

    public static final int comnearby_app_ic_voice_live_sign4 = 2131624816;

    public static final int comnearby_app_ic_voice_live_sign5 = 2131624817;

    public static final int comnearby_app_login_foreground_bdxy = 2131624858;

    public static final int comnearby_app_login_foreground_bdxy2 = 2131624859;

    public static final int comnearby_app_voice_like_bg = 2131624929;

    public static final int comnearby_base_fate_boy_entrance_icon = 2131624966;

    public static final int comnearby_base_ic_back_golden = 2131624967;

    public static final int comnearby_base_ic_back_white = 2131624968;

    public static final int comnearby_base_ic_check = 2131624969;

    public static final int comnearby_base_ic_close_black = 2131624970;

    public static final int comnearby_base_ic_close_gery = 2131624971;

    public static final int comnearby_base_ic_close_main_color_ui10 = 2131624973;

    public static final int comnearby_base_ic_close_main_color_ui12 = 2131624974;

    public static final int comnearby_base_ic_close_main_color_ui7 = 2131624975;

    public static final int comnearby_base_ic_close_main_color_ui9 = 2131624976;

    public static final int comnearby_base_ic_close_main_color_ui_bdxy = 2131624977;

    public static final int comnearby_base_ic_close_min = 2131624979;

    public static final int comnearby_base_ic_close_min2 = 2131624980;

    public static final int comnearby_base_ic_close_min3 = 2131624981;

    public static final int comnearby_base_ic_close_min4 = 2131624982;

    public static final int comnearby_base_ic_family_voice_live_black = 2131624983;

    public static final int comnearby_base_ic_family_voice_live_white = 2131624984;

    public static final int comnearby_base_ic_gift_num_more_down = 2131624985;

    public static final int comnearby_base_ic_gift_num_more_up = 2131624986;

    public static final int comnearby_base_ic_heart_liked = 2131624987;

    public static final int comnearby_base_ic_heart_liked_small = 2131624988;

    public static final int comnearby_base_ic_heart_unlike = 2131624989;

    public static final int comnearby_base_ic_heart_unlike_small = 2131624990;

    public static final int comnearby_base_ic_stranger_msg = 2131624991;

    public static final int comnearby_base_lib_ic_more_pink = 2131624992;

    public static final int comnearby_base_lib_ic_more_red = 2131624993;

    public static final int comnearby_bg_chat_fjznya = 2131624997;

    public static final int comnearby_bg_chat_lele = 2131624998;

    public static final int comnearby_bg_common_bdxy = 2131624999;

    public static final int comnearby_bg_common_daily_reward = 2131625000;

    public static final int comnearby_bg_common_edit_label = 2131625002;

    public static final int comnearby_bg_common_fjcl = 2131625003;

    public static final int comnearby_bg_common_fjsl = 2131625005;

    public static final int comnearby_bg_common_hxl = 2131625006;

    public static final int comnearby_bg_common_lele = 2131625007;

    public static final int comnearby_bg_common_my = 2131625011;

    public static final int comnearby_bg_common_tccl2 = 2131625013;

    public static final int comnearby_bg_dynamic_fjcl = 2131625015;

    public static final int comnearby_bg_dynamic_fjznya = 2131625016;

    public static final int comnearby_bg_family_float_live = 2131625019;

    public static final int comnearby_bg_family_float_live_small = 2131625020;

    public static final int comnearby_bg_fjcl_home_top = 2131625028;

    public static final int comnearby_bg_fjznya_entertainment_top = 2131625029;

    public static final int comnearby_bg_fjznya_home_top = 2131625030;

    public static final int comnearby_bg_lele_dynamic_top = 2131625035;

    public static final int comnearby_bg_lele_entertainment_top = 2131625036;

    public static final int comnearby_bg_lele_home_top = 2131625037;

    public static final int comnearby_bg_login_top_fjsl = 2131625040;

    public static final int comnearby_bg_ui11_home_top = 2131625049;

    public static final int comnearby_bg_ui12_dynamic_top = 2131625050;

    public static final int comnearby_bg_ui12_home_top = 2131625051;

    public static final int comnearby_bg_ui12_mine_top = 2131625052;

    public static final int comnearby_bg_ui6_home_top = 2131625053;

    public static final int comnearby_bg_ui7_home_top = 2131625054;

    public static final int comnearby_bg_ui9_home_top = 2131625055;

    public static final int comnearby_bg_ui_chat_top = 2131625056;

    public static final int comnearby_call_records_missed_icon = 2131625064;

    public static final int comnearby_call_records_missed_my_icon = 2131625065;

    public static final int comnearby_call_records_pass_icon = 2131625066;

    public static final int comnearby_chat_ic_option_down = 2131625173;

    public static final int comnearby_chat_page_voice_play_1_left = 2131625242;

    public static final int comnearby_chat_page_voice_play_1_right = 2131625243;

    public static final int comnearby_chat_page_voice_play_2_left = 2131625244;

    public static final int comnearby_chat_page_voice_play_2_right = 2131625245;

    public static final int comnearby_chat_page_voice_play_3_left = 2131625246;

    public static final int comnearby_chat_page_voice_play_3_right = 2131625247;

    public static final int comnearby_ic_excellent_icon_ui8 = 2131625310;

    public static final int comnearby_ic_gift_num_more_down = 2131625311;

    public static final int comnearby_ic_gift_num_more_up = 2131625312;

    public static final int comnearby_lib_accost_video_icon = 2131625368;

    public static final int comnearby_lib_anchor_sex_man = 2131625369;

    public static final int comnearby_lib_anchor_sex_woman = 2131625370;

    public static final int comnearby_lib_back_icon_right_white = 2131625371;

    public static final int comnearby_lib_bag_bg = 2131625372;

    public static final int comnearby_lib_bag_gold_icon = 2131625373;

    public static final int comnearby_lib_beauty_cz = 2131625374;

    public static final int comnearby_lib_beauty_ic_dy = 2131625375;

    public static final int comnearby_lib_beauty_ic_dy2 = 2131625376;

    public static final int comnearby_lib_beauty_ic_et = 2131625377;

    public static final int comnearby_lib_beauty_ic_et2 = 2131625378;

    public static final int comnearby_lib_beauty_ic_mb = 2131625379;

    public static final int comnearby_lib_beauty_ic_mb2 = 2131625380;

    public static final int comnearby_lib_beauty_ic_mp = 2131625381;

    public static final int comnearby_lib_beauty_ic_mp2 = 2131625382;

    public static final int comnearby_lib_beauty_ic_sb = 2131625383;

    public static final int comnearby_lib_beauty_ic_sb2 = 2131625384;

    public static final int comnearby_lib_beauty_ic_seg = 2131625385;

    public static final int comnearby_lib_beauty_ic_seg2 = 2131625386;

    public static final int comnearby_lib_beauty_ic_sl = 2131625387;

    public static final int comnearby_lib_beauty_ic_sl2 = 2131625388;

    public static final int comnearby_lib_beauty_ic_sxeg = 2131625389;

    public static final int comnearby_lib_beauty_ic_sxeg2 = 2131625390;

    public static final int comnearby_lib_beauty_ic_xb = 2131625391;

    public static final int comnearby_lib_beauty_ic_xb2 = 2131625392;

    public static final int comnearby_lib_beauty_ic_xl = 2131625393;

    public static final int comnearby_lib_beauty_ic_xl2 = 2131625394;

    public static final int comnearby_lib_beauty_ic_zl = 2131625395;

    public static final int comnearby_lib_beauty_ic_zl2 = 2131625396;

    public static final int comnearby_lib_beauty_ic_zx = 2131625397;

    public static final int comnearby_lib_beauty_ic_zx2 = 2131625398;

    public static final int comnearby_lib_bg_hello_chat_dialog = 2131625399;

    public static final int comnearby_lib_bg_person_bottom = 2131625400;

    public static final int comnearby_lib_bg_sign = 2131625401;

    public static final int comnearby_lib_bg_sign_confirm = 2131625402;

    public static final int comnearby_lib_bg_sign_confirm1 = 2131625403;

    public static final int comnearby_lib_bg_sign_top_fjcl = 2131625404;

    public static final int comnearby_lib_bg_sign_top_svip_fjcl = 2131625405;

    public static final int comnearby_lib_bg_sign_top_svip_ui10 = 2131625406;

    public static final int comnearby_lib_bg_sign_top_svip_ui11 = 2131625407;

    public static final int comnearby_lib_bg_sign_top_svip_ui12 = 2131625408;

    public static final int comnearby_lib_bg_sign_top_svip_ui14 = 2131625409;

    public static final int comnearby_lib_bg_sign_top_svip_ui6 = 2131625410;

    public static final int comnearby_lib_bg_sign_top_svip_ui7 = 2131625411;

    public static final int comnearby_lib_bg_sign_top_svip_ui9 = 2131625412;

    public static final int comnearby_lib_bg_sign_top_ui10 = 2131625414;

    public static final int comnearby_lib_bg_sign_top_ui11 = 2131625415;

    public static final int comnearby_lib_bg_sign_top_ui12 = 2131625416;

    public static final int comnearby_lib_bg_sign_top_ui14 = 2131625417;

    public static final int comnearby_lib_bg_sign_top_ui6 = 2131625418;

    public static final int comnearby_lib_bg_sign_top_ui7 = 2131625419;

    public static final int comnearby_lib_bg_sign_top_ui9 = 2131625420;

    public static final int comnearby_lib_bg_sign_top_vip_fjcl = 2131625422;

    public static final int comnearby_lib_bg_sign_top_vip_ui10 = 2131625423;

    public static final int comnearby_lib_bg_sign_top_vip_ui11 = 2131625424;

    public static final int comnearby_lib_bg_sign_top_vip_ui12 = 2131625425;

    public static final int comnearby_lib_bg_sign_top_vip_ui14 = 2131625426;

    public static final int comnearby_lib_bg_sign_top_vip_ui6 = 2131625427;

    public static final int comnearby_lib_bg_sign_top_vip_ui7 = 2131625428;

    public static final int comnearby_lib_bg_sign_top_vip_ui9 = 2131625429;

    public static final int comnearby_lib_bg_today_fate = 2131625431;

    public static final int comnearby_lib_bg_today_fate_top = 2131625432;

    public static final int comnearby_lib_bg_today_fate_top_ui11 = 2131625433;

    public static final int comnearby_lib_bg_today_fate_top_ui12 = 2131625434;

    public static final int comnearby_lib_black_white_icon = 2131625436;

    public static final int comnearby_lib_boy_check_icon = 2131625437;

    public static final int comnearby_lib_boy_check_photo_icon = 2131625438;

    public static final int comnearby_lib_boy_uncheck_icon = 2131625439;

    public static final int comnearby_lib_boy_uncheck_photo_icon = 2131625440;

    public static final int comnearby_lib_camera_icon_share_love = 2131625441;

    public static final int comnearby_lib_card_example = 2131625442;

    public static final int comnearby_lib_card_national_emblem = 2131625443;

    public static final int comnearby_lib_card_person = 2131625444;

    public static final int comnearby_lib_carton_icon = 2131625445;

    public static final int comnearby_lib_charge_first_bag1_bg = 2131625446;

    public static final int comnearby_lib_charge_first_bag2_bg = 2131625447;

    public static final int comnearby_lib_charge_first_top_bg = 2131625448;

    public static final int comnearby_lib_charge_more_icon = 2131625449;

    public static final int comnearby_lib_charge_top_bg = 2131625450;

    public static final int comnearby_lib_chat_icon_video = 2131625451;

    public static final int comnearby_lib_chat_online_icon_ui1 = 2131625452;

    public static final int comnearby_lib_chat_page_black_back_icon3 = 2131625453;

    public static final int comnearby_lib_chat_page_more_icon3 = 2131625454;

    public static final int comnearby_lib_chat_up_close = 2131625455;

    public static final int comnearby_lib_chat_up_close2 = 2131625456;

    public static final int comnearby_lib_comment_dynamic_icon = 2131625457;

    public static final int comnearby_lib_common_dialog_bg = 2131625458;

    public static final int comnearby_lib_common_dialog_bg2 = 2131625459;

    public static final int comnearby_lib_default_error = 2131625460;

    public static final int comnearby_lib_default_girl_icon = 2131625461;

    public static final int comnearby_lib_default_girl_icon2 = 2131625462;

    public static final int comnearby_lib_dialog_gift_icon_right = 2131625463;

    public static final int comnearby_lib_dialog_three_verify_blue_icon1 = 2131625464;

    public static final int comnearby_lib_dialog_three_verify_blue_icon2 = 2131625465;

    public static final int comnearby_lib_dialog_three_verify_blue_icon3 = 2131625466;

    public static final int comnearby_lib_dialog_three_verify_blue_icon4 = 2131625467;

    public static final int comnearby_lib_dialog_three_verify_icon1 = 2131625468;

    public static final int comnearby_lib_dialog_three_verify_icon12 = 2131625469;

    public static final int comnearby_lib_dialog_three_verify_icon2 = 2131625470;

    public static final int comnearby_lib_dialog_three_verify_icon3 = 2131625471;

    public static final int comnearby_lib_dialog_three_verify_icon4 = 2131625472;

    public static final int comnearby_lib_dialog_three_verify_icon5 = 2131625473;

    public static final int comnearby_lib_dialog_three_verify_man = 2131625474;

    public static final int comnearby_lib_dialog_three_verify_name = 2131625475;

    public static final int comnearby_lib_dialog_three_verify_phone = 2131625476;

    public static final int comnearby_lib_dialog_three_verify_red_icon1 = 2131625477;

    public static final int comnearby_lib_dialog_three_verify_red_icon2 = 2131625478;

    public static final int comnearby_lib_dialog_three_verify_red_icon3 = 2131625479;

    public static final int comnearby_lib_dialog_three_verify_red_icon4 = 2131625480;

    public static final int comnearby_lib_dialog_three_verify_yellow_icon1 = 2131625481;

    public static final int comnearby_lib_dialog_three_verify_yellow_icon2 = 2131625482;

    public static final int comnearby_lib_dialog_three_verify_yellow_icon3 = 2131625483;

    public static final int comnearby_lib_dialog_three_verify_yellow_icon4 = 2131625484;

    public static final int comnearby_lib_diamond_icon_small = 2131625485;

    public static final int comnearby_lib_dress_show_message_bg_icon_default = 2131625486;

    public static final int comnearby_lib_dress_show_message_bg_icon_guard = 2131625487;

    public static final int comnearby_lib_dress_show_message_bg_icon_vip_1 = 2131625488;

    public static final int comnearby_lib_dress_show_message_bg_icon_vip_2 = 2131625489;

    public static final int comnearby_lib_dress_show_message_bg_icon_vip_s_1 = 2131625490;

    public static final int comnearby_lib_dress_show_message_bg_icon_vip_s_2 = 2131625491;

    public static final int comnearby_lib_dynamic_delete_icon = 2131625492;

    public static final int comnearby_lib_dynamic_publish_bt = 2131625493;

    public static final int comnearby_lib_edit_info_tip_corner = 2131625494;

    public static final int comnearby_lib_empty_round_corner_bg = 2131625495;

    public static final int comnearby_lib_excellent_icon2 = 2131625496;

    public static final int comnearby_lib_fate_boy_entrance_icon = 2131625497;

    public static final int comnearby_lib_fate_item_chose_icon = 2131625498;

    public static final int comnearby_lib_fate_item_chose_normal_icon = 2131625499;

    public static final int comnearby_lib_fate_item_location_icon = 2131625500;

    public static final int comnearby_lib_girl_check_icon = 2131625501;

    public static final int comnearby_lib_girl_check_photo_icon = 2131625502;

    public static final int comnearby_lib_girl_uncheck_icon = 2131625503;

    public static final int comnearby_lib_girl_uncheck_photo_icon = 2131625504;

    public static final int comnearby_lib_guard_avatar_bg = 2131625505;

    public static final int comnearby_lib_guard_chat_extend_icon = 2131625506;

    public static final int comnearby_lib_guard_chat_icon = 2131625507;

    public static final int comnearby_lib_guard_chat_refuse_btn = 2131625508;

    public static final int comnearby_lib_guard_chat_sure_btn = 2131625509;

    public static final int comnearby_lib_guard_chat_tip_bg = 2131625510;

    public static final int comnearby_lib_guard_chat_woman_icon = 2131625511;

    public static final int comnearby_lib_guard_chat_woman_icon1 = 2131625512;

    public static final int comnearby_lib_guard_gold_big_icon = 2131625513;

    public static final int comnearby_lib_guard_info_icon = 2131625514;

    public static final int comnearby_lib_guard_null_icon = 2131625515;

    public static final int comnearby_lib_head_upload_camera_icon = 2131625516;

    public static final int comnearby_lib_hello_icon_right = 2131625517;

    public static final int comnearby_lib_home_new_daily_icon = 2131625518;

    public static final int comnearby_lib_home_stay_dialog_bg = 2131625519;

    public static final int comnearby_lib_ic_daily_sign_bg_ui12 = 2131625520;

    public static final int comnearby_lib_ic_live_role_admin = 2131625521;

    public static final int comnearby_lib_ic_live_role_owner = 2131625522;

    public static final int comnearby_lib_icon_approve_fail = 2131625523;

    public static final int comnearby_lib_icon_approve_success = 2131625524;

    public static final int comnearby_lib_icon_approving = 2131625525;

    public static final int comnearby_lib_icon_close = 2131625526;

    public static final int comnearby_lib_icon_close_recharge = 2131625527;

    public static final int comnearby_lib_icon_coins2_sign_item = 2131625528;

    public static final int comnearby_lib_icon_coins_sign_item = 2131625529;

    public static final int comnearby_lib_icon_cover_guard_boy = 2131625530;

    public static final int comnearby_lib_icon_cover_guard_girl = 2131625531;

    public static final int comnearby_lib_icon_cover_vip_1 = 2131625532;

    public static final int comnearby_lib_icon_cover_vip_2 = 2131625533;

    public static final int comnearby_lib_icon_cover_vip_s_1 = 2131625534;

    public static final int comnearby_lib_icon_cover_vip_s_2 = 2131625535;

    public static final int comnearby_lib_icon_customer_service_online = 2131625536;

    public static final int comnearby_lib_icon_gold = 2131625537;

    public static final int comnearby_lib_icon_gold2 = 2131625538;

    public static final int comnearby_lib_icon_gold_pay = 2131625539;

    public static final int comnearby_lib_icon_hello_chose = 2131625540;

    public static final int comnearby_lib_icon_hello_delete = 2131625541;

    public static final int comnearby_lib_icon_hello_hand = 2131625542;

    public static final int comnearby_lib_icon_hello_hi = 2131625543;

    public static final int comnearby_lib_icon_hello_photo = 2131625544;

    public static final int comnearby_lib_icon_hello_photo1_null = 2131625545;

    public static final int comnearby_lib_icon_hello_photo2_null = 2131625546;

    public static final int comnearby_lib_icon_hello_play = 2131625547;

    public static final int comnearby_lib_icon_hello_stop = 2131625549;

    public static final int comnearby_lib_icon_hello_unchose = 2131625551;

    public static final int comnearby_lib_icon_hello_voice = 2131625552;

    public static final int comnearby_lib_icon_hello_voice_gif = 2131625553;

    public static final int comnearby_lib_icon_hello_voice_normal = 2131625554;

    public static final int comnearby_lib_icon_hello_voice_play = 2131625555;

    public static final int comnearby_lib_icon_hello_voice_play_icon_ui12 = 2131625556;

    public static final int comnearby_lib_icon_null_call_records = 2131625557;

    public static final int comnearby_lib_icon_null_chat_call = 2131625558;

    public static final int comnearby_lib_icon_null_chat_close = 2131625559;

    public static final int comnearby_lib_icon_null_chat_friend = 2131625560;

    public static final int comnearby_lib_icon_null_chat_love = 2131625561;

    public static final int comnearby_lib_icon_null_chat_love_me = 2131625562;

    public static final int comnearby_lib_icon_null_common = 2131625563;

    public static final int comnearby_lib_icon_null_common_bdxy_photo = 2131625564;

    public static final int comnearby_lib_icon_null_common_bdxy_txt = 2131625565;

    public static final int comnearby_lib_icon_null_common_bdxy_voice = 2131625566;

    public static final int comnearby_lib_icon_null_common_ui12 = 2131625567;

    public static final int comnearby_lib_icon_null_hello_hi = 2131625568;

    public static final int comnearby_lib_icon_null_hello_voice = 2131625569;

    public static final int comnearby_lib_icon_null_home_empty = 2131625570;

    public static final int comnearby_lib_icon_null_home_location = 2131625571;

    public static final int comnearby_lib_icon_person_next = 2131625572;

    public static final int comnearby_lib_icon_person_up = 2131625573;

    public static final int comnearby_lib_icon_person_voice = 2131625574;

    public static final int comnearby_lib_icon_send_dynamic_null1 = 2131625575;

    public static final int comnearby_lib_icon_send_remind_intimacy = 2131625576;

    public static final int comnearby_lib_icon_send_remind_normal = 2131625577;

    public static final int comnearby_lib_icon_send_remind_select = 2131625578;

    public static final int comnearby_lib_icon_sign_confirm1 = 2131625579;

    public static final int comnearby_lib_icon_sign_confirm2 = 2131625580;

    public static final int comnearby_lib_icon_stranger_msg_ui1 = 2131625581;

    public static final int comnearby_lib_icon_topic_details = 2131625583;

    public static final int comnearby_lib_icon_topic_right = 2131625584;

    public static final int comnearby_lib_icon_topic_right2 = 2131625585;

    public static final int comnearby_lib_icon_topic_square = 2131625586;

    public static final int comnearby_lib_icon_topic_square_white = 2131625587;

    public static final int comnearby_lib_icon_video_show_head = 2131625588;

    public static final int comnearby_lib_icon_yuanfen_right_check = 2131625589;

    public static final int comnearby_lib_icon_yuanfen_right_uncheck = 2131625590;

    public static final int comnearby_lib_intimacy_icon_guard = 2131625591;

    public static final int comnearby_lib_intimacy_icon_level_6_7 = 2131625592;

    public static final int comnearby_lib_intimacy_icon_level_8 = 2131625593;

    public static final int comnearby_lib_intimacy_icon_level_9 = 2131625594;

    public static final int comnearby_lib_iv_bg_circle_boy = 2131625595;

    public static final int comnearby_lib_iv_bg_circle_default = 2131625596;

    public static final int comnearby_lib_iv_bg_circle_girl = 2131625597;

    public static final int comnearby_lib_iv_bg_gift = 2131625598;

    public static final int comnearby_lib_iv_bg_loading_avatar = 2131625599;

    public static final int comnearby_lib_iv_bg_rect_boy = 2131625600;

    public static final int comnearby_lib_iv_bg_rect_default = 2131625601;

    public static final int comnearby_lib_iv_bg_rect_girl = 2131625602;

    public static final int comnearby_lib_iv_bg_round_default = 2131625603;

    public static final int comnearby_lib_iv_bg_tv_gift_default = 2131625604;

    public static final int comnearby_lib_like_dynamic_icon_new = 2131625605;

    public static final int comnearby_lib_live_icon_close = 2131625606;

    public static final int comnearby_lib_login_bg = 2131625607;

    public static final int comnearby_lib_login_bg_ui14 = 2131625608;

    public static final int comnearby_lib_login_icon_phone = 2131625609;

    public static final int comnearby_lib_login_icon_phone_ui10 = 2131625610;

    public static final int comnearby_lib_login_icon_phone_ui11 = 2131625611;

    public static final int comnearby_lib_login_icon_wx = 2131625612;

    public static final int comnearby_lib_login_icon_wx_ui10 = 2131625613;

    public static final int comnearby_lib_login_icon_wx_uibdxy = 2131625614;

    public static final int comnearby_lib_login_icon_wx_uitccl = 2131625615;

    public static final int comnearby_lib_login_quick_button_tag_ui5_bg = 2131625616;

    public static final int comnearby_lib_love_story_enter_icon = 2131625617;

    public static final int comnearby_lib_man_check_icon = 2131625618;

    public static final int comnearby_lib_man_uncheck_icon = 2131625619;

    public static final int comnearby_lib_message_icon_hello = 2131625620;

    public static final int comnearby_lib_message_icon_hide = 2131625621;

    public static final int comnearby_lib_message_icon_open_hide = 2131625622;

    public static final int comnearby_lib_message_icon_scan = 2131625623;

    public static final int comnearby_lib_message_icon_scan_big = 2131625624;

    public static final int comnearby_lib_message_icon_server = 2131625625;

    public static final int comnearby_lib_message_icon_server_big = 2131625626;

    public static final int comnearby_lib_my_bg_daily = 2131625627;

    public static final int comnearby_lib_my_bg_gold = 2131625628;

    public static final int comnearby_lib_my_bg_invite = 2131625629;

    public static final int comnearby_lib_my_bg_pay = 2131625630;

    public static final int comnearby_lib_my_bg_pay_man = 2131625631;

    public static final int comnearby_lib_my_bg_top_view = 2131625632;

    public static final int comnearby_lib_my_bg_vip = 2131625633;

    public static final int comnearby_lib_my_icon_copy = 2131625634;

    public static final int comnearby_lib_my_icon_goddess_tag_ui1 = 2131625635;

    public static final int comnearby_lib_my_icon_right = 2131625636;

    public static final int comnearby_lib_my_icon_vip_tag_ui1 = 2131625637;

    public static final int comnearby_lib_new_gift_pack_gold = 2131625638;

    public static final int comnearby_lib_other_icon = 2131625639;

    public static final int comnearby_lib_person_antifraud_icon = 2131625640;

    public static final int comnearby_lib_person_antifraud_icon_normal = 2131625641;

    public static final int comnearby_lib_person_bag_tip = 2131625642;

    public static final int comnearby_lib_person_home_edit = 2131625643;

    public static final int comnearby_lib_person_home_edit_black = 2131625644;

    public static final int comnearby_lib_person_icon_right = 2131625645;

    public static final int comnearby_lib_persona_home_back = 2131625646;

    public static final int comnearby_lib_persona_home_back_black = 2131625647;

    public static final int comnearby_lib_persona_home_more = 2131625648;

    public static final int comnearby_lib_persona_home_more_black = 2131625649;

    public static final int comnearby_lib_personal_button_gift = 2131625650;

    public static final int comnearby_lib_personal_button_like = 2131625651;

    public static final int comnearby_lib_personal_button_message = 2131625652;

    public static final int comnearby_lib_personal_button_video = 2131625653;

    public static final int comnearby_lib_personal_icon_copy = 2131625654;

    public static final int comnearby_lib_personal_icon_copy2 = 2131625655;

    public static final int comnearby_lib_personal_icon_pai = 2131625656;

    public static final int comnearby_lib_personal_official_tip_icon = 2131625657;

    public static final int comnearby_lib_personal_phone = 2131625658;

    public static final int comnearby_lib_personal_phone_normal = 2131625659;

    public static final int comnearby_lib_personal_real_man = 2131625660;

    public static final int comnearby_lib_personal_real_man_normal = 2131625661;

    public static final int comnearby_lib_personal_real_name = 2131625662;

    public static final int comnearby_lib_personal_real_name_normal = 2131625663;

    public static final int comnearby_lib_push_inner_app_bg = 2131625664;

    public static final int comnearby_lib_real_person_icon = 2131625665;

    public static final int comnearby_lib_recharge_first_tag_icon = 2131625666;

    public static final int comnearby_lib_recharge_last_tag_icon = 2131625667;

    public static final int comnearby_lib_recharge_question_bg = 2131625668;

    public static final int comnearby_lib_recharge_top_bg = 2131625669;

    public static final int comnearby_lib_red_pkg_icon = 2131625670;

    public static final int comnearby_lib_register_stay_dialog_icon1 = 2131625671;

    public static final int comnearby_lib_register_stay_dialog_icon2 = 2131625672;

    public static final int comnearby_lib_reward_bag_bg = 2131625673;

    public static final int comnearby_lib_reward_bag_bg2 = 2131625674;

    public static final int comnearby_lib_reward_bag_close = 2131625675;

    public static final int comnearby_lib_reward_bag_kai = 2131625676;

    public static final int comnearby_lib_serch_no_user_icon = 2131625677;

    public static final int comnearby_lib_share_love_button = 2131625678;

    public static final int comnearby_lib_share_love_button_2 = 2131625679;

    public static final int comnearby_lib_share_love_camera = 2131625680;

    public static final int comnearby_lib_share_love_close = 2131625681;

    public static final int comnearby_lib_share_love_marry_icon = 2131625682;

    public static final int comnearby_lib_share_love_success_icon = 2131625683;

    public static final int comnearby_lib_share_story_love_icon = 2131625684;

    public static final int comnearby_lib_sign_sure_coin = 2131625685;

    public static final int comnearby_lib_svip_small_icon = 2131625686;

    public static final int comnearby_lib_svip_small_normal_icon = 2131625687;

    public static final int comnearby_lib_talk_icon_add_white = 2131625688;

    public static final int comnearby_lib_talk_icon_unlock_video = 2131625689;

    public static final int comnearby_lib_talk_intimate_bg = 2131625690;

    public static final int comnearby_lib_today_fate_but_icon = 2131625691;

    public static final int comnearby_lib_topic_btn = 2131625692;

    public static final int comnearby_lib_topic_chaeck_select = 2131625693;

    public static final int comnearby_lib_topic_check_normal = 2131625694;

    public static final int comnearby_lib_ui3_report_dealing = 2131625695;

    public static final int comnearby_lib_ui3_report_detail = 2131625696;

    public static final int comnearby_lib_ui3_report_detail_old = 2131625697;

    public static final int comnearby_lib_ui3_report_finish = 2131625698;

    public static final int comnearby_lib_ui_four_top_back_icon_left = 2131625699;

    public static final int comnearby_lib_unlike_dynamic_icon = 2131625700;

    public static final int comnearby_lib_update_version_bg_fjcl = 2131625701;

    public static final int comnearby_lib_update_version_bg_ui10 = 2131625702;

    public static final int comnearby_lib_update_version_bg_ui11 = 2131625703;

    public static final int comnearby_lib_update_version_bg_ui12 = 2131625704;

    public static final int comnearby_lib_update_version_bg_ui14 = 2131625705;

    public static final int comnearby_lib_verify_icon_over = 2131625706;

    public static final int comnearby_lib_verify_icon_right = 2131625707;

    public static final int comnearby_lib_verify_icon_right_2 = 2131625708;

    public static final int comnearby_lib_verify_icon_tips = 2131625709;

    public static final int comnearby_lib_video_icon_love2 = 2131625710;

    public static final int comnearby_lib_video_icon_share_love = 2131625711;

    public static final int comnearby_lib_vip_member_tab_hide = 2131625712;

    public static final int comnearby_lib_vip_small_icon = 2131625713;

    public static final int comnearby_lib_vip_small_normal_icon = 2131625714;

    public static final int comnearby_lib_women_check_icon = 2131625715;

    public static final int comnearby_lib_women_uncheck_icon = 2131625716;

    public static final int comnearby_lib_young_dialog_top = 2131625717;

    public static final int comnearby_lib_young_dialog_top_ui10 = 2131625718;

    public static final int comnearby_lib_young_dialog_top_ui11 = 2131625719;

    public static final int comnearby_lib_young_dialog_top_ui12 = 2131625720;

    public static final int comnearby_lib_young_dialog_top_ui14 = 2131625721;

    public static final int comnearby_like_dynamic_icon = 2131625722;

    public static final int comnearby_like_dynamic_icon_ui7 = 2131625723;

    public static final int comnearby_my_icon_true_ui11 = 2131625828;

    public static final int comnearby_ps_ic_normal = 2131625850;

    public static final int comnearby_ps_ic_selected = 2131625851;

    public static final int comnearby_t_update_version_bg = 2131625857;

    public static final int comnearby_tccl_lib_icon_null_home = 2131625863;

    private mipmap() {}
  }
}
