package zyxd.ycm.live;

/**
 * Each field holds an Android resource ID for one launcher-style image in this app. The layout is
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x0e shared by every entry here, and a 16-bit entry
 * index. Every value is a static final int with a constant initializer, so referencing classes
 * copy the literal into their own bytecode. A changed value only reaches callers that are
 * recompiled against this class.
 */
public final class R$mipmap {
    /**
     * Entry indexes start at 0 and rise by exactly one per field, in ascending order of field
     * name. Inserting a new name shifts the IDs of every name that sorts after it. So these
     * numbers hold for one build only and should not be stored or sent anywhere as lasting keys.
     * None of the values is 0, which leaves 0 free to mean "no resource".
     */
    public static final int app_icon=0x7f0e0000;
    public static final int app_icon_login_wechat=0x7f0e0001;
    public static final int app_icon_topic_title_small=0x7f0e0002;
    public static final int bg_splash_top=0x7f0e0003;
    public static final int comm_stage_finish_icon=0x7f0e0004;
    public static final int comm_stage_icon=0x7f0e0005;
    public static final int comnearby_add_wechat_giude_icon=0x7f0e0006;
    public static final int comnearby_ai_ac=0x7f0e0007;
    /**
     * The numbered run 01 to 03 uses two digits while the white run uses one digit. Code that
     * builds these names by number has to format the two runs differently.
     */
    public static final int comnearby_amin_space_voice_01=0x7f0e0008;
    public static final int comnearby_amin_space_voice_02=0x7f0e0009;
    public static final int comnearby_amin_space_voice_03=0x7f0e000a;
    public static final int comnearby_amin_space_voice_white_1=0x7f0e000b;
    public static final int comnearby_amin_space_voice_white_2=0x7f0e000c;
    public static final int comnearby_amin_space_voice_white_3=0x7f0e000d;
    public static final int comnearby_anime_voice_pause=0x7f0e000e;
    public static final int comnearby_anser_bg=0x7f0e000f;
    public static final int comnearby_app_age_filter_icon=0x7f0e0010;
    /**
     * Names are compared one character at a time, so "ui10" sorts before "ui9". That is why this
     * entry gets the lower index, 0x7f0e0011 against 0x7f0e0012.
     */
    public static final int comnearby_app_age_filter_icon_ui10=0x7f0e0011;
    public static final int comnearby_app_age_filter_icon_ui9=0x7f0e0012;
    /**
     * The check variants carry the suffixes bdxy, fjcl, tccl, ui2, ui3 to ui7, ui10 and ui12. The
     * same character ordering puts ui10 and ui12 ahead of ui2.
     */
    public static final int comnearby_app_agree_login_check=0x7f0e0013;
    public static final int comnearby_app_agree_login_check_bdxy=0x7f0e0014;
    public static final int comnearby_app_agree_login_check_fjcl=0x7f0e0015;
    public static final int comnearby_app_agree_login_check_tccl=0x7f0e0016;
    public static final int comnearby_app_agree_login_check_ui10=0x7f0e0017;
    public static final int comnearby_app_agree_login_check_ui12=0x7f0e0018;
    public static final int comnearby_app_agree_login_check_ui2=0x7f0e0019;
    public static final int comnearby_app_agree_login_check_ui3=0x7f0e001a;
    public static final int comnearby_app_agree_login_check_ui4=0x7f0e001b;
    public static final int comnearby_app_agree_login_check_ui5=0x7f0e001c;
    public static final int comnearby_app_agree_login_check_ui6=0x7f0e001d;
    public static final int comnearby_app_agree_login_check_ui7=0x7f0e001e;
    /**
     * The uncheck set is smaller than the check set above. It has no bdxy, fjcl, ui2, ui7 or ui12
     * variant. A check image with one of those suffixes has no same-named unchecked partner.
     */
    public static final int comnearby_app_agree_login_uncheck=0x7f0e001f;
    public static final int comnearby_app_agree_login_uncheck_tccl=0x7f0e0020;
    public static final int comnearby_app_agree_login_uncheck_ui10=0x7f0e0021;
    public static final int comnearby_app_agree_login_uncheck_ui3=0x7f0e0022;
    public static final int comnearby_app_agree_login_uncheck_ui4=0x7f0e0023;
    public static final int comnearby_app_agree_login_uncheck_ui5=0x7f0e0024;
    public static final int comnearby_app_agree_login_uncheck_ui6=0x7f0e0025;
    public static final int comnearby_app_agree_verify_check=0x7f0e0026;
    public static final int comnearby_app_ali_check_bg=0x7f0e0027;
    public static final int comnearby_app_ali_uncheck_bg=0x7f0e0028;
    public static final int comnearby_app_alipay_icon=0x7f0e0029;
    public static final int comnearby_app_app_gift_icon_piont_normal=0x7f0e002a;
    public static final int comnearby_app_back=0x7f0e002b;
    public static final int comnearby_app_back_black_right_one=0x7f0e002c;
    public static final int comnearby_app_back_black_right_one2=0x7f0e002d;
    public static final int comnearby_app_back_black_right_two=0x7f0e002e;
    public static final int comnearby_app_back_gery_right=0x7f0e002f;
    public static final int comnearby_app_back_white_right=0x7f0e0030;
    public static final int comnearby_app_banner_normal=0x7f0e0031;
    public static final int comnearby_app_banner_selected=0x7f0e0032;
    public static final int comnearby_app_bdxy_close_white=0x7f0e0033;
    public static final int comnearby_app_bg_activity_banner=0x7f0e0034;
    public static final int comnearby_app_bg_alarm=0x7f0e0035;
    public static final int comnearby_app_bg_call_invite=0x7f0e0036;
    public static final int comnearby_app_bg_character_test_finish=0x7f0e0037;
    public static final int comnearby_app_bg_character_test_todo=0x7f0e0038;
    public static final int comnearby_app_bg_charm_privilege=0x7f0e0039;
    public static final int comnearby_app_bg_conversation_filtrate=0x7f0e003a;
    public static final int comnearby_app_bg_cryptolalia=0x7f0e003b;
    public static final int comnearby_app_bg_cryptolalia_tag_des=0x7f0e003c;
    public static final int comnearby_app_bg_cryptolalia_tag_des_send=0x7f0e003d;
    public static final int comnearby_app_bg_dating=0x7f0e003e;
    public static final int comnearby_app_bg_dynamic_story=0x7f0e003f;
    public static final int comnearby_app_bg_family_task=0x7f0e0040;
    public static final int comnearby_app_bg_family_tips=0x7f0e0041;
    public static final int comnearby_app_bg_goto_tv=0x7f0e0042;
    public static final int comnearby_app_bg_home_top_menu_1_ui7=0x7f0e0043;
    public static final int comnearby_app_bg_home_top_menu_2_ui7=0x7f0e0044;
    public static final int comnearby_app_bg_level_up_charm=0x7f0e0045;
    public static final int comnearby_app_bg_level_up_treasure=0x7f0e0046;
    public static final int comnearby_app_bg_like_homepage=0x7f0e0047;
    public static final int comnearby_app_bg_login_top=0x7f0e0048;
    public static final int comnearby_app_bg_medal_details_top=0x7f0e0049;
    public static final int comnearby_app_bg_medal_dialog_top=0x7f0e004a;
    public static final int comnearby_app_bg_medal_icon=0x7f0e004b;
    public static final int comnearby_app_bg_medal_top=0x7f0e004c;
    public static final int comnearby_app_bg_memorial_wall=0x7f0e004d;
    public static final int comnearby_app_bg_memorial_wall_we=0x7f0e004e;
    public static final int comnearby_app_bg_message_filtrate=0x7f0e004f;
    public static final int comnearby_app_bg_my_dress_top=0x7f0e0050;
    public static final int comnearby_app_bg_recharge_ui_7=0x7f0e0051;
    public static final int comnearby_app_bg_remind_tv=0x7f0e0052;
    public static final int comnearby_app_bg_screen_action=0x7f0e0053;
    public static final int comnearby_app_bg_screen_gift=0x7f0e0054;
    public static final int comnearby_app_bg_svip_top=0x7f0e0055;
    public static final int comnearby_app_bg_tag_hometown=0x7f0e0056;
    public static final int comnearby_app_bg_ui7_home_page_top_dynamic=0x7f0e0057;
    public static final int comnearby_app_bg_ui7_home_top=0x7f0e0058;
    public static final int comnearby_app_bg_ui7_home_top2=0x7f0e0059;
    public static final int comnearby_app_bg_ui7_home_top_chat=0x7f0e005a;
    public static final int comnearby_app_bg_user_info_shadow=0x7f0e005b;
    public static final int comnearby_app_bg_verify=0x7f0e005c;
    public static final int comnearby_app_bg_verify_tips=0x7f0e005d;
    public static final int comnearby_app_bg_video_close=0x7f0e005e;
    public static final int comnearby_app_bg_video_player=0x7f0e005f;
    public static final int comnearby_app_bg_vip_member_tab_chat=0x7f0e0060;
    public static final int comnearby_app_bg_vip_member_tab_chat_normal=0x7f0e0061;
    public static final int comnearby_app_bg_vip_top=0x7f0e0062;
    /**
     * The seven voice-card IDs are consecutive, so card n equals card 1 plus (n - 1). For example,
     * card 7 is 0x7f0e0063 + 6 = 0x7f0e0069. This only holds while no new name sorts between them.
     */
    public static final int comnearby_app_bg_voice_card_1=0x7f0e0063;
    public static final int comnearby_app_bg_voice_card_2=0x7f0e0064;
    public static final int comnearby_app_bg_voice_card_3=0x7f0e0065;
    public static final int comnearby_app_bg_voice_card_4=0x7f0e0066;
    public static final int comnearby_app_bg_voice_card_5=0x7f0e0067;
    public static final int comnearby_app_bg_voice_card_6=0x7f0e0068;
    public static final int comnearby_app_bg_voice_card_7=0x7f0e0069;
    public static final int comnearby_app_bg_voice_dating=0x7f0e006a;
    public static final int comnearby_app_bg_voice_dating_sound_player=0x7f0e006b;
    public static final int comnearby_app_bg_voice_dating_sound_player2=0x7f0e006c;
    public static final int comnearby_app_bg_voice_dating_sound_player_accost=0x7f0e006d;
    public static final int comnearby_app_bg_voice_dating_sound_player_accost_no=0x7f0e006e;
    public static final int comnearby_app_bg_voice_dating_sound_player_chat=0x7f0e006f;
    public static final int comnearby_app_bg_voice_dating_sound_player_like=0x7f0e0070;
    public static final int comnearby_app_bg_voice_dating_sound_player_like_no=0x7f0e0071;
    public static final int comnearby_app_bg_voice_dating_sound_player_pause=0x7f0e0072;
    public static final int comnearby_app_bg_voice_dating_sound_player_play=0x7f0e0073;
    public static final int comnearby_app_bg_voice_dating_sound_player_sign=0x7f0e0074;
    public static final int comnearby_app_bg_voice_dating_sound_player_sign_no=0x7f0e0075;
    public static final int comnearby_app_bg_voice_home=0x7f0e0076;
    public static final int comnearby_app_bg_voice_remind_text=0x7f0e0077;
    public static final int comnearby_app_bg_voice_sign=0x7f0e0078;
    public static final int comnearby_app_bg_voice_sign_play=0x7f0e0079;
    public static final int comnearby_app_bg_wx_check=0x7f0e007a;
    public static final int comnearby_app_bg_wx_uncheck=0x7f0e007b;
    public static final int comnearby_app_call_ickc=0x7f0e007c;
    public static final int comnearby_app_call_mach_bg=0x7f0e007d;
    public static final int comnearby_app_call_mach_jj_ic=0x7f0e007e;
    public static final int comnearby_app_call_mach_jt_ic=0x7f0e007f;
    public static final int comnearby_app_call_match_bg=0x7f0e0080;
    public static final int comnearby_app_call_pay_icon=0x7f0e0081;
    public static final int comnearby_app_call_records_missed_icon=0x7f0e0082;
    public static final int comnearby_app_call_records_missed_my_icon=0x7f0e0083;
    public static final int comnearby_app_call_records_video_icon=0x7f0e0084;
    public static final int comnearby_app_chat_call_records_icon=0x7f0e0085;
    public static final int comnearby_app_chat_check_icon=0x7f0e0086;
    public static final int comnearby_app_chat_gf_ic=0x7f0e0087;
    public static final int comnearby_app_chat_ikonw=0x7f0e0088;
    public static final int comnearby_app_chat_intimacy_ic=0x7f0e0089;
    public static final int comnearby_app_chat_list_textbg=0x7f0e008a;
    public static final int comnearby_app_chat_noreply_ic=0x7f0e008b;
    public static final int comnearby_app_chat_online_icon=0x7f0e008c;
    public static final int comnearby_app_chat_topbg=0x7f0e008d;
    public static final int comnearby_app_chat_tsic=0x7f0e008e;
    public static final int comnearby_app_chat_tsic2=0x7f0e008f;
    public static final int comnearby_app_chat_uncheck_icon=0x7f0e0090;
    public static final int comnearby_app_chat_up_close=0x7f0e0091;
    public static final int comnearby_app_chat_up_ic=0x7f0e0092;
    public static final int comnearby_app_chat_video_ic=0x7f0e0093;
    public static final int comnearby_app_check_in_sign_icon=0x7f0e0094;
    public static final int comnearby_app_click_refresh_icon=0x7f0e0095;
    public static final int comnearby_app_close_black_bt_bg=0x7f0e0096;
    public static final int comnearby_app_close_gery_bt_bg=0x7f0e0097;
    public static final int comnearby_app_close_gold_bt_bg=0x7f0e0098;
    public static final int comnearby_app_close_one=0x7f0e0099;
    public static final int comnearby_app_close_remind_tips_bg=0x7f0e009a;
    public static final int comnearby_app_close_video_bg_self=0x7f0e009b;
    public static final int comnearby_app_close_video_ic1=0x7f0e009c;
    public static final int comnearby_app_close_video_ic2=0x7f0e009d;
    public static final int comnearby_app_close_white_bt_bg=0x7f0e009e;
    public static final int comnearby_app_conversation_manager_icon=0x7f0e009f;
    public static final int comnearby_app_conversation_manager_icon_check=0x7f0e00a0;
    public static final int comnearby_app_conversation_manager_icon_un_check=0x7f0e00a1;
    public static final int comnearby_app_cover_addbg=0x7f0e00a2;
    public static final int comnearby_app_default_head=0x7f0e00a3;
    public static final int comnearby_app_delete_icon=0x7f0e00a4;
    public static final int comnearby_app_dialog_comment_img1=0x7f0e00a5;
    public static final int comnearby_app_dialog_comment_img2=0x7f0e00a6;
    public static final int comnearby_app_dialog_comment_select_ui12=0x7f0e00a7;
    public static final int comnearby_app_dialog_gift_icon_bottom=0x7f0e00a8;
    public static final int comnearby_app_dropdown=0x7f0e00a9;
    public static final int comnearby_app_edit_icon_bg=0x7f0e00aa;
    public static final int comnearby_app_edtt_sign_clear_icon=0x7f0e00ab;
    public static final int comnearby_app_find_hello_bg=0x7f0e00ac;
    public static final int comnearby_app_find_hello_info=0x7f0e00ad;
    public static final int comnearby_app_find_new_version_bg=0x7f0e00ae;
    public static final int comnearby_app_fine_girl_icon=0x7f0e00af;
    public static final int comnearby_app_fjcl_close_white=0x7f0e00b0;
    public static final int comnearby_app_friend_remind_msg_bg=0x7f0e00b1;
    public static final int comnearby_app_friend_remind_msg_icon=0x7f0e00b2;
    public static final int comnearby_app_friend_remind_online_bg=0x7f0e00b3;
    public static final int comnearby_app_game_call_icon=0x7f0e00b4;
    public static final int comnearby_app_game_close_icon=0x7f0e00b5;
    public static final int comnearby_app_game_cut_icon=0x7f0e00b6;
    public static final int comnearby_app_game_hand_icon=0x7f0e00b7;
    public static final int comnearby_app_gift_icon_piont=0x7f0e00b8;
    public static final int comnearby_app_gift_new=0x7f0e00b9;
    public static final int comnearby_app_guard_avatar_dialog=0x7f0e00ba;
    public static final int comnearby_app_hello_add_sound=0x7f0e00bb;
    public static final int comnearby_app_hello_add_text=0x7f0e00bc;
    public static final int comnearby_app_hello_bianjiic=0x7f0e00bd;
    public static final int comnearby_app_hello_dialog_close=0x7f0e00be;
    public static final int comnearby_app_hello_sound_delete=0x7f0e00bf;
    public static final int comnearby_app_hello_sound_nextbg=0x7f0e00c0;
    public static final int comnearby_app_home_call_matchbg=0x7f0e00c1;
    public static final int comnearby_app_home_check_icon=0x7f0e00c2;
    public static final int comnearby_app_home_dashan_icon=0x7f0e00c3;
    public static final int comnearby_app_home_dynamic_dashan=0x7f0e00c4;
    public static final int comnearby_app_home_dynamic_dianzan=0x7f0e00c5;
    public static final int comnearby_app_home_dynamic_dianzan2=0x7f0e00c6;
    public static final int comnearby_app_home_dynamic_hdtz=0x7f0e00c7;
    public static final int comnearby_app_home_dynamic_ic_2=0x7f0e00c8;
    public static final int comnearby_app_home_dynamic_msg=0x7f0e00c9;
    public static final int comnearby_app_home_dynamic_paipai=0x7f0e00ca;
    public static final int comnearby_app_home_fra_location_icon=0x7f0e00cb;
    public static final int comnearby_app_home_fra_location_icon_2=0x7f0e00cc;
    public static final int comnearby_app_home_fra_location_icon_3=0x7f0e00cd;
    public static final int comnearby_app_home_fra_location_icon_ui12=0x7f0e00ce;
    public static final int comnearby_app_home_fra_user_tv_wall_icon_2=0x7f0e00cf;
    public static final int comnearby_app_home_fra_voice_icon=0x7f0e00d0;
    public static final int comnearby_app_home_gold_backbg=0x7f0e00d1;
    public static final int comnearby_app_home_gold_close=0x7f0e00d2;
    public static final int comnearby_app_home_gold_ic=0x7f0e00d3;
    public static final int comnearby_app_home_gold_nextic=0x7f0e00d4;
    public static final int comnearby_app_home_helloic=0x7f0e00d5;
    public static final int comnearby_app_home_icon_location=0x7f0e00d6;
    public static final int comnearby_app_home_message_icon=0x7f0e00d7;
    public static final int comnearby_app_home_online_notification=0x7f0e00d8;
    public static final int comnearby_app_home_page_bg_top_chat=0x7f0e00d9;
    public static final int comnearby_app_home_page_bg_top_dynamic=0x7f0e00da;
    public static final int comnearby_app_home_page_bg_top_found_boy=0x7f0e00db;
    public static final int comnearby_app_home_page_bg_top_newcommer_girl=0x7f0e00dc;
    public static final int comnearby_app_home_page_bg_top_recommend=0x7f0e00dd;
    public static final int comnearby_app_home_page_bt_chat_uncheck=0x7f0e00de;
    public static final int comnearby_app_home_page_bt_dynamic_uncheck=0x7f0e00df;
    public static final int comnearby_app_home_page_bt_home_uncheck=0x7f0e00e0;
    /**
     * Slots i1 to i5 each have a check and an uncheck image on adjacent IDs. The check image
     * always sorts first, for example i1 check 0x7f0e00e1 and i1 uncheck 0x7f0e00e2.
     */
    public static final int comnearby_app_home_page_bt_i1_check=0x7f0e00e1;
    public static final int comnearby_app_home_page_bt_i1_uncheck=0x7f0e00e2;
    public static final int comnearby_app_home_page_bt_i2_check=0x7f0e00e3;
    public static final int comnearby_app_home_page_bt_i2_uncheck=0x7f0e00e4;
    public static final int comnearby_app_home_page_bt_i3_check=0x7f0e00e5;
    public static final int comnearby_app_home_page_bt_i3_uncheck=0x7f0e00e6;
    public static final int comnearby_app_home_page_bt_i4_check=0x7f0e00e7;
    public static final int comnearby_app_home_page_bt_i4_uncheck=0x7f0e00e8;
    public static final int comnearby_app_home_page_bt_i5_check=0x7f0e00e9;
    public static final int comnearby_app_home_page_bt_i5_uncheck=0x7f0e00ea;
    public static final int comnearby_app_home_page_bt_mine_uncheck=0x7f0e00eb;
    public static final int comnearby_app_home_page_un_read_small_bg=0x7f0e00ec;
    public static final int comnearby_app_home_senddynamic_ic2=0x7f0e00ed;
    public static final int comnearby_app_home_unchek_icon=0x7f0e00ee;
    public static final int comnearby_app_ic_activity_helper_i1=0x7f0e00ef;
    public static final int comnearby_app_ic_activity_helper_i2=0x7f0e00f0;
    public static final int comnearby_app_ic_activity_helper_i3=0x7f0e00f1;
    public static final int comnearby_app_ic_activity_more=0x7f0e00f2;
    public static final int comnearby_app_ic_activiy_helper=0x7f0e00f3;
    public static final int comnearby_app_ic_address_list=0x7f0e00f4;
    public static final int comnearby_app_ic_all_mic_unselect_bg=0x7f0e00f5;
    public static final int comnearby_app_ic_anime_frame_heart_left_to_right=0x7f0e00f6;
    public static final int comnearby_app_ic_anime_frame_heart_right_to_left=0x7f0e00f7;
    public static final int comnearby_app_ic_arrow_bottom=0x7f0e00f8;
    public static final int comnearby_app_ic_bag_hui=0x7f0e00f9;
    public static final int comnearby_app_ic_box_sign_item_fjcl=0x7f0e00fa;
    public static final int comnearby_app_ic_box_sign_item_ui10=0x7f0e00fb;
    public static final int comnearby_app_ic_box_sign_item_ui12=0x7f0e00fc;
    public static final int comnearby_app_ic_box_sign_item_ui14=0x7f0e00fd;
    public static final int comnearby_app_ic_box_sign_item_ui6=0x7f0e00fe;
    public static final int comnearby_app_ic_box_sign_item_ui7=0x7f0e00ff;
    public static final int comnearby_app_ic_box_sign_item_ui9=0x7f0e0100;
    public static final int comnearby_app_ic_box_sign_item_uilele=0x7f0e0101;
    public static final int comnearby_app_ic_boy_upload_avatar=0x7f0e0102;
    public static final int comnearby_app_ic_bubble_blue=0x7f0e0103;
    public static final int comnearby_app_ic_bubble_red=0x7f0e0104;
    public static final int comnearby_app_ic_call_invite_icon=0x7f0e0105;
    public static final int comnearby_app_ic_call_list_icon=0x7f0e0106;
    public static final int comnearby_app_ic_call_video=0x7f0e0107;
    public static final int comnearby_app_ic_change_camera=0x7f0e0108;
    public static final int comnearby_app_ic_character_label=0x7f0e0109;
    public static final int comnearby_app_ic_character_non=0x7f0e010a;
    public static final int comnearby_app_ic_character_test=0x7f0e010b;
    /**
     * The max series runs from 0 to 7 with consecutive IDs, so max_n equals max_0 + n. For
     * example, max_3 is 0x7f0e010c + 3 = 0x7f0e010f. Offset arithmetic like this breaks if a new
     * name lands inside the run.
     */
    public static final int comnearby_app_ic_charm_max_0=0x7f0e010c;
    public static final int comnearby_app_ic_charm_max_1=0x7f0e010d;
    public static final int comnearby_app_ic_charm_max_2=0x7f0e010e;
    public static final int comnearby_app_ic_charm_max_3=0x7f0e010f;
    public static final int comnearby_app_ic_charm_max_4=0x7f0e0110;
    public static final int comnearby_app_ic_charm_max_5=0x7f0e0111;
    public static final int comnearby_app_ic_charm_max_6=0x7f0e0112;
    public static final int comnearby_app_ic_charm_max_7=0x7f0e0113;
    /**
     * The min series follows the max series directly, because "max" sorts before "min". So min_0
     * equals max_7 + 1, which is 0x7f0e0114. The same offset rule as max applies across 0 to 7.
     */
    public static final int comnearby_app_ic_charm_min_0=0x7f0e0114;
    public static final int comnearby_app_ic_charm_min_1=0x7f0e0115;
    public static final int comnearby_app_ic_charm_min_2=0x7f0e0116;
    public static final int comnearby_app_ic_charm_min_3=0x7f0e0117;
    public static final int comnearby_app_ic_charm_min_4=0x7f0e0118;
    public static final int comnearby_app_ic_charm_min_5=0x7f0e0119;
    public static final int comnearby_app_ic_charm_min_6=0x7f0e011a;
    public static final int comnearby_app_ic_charm_min_7=0x7f0e011b;
    /**
     * These three privilege entries sort after the numbered charm runs because "p" follows "m".
     * They do not continue the 0 to 7 numbering.
     */
    public static final int comnearby_app_ic_charm_privilege_bdxy=0x7f0e011c;
    public static final int comnearby_app_ic_charm_privilege_fjcl=0x7f0e011d;
    public static final int comnearby_app_ic_charm_privilege_more=0x7f0e011e;
    public static final int comnearby_app_ic_chat_live_hot=0x7f0e011f;
    public static final int comnearby_app_ic_chat_people=0x7f0e0120;
    public static final int comnearby_app_ic_chat_people_white=0x7f0e0121;
    public static final int comnearby_app_ic_chat_sort_up=0x7f0e0122;
    public static final int comnearby_app_ic_clear_search=0x7f0e0123;
    public static final int comnearby_app_ic_clear_search2=0x7f0e0124;
    public static final int comnearby_app_ic_cohabi_result_light_bg1=0x7f0e0125;
    public static final int comnearby_app_ic_cohabi_result_light_bg2=0x7f0e0126;
    public static final int comnearby_app_ic_cohabitation_avatar_tag=0x7f0e0127;
    public static final int comnearby_app_ic_cohabitation_avatar_tag2=0x7f0e0128;
    public static final int comnearby_app_ic_cohabitation_bg=0x7f0e0129;
    public static final int comnearby_app_ic_cohabitation_bg1=0x7f0e012a;
    public static final int comnearby_app_ic_cohabitation_bg2=0x7f0e012b;
    public static final int comnearby_app_ic_cohabitation_bg_success=0x7f0e012c;
    public static final int comnearby_app_ic_cohabitation_heart=0x7f0e012d;
    public static final int comnearby_app_ic_cohabitation_success=0x7f0e012e;
    public static final int comnearby_app_ic_cohabitation_tips=0x7f0e012f;
    public static final int comnearby_app_ic_cohaby_heart=0x7f0e0130;
    public static final int comnearby_app_ic_cohaby_matches=0x7f0e0131;
    public static final int comnearby_app_ic_conversation_more_bottom=0x7f0e0132;
    public static final int comnearby_app_ic_conversation_more_right=0x7f0e0133;
    /**
     * This is the highest entry, index 0x0134 = 308. So the table holds 309 mipmap IDs, from
     * 0x7f0e0000 through 0x7f0e0134 with no gaps.
     */
    public static final int comnearby_app_ic_cryptolalia_award=0x7f0e0134;
}
