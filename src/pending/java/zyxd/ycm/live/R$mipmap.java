/*
 * Maps each mipmap image name to a fixed int id, one public static final field per image, with
 * nothing to call: code reads a field and passes the int to an Android call that takes a resource
 * id. Read in order, each value is higher than the one before, so no two fields share an id. The
 * values climb one at a time along runs of names and jump between runs, as from 0x7f0e0134
 * straight to 0x7f0e037d.
 */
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
    /**
     * app_icon is a prefix of app_icon_login_wechat, and a name sorts before every longer name
     * that starts with it, so app_icon takes 0x7f0e0000 and this name takes 0x7f0e0001.
     * app_icon_topic_title_small comes next because 'l' (0x6C) is below 't' (0x74).
     */
    public static final int app_icon_login_wechat=0x7f0e0001;
    public static final int app_icon_topic_title_small=0x7f0e0002;
    public static final int bg_splash_top=0x7f0e0003;
    /**
     * comm_stage_finish_icon (0x7f0e0004) comes before comm_stage_icon (0x7f0e0005) because after
     * the shared comm_stage_ the letters 'f' and 'i' decide. Both comm_ names also sit ahead of
     * every comnearby_ name, since comm and comn part at 'm' against 'n'.
     */
    public static final int comm_stage_finish_icon=0x7f0e0004;
    public static final int comm_stage_icon=0x7f0e0005;
    public static final int comnearby_add_wechat_giude_icon=0x7f0e0006;
    /**
     * comnearby_ai_ac lands at 0x7f0e0007, just before the amin run, because after comnearby_a the
     * next letters compare as 'i' < 'm'.
     */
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
    /**
     * anime_voice_pause follows the amin run because amin and anime part at the third letter, 'm'
     * before 'n'. The white run ends at 0x7f0e000d and this entry takes 0x7f0e000e, so a loop over
     * the white frames that runs one step too far reads this pause image instead of failing.
     */
    public static final int comnearby_anime_voice_pause=0x7f0e000e;
    public static final int comnearby_anser_bg=0x7f0e000f;
    /**
     * anser_bg (0x7f0e000f) and app_age_filter_icon (0x7f0e0010) show the carry out of the last
     * hex digit: entry 15 is followed by entry 16. The names part at 'n' against 'p', which is why
     * the an- names all come before any app_ name.
     */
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
    /**
     * The run ui3 to ui7 is consecutive, 0x7f0e001a to 0x7f0e001e, so within it check_uiN equals
     * check_ui3 + (N - 3); for N = 7 that is 0x7f0e001a + 4 = 0x7f0e001e. The formula does not
     * reach ui2, ui10 or ui12, which sort ahead of ui3 and sit below it.
     */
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
    /**
     * A check image and its unchecked partner are not a fixed distance apart. check_ui3 is
     * 0x7f0e001a and uncheck_ui3 is 0x7f0e0022, a gap of 8, while check_ui10 (0x7f0e0017) and
     * uncheck_ui10 (0x7f0e0021) are 10 apart. Pairs have to be matched by name or listed by hand.
     */
    public static final int comnearby_app_agree_login_uncheck_ui3=0x7f0e0022;
    public static final int comnearby_app_agree_login_uncheck_ui4=0x7f0e0023;
    public static final int comnearby_app_agree_login_uncheck_ui5=0x7f0e0024;
    public static final int comnearby_app_agree_login_uncheck_ui6=0x7f0e0025;
    public static final int comnearby_app_agree_verify_check=0x7f0e0026;
    public static final int comnearby_app_ali_check_bg=0x7f0e0027;
    public static final int comnearby_app_ali_uncheck_bg=0x7f0e0028;
    /**
     * alipay_icon (0x7f0e0029) comes after both ali_ backgrounds even though alipay has no
     * underscore: after ali the next characters are '_' (0x5F) and 'p' (0x70), and the underscore
     * has the lower code. Names that share a stem and then differ at an underscore against a
     * letter sort this way throughout the class.
     */
    public static final int comnearby_app_alipay_icon=0x7f0e0029;
    public static final int comnearby_app_app_gift_icon_piont_normal=0x7f0e002a;
    public static final int comnearby_app_back=0x7f0e002b;
    public static final int comnearby_app_back_black_right_one=0x7f0e002c;
    /**
     * back_black_right_one2 sits between one and two. one is a prefix of one2, and one2 against
     * two part at 'o' < 't'. The trailing 2 is only part of the spelling and does not move this
     * entry past any "two" name.
     */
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
    /**
     * The two home_top_menu images differ only in the digit before _ui7, so they sit on adjacent
     * ids 0x7f0e0043 and 0x7f0e0044, and menu_2 is menu_1 + 1. That holds only while no other name
     * sorts between them.
     */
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
    /**
     * bg_recharge_ui_7 writes the style suffix as ui_7, with an underscore, unlike
     * bg_home_top_menu_1_ui7 above. A name built from a style number has to use the form each
     * image has, or a lookup by name finds nothing.
     */
    public static final int comnearby_app_bg_recharge_ui_7=0x7f0e0051;
    public static final int comnearby_app_bg_remind_tv=0x7f0e0052;
    public static final int comnearby_app_bg_screen_action=0x7f0e0053;
    public static final int comnearby_app_bg_screen_gift=0x7f0e0054;
    public static final int comnearby_app_bg_svip_top=0x7f0e0055;
    public static final int comnearby_app_bg_tag_hometown=0x7f0e0056;
    public static final int comnearby_app_bg_ui7_home_page_top_dynamic=0x7f0e0057;
    public static final int comnearby_app_bg_ui7_home_top=0x7f0e0058;
    public static final int comnearby_app_bg_ui7_home_top2=0x7f0e0059;
    /**
     * home_top2 (0x7f0e0059) comes before home_top_chat (0x7f0e005a) because after home_top the
     * characters are '2' (0x32) and '_' (0x5F), and digits sort below the underscore. So a digit
     * appended straight to a name lands ahead of that name's underscore variants.
     */
    public static final int comnearby_app_bg_ui7_home_top_chat=0x7f0e005a;
    public static final int comnearby_app_bg_user_info_shadow=0x7f0e005b;
    public static final int comnearby_app_bg_verify=0x7f0e005c;
    public static final int comnearby_app_bg_verify_tips=0x7f0e005d;
    public static final int comnearby_app_bg_video_close=0x7f0e005e;
    public static final int comnearby_app_bg_video_player=0x7f0e005f;
    public static final int comnearby_app_bg_vip_member_tab_chat=0x7f0e0060;
    /**
     * tab_chat and tab_chat_normal sit on adjacent ids, 0x7f0e0060 and 0x7f0e0061, only because
     * one name is a prefix of the other. Code that switches between them should name both fields,
     * since a new tab_chat_ name sorting between them would push the second one up.
     */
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
    /**
     * sound_player2 (0x7f0e006c) comes directly after sound_player and before every sound_player_
     * name, because '2' is below '_'.
     */
    public static final int comnearby_app_bg_voice_dating_sound_player2=0x7f0e006c;
    public static final int comnearby_app_bg_voice_dating_sound_player_accost=0x7f0e006d;
    public static final int comnearby_app_bg_voice_dating_sound_player_accost_no=0x7f0e006e;
    public static final int comnearby_app_bg_voice_dating_sound_player_chat=0x7f0e006f;
    /**
     * The sound_player images come in pairs such as like and like_no, where the _no form sorts
     * right after its base name: like is 0x7f0e0070 and like_no is 0x7f0e0071. pause and play sit
     * between the like pair and the sign pair because 'l' < 'p' < 's'.
     */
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
    /**
     * call_mach_ and call_match_ are separate stems that part at the third letter after call_m,
     * 'c' against 't'. So every call_mach_ image (0x7f0e007d to 0x7f0e007f) sorts ahead of
     * call_match_bg at 0x7f0e0080, and a lookup must use the exact stem.
     */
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
    /**
     * close_video_bg_self (0x7f0e009b), close_video_ic1 and close_video_ic2 follow in that order,
     * because 'b' is below 'i' and ic1 and ic2 part at the last digit. Here ic2 is ic1 + 1:
     * 0x7f0e009c + 1 = 0x7f0e009d.
     */
    public static final int comnearby_app_close_video_ic1=0x7f0e009c;
    public static final int comnearby_app_close_video_ic2=0x7f0e009d;
    public static final int comnearby_app_close_white_bt_bg=0x7f0e009e;
    public static final int comnearby_app_conversation_manager_icon=0x7f0e009f;
    public static final int comnearby_app_conversation_manager_icon_check=0x7f0e00a0;
    /**
     * conversation_manager_icon, icon_check and icon_un_check are three consecutive ids,
     * 0x7f0e009f to 0x7f0e00a1. This name spells the unchecked state un_check, so a name built as
     * icon_uncheck would not match it.
     */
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
    /**
     * location_icon_2, _3 and _ui12 follow the bare location_icon; _2 and _3 come before _ui12
     * because digits are below letters. Counting from 0x7f0e00cb for the bare icon, _3 is
     * 0x7f0e00cb + 2 = 0x7f0e00cd.
     */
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
    /**
     * mine_uncheck (0x7f0e00eb) follows the i5 pair because 'i' is below 'm'. So within this group
     * the word-named tabs (chat, dynamic, home, mine) sit on both sides of the numbered slots.
     */
    public static final int comnearby_app_home_page_bt_mine_uncheck=0x7f0e00eb;
    public static final int comnearby_app_home_page_un_read_small_bg=0x7f0e00ec;
    public static final int comnearby_app_home_senddynamic_ic2=0x7f0e00ed;
    public static final int comnearby_app_home_unchek_icon=0x7f0e00ee;
    public static final int comnearby_app_ic_activity_helper_i1=0x7f0e00ef;
    public static final int comnearby_app_ic_activity_helper_i2=0x7f0e00f0;
    public static final int comnearby_app_ic_activity_helper_i3=0x7f0e00f1;
    public static final int comnearby_app_ic_activity_more=0x7f0e00f2;
    /**
     * activiy_helper at 0x7f0e00f3 is a separate stem from the activity_ names above it. The two
     * part at the seventh letter, 't' against 'y', so it lands after activity_helper_i1 to i3
     * (0x7f0e00ef to 0x7f0e00f1) and activity_more (0x7f0e00f2).
     */
    public static final int comnearby_app_ic_activiy_helper=0x7f0e00f3;
    public static final int comnearby_app_ic_address_list=0x7f0e00f4;
    public static final int comnearby_app_ic_all_mic_unselect_bg=0x7f0e00f5;
    /**
     * The heart frames left_to_right and right_to_left take 0x7f0e00f6 and 0x7f0e00f7, ordered by
     * 'l' < 'r'. Both follow all_mic_unselect_bg because all and anime part at 'l' < 'n'.
     */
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
    /**
     * The box_sign_item variants run fjcl, ui10, ui12, ui14, ui6, ui7, ui9, uilele, from
     * 0x7f0e00fa to 0x7f0e0101. ui7 at 0x7f0e00ff is followed by ui9 at 0x7f0e0100, where the
     * entry index carries past 0x00ff. uilele comes last because digits come before 'l'.
     */
    public static final int comnearby_app_ic_box_sign_item_ui9=0x7f0e0100;
    public static final int comnearby_app_ic_box_sign_item_uilele=0x7f0e0101;
    public static final int comnearby_app_ic_boy_upload_avatar=0x7f0e0102;
    /**
     * bubble_blue and bubble_red take 0x7f0e0103 and 0x7f0e0104. boy_upload_avatar precedes them
     * because boy and bub part at 'o' < 'u'.
     */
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
    /**
     * clear_search and clear_search2 (0x7f0e0123, 0x7f0e0124) follow the chat_ names because ch
     * and cl part at 'h' < 'l'. The 2 form sits one above its base name.
     */
    public static final int comnearby_app_ic_clear_search=0x7f0e0123;
    public static final int comnearby_app_ic_clear_search2=0x7f0e0124;
    /**
     * cohabi_result_light_bg1 (0x7f0e0125) sorts ahead of every cohabitation_ name, because after
     * cohabi the characters are '_' (0x5F) and 't' (0x74). cohaby_heart at 0x7f0e0130 comes after
     * the whole cohabitation group because cohabi and cohaby part at the sixth letter, 'i' against
     * 'y'.
     */
    public static final int comnearby_app_ic_cohabi_result_light_bg1=0x7f0e0125;
    public static final int comnearby_app_ic_cohabi_result_light_bg2=0x7f0e0126;
    public static final int comnearby_app_ic_cohabitation_avatar_tag=0x7f0e0127;
    public static final int comnearby_app_ic_cohabitation_avatar_tag2=0x7f0e0128;
    public static final int comnearby_app_ic_cohabitation_bg=0x7f0e0129;
    public static final int comnearby_app_ic_cohabitation_bg1=0x7f0e012a;
    /**
     * cohabitation_bg, bg1, bg2 and bg_success run 0x7f0e0129 to 0x7f0e012c. The digits sort below
     * '_', so the numbered backgrounds come before bg_success, and bg2 is bg + 2: 0x7f0e0129 + 2 =
     * 0x7f0e012b.
     */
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

  /**
   * An Android resource ID packs three parts into one int: package in the top byte, type in the
   * next byte, and entry index in the low 16 bits. For 0x7f0e037d that gives package 0x7f, type
   * 0x0e (shared by every field in this class), and entry 0x037d = 893. Code that needs the index
   * alone can use (id & 0xFFFF).
   */
  public static final int comnearby_app_ic_white_pointer = 0x7f0e037d;

  /**
   * wish_gift at 0x7f0e037e is one above white_pointer. From 0x7f0e037d the values climb by one
   * again, but they do not continue from the 0x7f0e0134 reached by cryptolalia_award above. Adding
   * to an id across that jump gives a value no field here holds; for example 0x7f0e0134 + 1 =
   * 0x7f0e0135 matches none.
   */
  public static final int comnearby_app_ic_wish_gift = 0x7f0e037e;

  public static final int comnearby_app_ic_wish_num_select = 0x7f0e037f;

  public static final int comnearby_app_ic_wish_position = 0x7f0e0380;

  public static final int comnearby_app_ic_yes_accept_video = 0x7f0e0381;

  /**
   * yes_accept_video and yes_accept_video2 differ only by the trailing 2, so they sit on
   * 0x7f0e0381 and 0x7f0e0382. The shorter name takes the lower id, because it is a prefix of the
   * longer one.
   */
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

  /**
   * info_basic_data (0x7f0e0388) follows the your_matches run because ic_ and info part at 'c' <
   * 'n'. The info_ images run basic_data, galley, introduce, more, my_label, real_love, voice_hint
   * and voice_sign, ending at 0x7f0e038f.
   */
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

  /**
   * live_changkong comes after layer_icon_gift because layer and live part at 'a' < 'i'. The
   * login_ names follow the live_ ones because 'i' < 'o'. The four live_ images are 0x7f0e0393 to
   * 0x7f0e0396.
   */
  public static final int comnearby_app_live_changkong = 0x7f0e0393;

  public static final int comnearby_app_live_chat_ic = 0x7f0e0394;

  public static final int comnearby_app_live_numbg = 0x7f0e0395;

  public static final int comnearby_app_live_userdinwei = 0x7f0e0396;

  public static final int comnearby_app_login_btn_ic = 0x7f0e0397;

  public static final int comnearby_app_login_check_icon = 0x7f0e0398;

  public static final int comnearby_app_login_close = 0x7f0e0399;

  /**
   * login_foreground_bdxy and bdxy2 are adjacent, 0x7f0e039a and 0x7f0e039b. login_check_icon is
   * 0x7f0e0398 and login_uncheck_icon is 0x7f0e039c, so the two states of this tick are four
   * apart, because close and foreground sort between them.
   */
  public static final int comnearby_app_login_foreground_bdxy = 0x7f0e039a;

  public static final int comnearby_app_login_foreground_bdxy2 = 0x7f0e039b;

  public static final int comnearby_app_login_uncheck_icon = 0x7f0e039c;

  public static final int comnearby_app_login_upbg = 0x7f0e039d;

  /**
   * lv_0 is the only lv_ name and takes 0x7f0e039e, entry 926. It sorts after the login_ names
   * because 'o' < 'v' at the second letter, and before messages_ because 'l' < 'm' at the first.
   */
  public static final int comnearby_app_lv_0 = 0x7f0e039e;

  public static final int comnearby_app_messages_online_notice = 0x7f0e039f;

  /**
   * mine_chek_icon (0x7f0e03a0) and mine_uncheck_icon (0x7f0e03aa) are ten apart, because nine
   * mine_ names from dress to setting_icon sort between them. Lookups need the exact chek spelling
   * of the checked state.
   */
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

  /**
   * Each my_bg_*_ui7 pair puts its longer variant first: gold_girl_ui7 (0x7f0e03af) before
   * gold_ui7 (0x7f0e03b0), invite_girl_ui7 before invite_ui7, and pay_man_ui7 before pay_ui7.
   * After the shared stem, 'g' and 'm' are below 'u'.
   */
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

  /**
   * app_no_logger_pop_chose (0x7f0e03cb) and comnearby_no_logger_pop_chose_normal (0x7f0e0773)
   * fall under different prefixes, so their entry indexes differ by 0x0773 - 0x03cb = 936. Neither
   * id can be derived from the other.
   */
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

  /**
   * page_icon_video (0x7f0e03d8) follows the only_one run because 'o' < 'p'. The twelve only_one_
   * result images therefore span 0x7f0e03cc to 0x7f0e03d7.
   */
  public static final int comnearby_app_page_icon_video = 0x7f0e03d8;

  public static final int comnearby_app_sign_success_title = 0x7f0e03d9;

  public static final int comnearby_app_sign_success_top = 0x7f0e03da;

  /**
   * The ttcl_ images, 0x7f0e03db to 0x7f0e03e0, sort after sign_ and before voice_ by their first
   * letter. ic_video_like and ic_video_liked are adjacent, 0x7f0e03df and 0x7f0e03e0, with the
   * shorter name first.
   */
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

  /**
   * family_host starts the av_app_ family names at 0x7f0e03e8. live_chat_selected and unselect
   * follow, then manager_1 and manager_2 at 0x7f0e03eb and 0x7f0e03ec, then mic_empty, because
   * manager and mic part at 'a' < 'i'.
   */
  public static final int comnearby_av_app_ic_family_host = 0x7f0e03e8;

  public static final int comnearby_av_app_ic_family_live_chat_selected = 0x7f0e03e9;

  public static final int comnearby_av_app_ic_family_live_chat_unselect = 0x7f0e03ea;

  public static final int comnearby_av_app_ic_family_manager_1 = 0x7f0e03eb;

  public static final int comnearby_av_app_ic_family_manager_2 = 0x7f0e03ec;

  public static final int comnearby_av_app_ic_family_mic_empty = 0x7f0e03ed;

  /**
   * The voice_bottom_ buttons run gift, mic, mic_close, mic_open, more and msg, from 0x7f0e03ee to
   * 0x7f0e03f3. mic is a prefix of mic_close and mic_open, so it comes first, and close precedes
   * open because 'c' < 'o'.
   */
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

  /**
   * voice_top_1 to voice_top_3 are consecutive, 0x7f0e03fc to 0x7f0e03fe, so top_n = top_1 + (n -
   * 1); for example top_3 = 0x7f0e03fc + 2 = 0x7f0e03fe. setting_close follows at 0x7f0e03ff, so a
   * top_4 computed this way would return the settings image.
   */
  public static final int comnearby_av_app_ic_family_voice_top_1 = 0x7f0e03fc;

  public static final int comnearby_av_app_ic_family_voice_top_2 = 0x7f0e03fd;

  public static final int comnearby_av_app_ic_family_voice_top_3 = 0x7f0e03fe;

  public static final int comnearby_av_app_ic_setting_close = 0x7f0e03ff;

  /**
   * setting_open is 0x7f0e0400, entry 1024, one above setting_close at 0x7f0e03ff. The two states
   * are adjacent only because no other setting_ name sorts between close and open.
   */
  public static final int comnearby_av_app_ic_setting_open = 0x7f0e0400;

  public static final int comnearby_av_app_ic_voice_room_finish = 0x7f0e0401;

  public static final int comnearby_av_app_ic_voice_room_finish_close1 = 0x7f0e0402;

  public static final int comnearby_av_app_ic_voice_room_finish_close2 = 0x7f0e0403;

  /**
   * voice_room_heart (0x7f0e0404) ends the av_app_ names. voice_room_finish, finish_close1 and
   * finish_close2 sit just below it at 0x7f0e0401 to 0x7f0e0403, because finish sorts before heart
   * ('f' < 'h').
   */
  public static final int comnearby_av_app_ic_voice_room_heart = 0x7f0e0404;

  /**
   * Names here do not all share the comnearby_av_app_ prefix even though they are adjacent. Only
   * the name, not the position or ID, identifies the resource.
   */
  public static final int comnearby_av_room_empty = 0x7f0e0405;

  /**
   * The comnearby_base_ names begin at 0x7f0e0406, after av_room_empty, because av and base part
   * at the first letter. The group runs to base_lib_ic_more_red at 0x7f0e0421, which makes 28 ids.
   */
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

  /**
   * ui_bdxy (0x7f0e0411) comes after ui9 (0x7f0e0410) because after _ui the characters are '9'
   * (0x39) and '_' (0x5F). So close_main_color runs plain, ui10, ui12, ui7, ui9, ui_bdxy, ui_fjcl,
   * with ui10 and ui12 ahead of ui7.
   */
  public static final int comnearby_base_ic_close_main_color_ui_bdxy = 0x7f0e0411;

  public static final int comnearby_base_ic_close_main_color_ui_fjcl = 0x7f0e0412;

  /**
   * close_min, min2, min3 and min4 are consecutive, 0x7f0e0413 to 0x7f0e0416, with the bare name
   * one below min2. So minN = close_min + (N - 1) for N from 2 to 4; for example min4 = 0x7f0e0413
   * + 3 = 0x7f0e0416.
   */
  public static final int comnearby_base_ic_close_min = 0x7f0e0413;

  public static final int comnearby_base_ic_close_min2 = 0x7f0e0414;

  public static final int comnearby_base_ic_close_min3 = 0x7f0e0415;

  public static final int comnearby_base_ic_close_min4 = 0x7f0e0416;

  public static final int comnearby_base_ic_family_voice_live_black = 0x7f0e0417;

  public static final int comnearby_base_ic_family_voice_live_white = 0x7f0e0418;

  public static final int comnearby_base_ic_gift_num_more_down = 0x7f0e0419;

  public static final int comnearby_base_ic_gift_num_more_up = 0x7f0e041a;

  /**
   * heart_liked, liked_small, unlike and unlike_small run 0x7f0e041b to 0x7f0e041e, each _small
   * form one above its full-size name. So unlike = liked + 2, and unlike_small = liked_small + 2.
   */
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

  /**
   * bg_app_dynamic_toppic comes after beauty_soft because beauty and bg part at 'e' < 'g'. Its id,
   * 0x7f0e0424, is entry 1060.
   */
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

  /**
   * gift_wall2 (0x7f0e043e) sorts before gift_wall_item_c1 (0x7f0e043f) because '2' is below '_'.
   * gift_wall_top follows the two items because 'i' < 't', and item_c2 is item_c1 + 1.
   */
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

  /**
   * bg_ic_charm_privilege_bdxy (0x7f0e044a) and app_ic_charm_privilege_bdxy (0x7f0e011c) are
   * different fields. The bg_ form sits in the bg_ run, 0x044a - 0x011c = 814 entries later.
   */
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

  /**
   * The bg_ui tops run ui11, ui12 (dynamic, home, mine), ui6, ui7, ui9, ui_chat and ui_min, from
   * 0x7f0e0459 to 0x7f0e0461. Digits come before the underscore, so ui9_home_top (0x7f0e045f)
   * precedes ui_chat_top (0x7f0e0460).
   */
  public static final int comnearby_bg_ui11_home_top = 0x7f0e0459;

  public static final int comnearby_bg_ui12_dynamic_top = 0x7f0e045a;

  public static final int comnearby_bg_ui12_home_top = 0x7f0e045b;

  public static final int comnearby_bg_ui12_mine_top = 0x7f0e045c;

  public static final int comnearby_bg_ui6_home_top = 0x7f0e045d;

  public static final int comnearby_bg_ui7_home_top = 0x7f0e045e;

  public static final int comnearby_bg_ui9_home_top = 0x7f0e045f;

  public static final int comnearby_bg_ui_chat_top = 0x7f0e0460;

  public static final int comnearby_bg_ui_min_top = 0x7f0e0461;

  /**
   * video_popularity_1 to _4 are consecutive, 0x7f0e0462 to 0x7f0e0465, so popularity_n =
   * popularity_1 + (n - 1); for example _4 = 0x7f0e0462 + 3 = 0x7f0e0465. box_check_1 follows at
   * 0x7f0e0466.
   */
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

  /**
   * real2 (0x7f0e046e) and real2_un (0x7f0e046f) come before real_un (0x7f0e0470), because after
   * real the digit '2' sorts below '_'. So real and real_un are three apart, while phone and
   * phone_un, with no numbered variant between them, are adjacent.
   */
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

  /**
   * empty_contribute_first, second and third sort in their ranking order only because 'f' < 's' <
   * 't', giving 0x7f0e0485 to 0x7f0e0487. The contribution_first to third set below follows the
   * same order at 0x7f0e048d to 0x7f0e048f.
   */
  public static final int comnearby_chat_family_empty_contribute_first = 0x7f0e0485;

  public static final int comnearby_chat_family_empty_contribute_second = 0x7f0e0486;

  public static final int comnearby_chat_family_empty_contribute_third = 0x7f0e0487;

  public static final int comnearby_chat_family_online_collapse = 0x7f0e0488;

  public static final int comnearby_chat_family_online_expand = 0x7f0e0489;

  public static final int comnearby_chat_family_task_arrow_bottom = 0x7f0e048a;

  public static final int comnearby_chat_family_task_arrow_up = 0x7f0e048b;

  /**
   * task_arrow_bottom, arrow_up and arrow_up_gery take 0x7f0e048a to 0x7f0e048c. The gery form
   * follows arrow_up because arrow_up is its prefix, and a lookup must use the gery spelling as it
   * stands.
   */
  public static final int comnearby_chat_family_task_arrow_up_gery = 0x7f0e048c;

  public static final int comnearby_chat_family_task_contribution_first = 0x7f0e048d;

  public static final int comnearby_chat_family_task_contribution_second = 0x7f0e048e;

  public static final int comnearby_chat_family_task_contribution_third = 0x7f0e048f;

  public static final int comnearby_chat_family_task_light = 0x7f0e0490;

  public static final int comnearby_chat_family_task_more_gery = 0x7f0e0491;

  public static final int comnearby_chat_gif_ic = 0x7f0e0492;

  public static final int comnearby_chat_ic_activity_close = 0x7f0e0493;

  /**
   * camera_change, camera_change_again and camera_change_min take consecutive ids 0x7f0e0494 to
   * 0x7f0e0496. The two longer forms follow the base by the prefix rule, and 'a' < 'm' orders them
   * between themselves.
   */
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

  /**
   * family_dice_1 to _6 are consecutive, 0x7f0e04a5 to 0x7f0e04aa, so a face number f from 1 to 6
   * maps to dice_1 + (f - 1); face 6 gives 0x7f0e04a5 + 5 = 0x7f0e04aa. A number outside 1 to 6
   * lands on a neighbour: 7 gives finger_guessing_1 at 0x7f0e04ab.
   */
  public static final int comnearby_chat_ic_family_dice_1 = 0x7f0e04a5;

  public static final int comnearby_chat_ic_family_dice_2 = 0x7f0e04a6;

  public static final int comnearby_chat_ic_family_dice_3 = 0x7f0e04a7;

  public static final int comnearby_chat_ic_family_dice_4 = 0x7f0e04a8;

  public static final int comnearby_chat_ic_family_dice_5 = 0x7f0e04a9;

  public static final int comnearby_chat_ic_family_dice_6 = 0x7f0e04aa;

  /**
   * finger_guessing_1 to _3 follow the dice at 0x7f0e04ab to 0x7f0e04ad, so guessing_n =
   * guessing_1 + (n - 1). more_icon1 comes right after at 0x7f0e04ae, because finger and more part
   * at 'f' < 'm'.
   */
  public static final int comnearby_chat_ic_family_finger_guessing_1 = 0x7f0e04ab;

  public static final int comnearby_chat_ic_family_finger_guessing_2 = 0x7f0e04ac;

  public static final int comnearby_chat_ic_family_finger_guessing_3 = 0x7f0e04ad;

  public static final int comnearby_chat_ic_family_more_icon1 = 0x7f0e04ae;

  public static final int comnearby_chat_ic_family_more_icon2 = 0x7f0e04af;

  public static final int comnearby_chat_ic_family_more_icon3 = 0x7f0e04b0;

  public static final int comnearby_chat_ic_family_more_icon4 = 0x7f0e04b1;

  /**
   * more_icon1 to more_icon4 are 0x7f0e04ae to 0x7f0e04b1, and family_task follows at 0x7f0e04b2.
   * family_task_coin then follows family_task, because family_task is its prefix.
   */
  public static final int comnearby_chat_ic_family_task = 0x7f0e04b2;

  /**
   * This is the highest ID in the listing, 0x7f0e04b3. The entries are numbered consecutively in
   * name order, so adding or removing an image that sorts before a name can change that name's
   * number in the next build. An ID saved outside the running app (for example in preferences or
   * sent to a server) therefore cannot be trusted to point at the same image after a rebuild. Save
   * the resource name instead if it must persist.
   */
  public static final int comnearby_chat_ic_family_task_coin = 0x7f0e04b3;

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

  /**
   * boy_check_icon, boy_check_photo_icon, boy_uncheck_icon and boy_uncheck_photo_icon run
   * 0x7f0e05dd to 0x7f0e05e0. The photo form of each state sits one above its plain form, and the
   * unchecked pair sits two above the checked pair.
   */
  public static final int comnearby_lib_boy_check_icon = 0x7f0e05dd;

  public static final int comnearby_lib_boy_check_photo_icon = 0x7f0e05de;

  public static final int comnearby_lib_boy_uncheck_icon = 0x7f0e05df;

  public static final int comnearby_lib_boy_uncheck_photo_icon = 0x7f0e05e0;

  public static final int comnearby_lib_camera_icon_share_love = 0x7f0e05e1;

  public static final int comnearby_lib_card_example = 0x7f0e05e2;

  public static final int comnearby_lib_card_national_emblem = 0x7f0e05e3;

  public static final int comnearby_lib_card_person = 0x7f0e05e4;

  /**
   * carton_icon (0x7f0e05e5) follows card_person because card and cart part at the fourth letter,
   * 'd' < 't'. The card_ images example, national_emblem and person take 0x7f0e05e2 to 0x7f0e05e4.
   */
  public static final int comnearby_lib_carton_icon = 0x7f0e05e5;

  /**
   * charge_first_bag1_bg and bag2_bg are 0x7f0e05e6 and 0x7f0e05e7, followed by
   * charge_first_top_bg at 0x7f0e05e8. charge_top_bg at 0x7f0e05ea is a different name and sorts
   * after charge_more_icon, because 'm' < 't'.
   */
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

  /**
   * default_girl_icon and default_girl_icon2 are 0x7f0e05f5 and 0x7f0e05f6, with the 2 form
   * directly above the plain one. default_error comes first at 0x7f0e05f4, because 'e' is below
   * 'g'.
   */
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

  /**
   * three_verify_icon1 (0x7f0e05fc) follows blue_icon4 because blue and icon part at 'b' < 'i'.
   * The plain set then runs icon1, icon12, icon2 to icon5, so icon5 is icon1 + 5, not + 4:
   * 0x7f0e05fc + 5 = 0x7f0e0601.
   */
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

  /**
   * three_verify_man, name and phone (0x7f0e0602 to 0x7f0e0604) come after icon5 because 'i' < 'm'
   * < 'n' < 'p'. red_icon1 follows at 0x7f0e0605 because 'p' < 'r'.
   */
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

  /**
   * diamond_icon_small at 0x7f0e060d follows yellow_icon4 (0x7f0e060c) and ends the three_verify
   * run, since dialog_ and diamond part at the fourth letter, 'l' < 'm'.
   */
  public static final int comnearby_lib_diamond_icon_small = 0x7f0e060d;

  public static final int comnearby_lib_dress_show_message_bg_icon_default = 0x7f0e060e;

  public static final int comnearby_lib_dress_show_message_bg_icon_guard = 0x7f0e060f;

  public static final int comnearby_lib_dress_show_message_bg_icon_vip_1 = 0x7f0e0610;

  public static final int comnearby_lib_dress_show_message_bg_icon_vip_2 = 0x7f0e0611;

  /**
   * The dress_show message backgrounds run default, guard, vip_1, vip_2, vip_s_1 and vip_s_2, from
   * 0x7f0e060e to 0x7f0e0613, so vip_s_1 is vip_1 + 2. The icon_cover_vip set below has the same
   * offset: vip_s_1 (0x7f0e063e) is vip_1 (0x7f0e063c) + 2.
   */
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

  /**
   * The girl_ set matches the boy_ set above field for field and sits 0x40 = 64 entries higher:
   * boy_check_icon is 0x7f0e05dd and girl_check_icon is 0x7f0e061d, and so on up to 0x7f0e05e0 and
   * 0x7f0e0620. The offset depends on every name sorting between the two sets.
   */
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

  /**
   * ic_daily_sign_bg_ui12 (0x7f0e0630) sorts after the home_ names and before ic_live_role_admin,
   * because ic_d and ic_l part at 'd' < 'l'. role_admin and role_owner are adjacent at 0x7f0e0631
   * and 0x7f0e0632.
   */
  public static final int comnearby_lib_ic_daily_sign_bg_ui12 = 0x7f0e0630;

  public static final int comnearby_lib_ic_live_role_admin = 0x7f0e0631;

  public static final int comnearby_lib_ic_live_role_owner = 0x7f0e0632;

  /**
   * icon_approve_fail, approve_success and approving run 0x7f0e0633 to 0x7f0e0635. approve and
   * approving part at the seventh letter, 'e' < 'i', so both approve_ names come first.
   */
  public static final int comnearby_lib_icon_approve_fail = 0x7f0e0633;

  public static final int comnearby_lib_icon_approve_success = 0x7f0e0634;

  public static final int comnearby_lib_icon_approving = 0x7f0e0635;

  public static final int comnearby_lib_icon_close = 0x7f0e0636;

  public static final int comnearby_lib_icon_close_recharge = 0x7f0e0637;

  /**
   * icon_coins2_sign_item (0x7f0e0638) comes before icon_coins_sign_item (0x7f0e0639), because
   * after coins the digit '2' sorts below '_'. Here the numbered variant takes the lower id, the
   * reverse of pairs where the plain name is a prefix of the other.
   */
  public static final int comnearby_lib_icon_coins2_sign_item = 0x7f0e0638;

  public static final int comnearby_lib_icon_coins_sign_item = 0x7f0e0639;

  public static final int comnearby_lib_icon_cover_guard_boy = 0x7f0e063a;

  public static final int comnearby_lib_icon_cover_guard_girl = 0x7f0e063b;

  public static final int comnearby_lib_icon_cover_vip_1 = 0x7f0e063c;

  public static final int comnearby_lib_icon_cover_vip_2 = 0x7f0e063d;

  public static final int comnearby_lib_icon_cover_vip_s_1 = 0x7f0e063e;

  public static final int comnearby_lib_icon_cover_vip_s_2 = 0x7f0e063f;

  public static final int comnearby_lib_icon_customer_service_online = 0x7f0e0640;

  /**
   * icon_gold, gold2 and gold_pay are 0x7f0e0641 to 0x7f0e0643. gold2 precedes gold_pay because
   * '2' is below '_'.
   */
  public static final int comnearby_lib_icon_gold = 0x7f0e0641;

  public static final int comnearby_lib_icon_gold2 = 0x7f0e0642;

  public static final int comnearby_lib_icon_gold_pay = 0x7f0e0643;

  public static final int comnearby_lib_icon_hello_chose = 0x7f0e0644;

  public static final int comnearby_lib_icon_hello_delete = 0x7f0e0645;

  public static final int comnearby_lib_icon_hello_hand = 0x7f0e0646;

  public static final int comnearby_lib_icon_hello_hi = 0x7f0e0647;

  public static final int comnearby_lib_icon_hello_photo = 0x7f0e0648;

  /**
   * hello_photo1_null and hello_photo2_null follow hello_photo directly at 0x7f0e0649 and
   * 0x7f0e064a, so photoN_null = hello_photo + N for N = 1 or 2. hello_play follows at 0x7f0e064b
   * because photo and play part at 'h' < 'l'.
   */
  public static final int comnearby_lib_icon_hello_photo1_null = 0x7f0e0649;

  public static final int comnearby_lib_icon_hello_photo2_null = 0x7f0e064a;

  public static final int comnearby_lib_icon_hello_play = 0x7f0e064b;

  public static final int comnearby_lib_icon_hello_recode = 0x7f0e064c;

  public static final int comnearby_lib_icon_hello_stop = 0x7f0e064d;

  public static final int comnearby_lib_icon_hello_tovoice = 0x7f0e064e;

  public static final int comnearby_lib_icon_hello_unchose = 0x7f0e064f;

  /**
   * hello_voice and its gif, normal, play and play_icon_ui12 forms run 0x7f0e0650 to 0x7f0e0654.
   * hello_tovoice (0x7f0e064e) and hello_unchose (0x7f0e064f) come just before them, since 't' and
   * 'u' are below 'v'.
   */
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

  /**
   * icon_null_chat_love and chat_love_me are adjacent, 0x7f0e0659 and 0x7f0e065a. icon_null_common
   * and its bdxy_photo, bdxy_txt, bdxy_voice and ui12 forms follow at 0x7f0e065b to 0x7f0e065f.
   */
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

  /**
   * icon_send_dynamic_null1 takes 0x7f0e0667. The send_remind_ images after it run intimacy,
   * normal and select at 0x7f0e0668 to 0x7f0e066a, in the letter order i < n < s.
   */
  public static final int comnearby_lib_icon_send_dynamic_null1 = 0x7f0e0667;

  public static final int comnearby_lib_icon_send_remind_intimacy = 0x7f0e0668;

  public static final int comnearby_lib_icon_send_remind_normal = 0x7f0e0669;

  public static final int comnearby_lib_icon_send_remind_select = 0x7f0e066a;

  /**
   * sign_confirm1 and sign_confirm2 are adjacent, 0x7f0e066b and 0x7f0e066c, so confirm2 =
   * confirm1 + 1 while no name sorts between them.
   */
  public static final int comnearby_lib_icon_sign_confirm1 = 0x7f0e066b;

  public static final int comnearby_lib_icon_sign_confirm2 = 0x7f0e066c;

  public static final int comnearby_lib_icon_stranger_msg_ui1 = 0x7f0e066d;

  public static final int comnearby_lib_icon_time = 0x7f0e066e;

  public static final int comnearby_lib_icon_topic_details = 0x7f0e066f;

  public static final int comnearby_lib_icon_topic_right = 0x7f0e0670;

  /**
   * topic_right and topic_right2 are 0x7f0e0670 and 0x7f0e0671, and topic_square and square_white
   * follow. topic_details sorts first at 0x7f0e066f because 'd' < 'r' < 's'.
   */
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

  /**
   * The iv_bg_ placeholders come in a circle set and a rect set with the same three endings: boy,
   * default and girl. Each rect image is its circle partner + 5, for example circle_girl
   * 0x7f0e067d and rect_girl 0x7f0e0682, because gift and loading_avatar sort between the two
   * sets.
   */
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

  /**
   * login_icon_phone, phone_ui10 and phone_ui11 precede login_icon_wx, wx_ui10, wx_uibdxy and
   * wx_uitccl, together 0x7f0e0689 to 0x7f0e068f. For wx, ui10 comes before uibdxy because the
   * digit '1' sorts below 'b'.
   */
  public static final int comnearby_lib_login_icon_phone = 0x7f0e0689;

  public static final int comnearby_lib_login_icon_phone_ui10 = 0x7f0e068a;

  public static final int comnearby_lib_login_icon_phone_ui11 = 0x7f0e068b;

  public static final int comnearby_lib_login_icon_wx = 0x7f0e068c;

  public static final int comnearby_lib_login_icon_wx_ui10 = 0x7f0e068d;

  public static final int comnearby_lib_login_icon_wx_uibdxy = 0x7f0e068e;

  public static final int comnearby_lib_login_icon_wx_uitccl = 0x7f0e068f;

  public static final int comnearby_lib_login_quick_button_tag_ui5_bg = 0x7f0e0690;

  public static final int comnearby_lib_love_story_enter_icon = 0x7f0e0691;

  /**
   * man_check_icon and man_uncheck_icon are 0x7f0e0692 and 0x7f0e0693. women_check_icon and
   * women_uncheck_icon, further down with the same endings, are 0x61 = 97 above them, at
   * 0x7f0e06f3 and 0x7f0e06f4.
   */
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

  /**
   * my_bg_pay and my_bg_pay_man are adjacent, 0x7f0e069e and 0x7f0e069f, with the plain name first
   * by the prefix rule. In the my_bg_*_ui7 set, pay_man_ui7 comes before pay_ui7 instead, because
   * there the names part at 'm' against 'u'.
   */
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

  /**
   * persona_home_back (0x7f0e06ae) follows person_icon_right (0x7f0e06ad), because after person
   * the characters are '_' (0x5F) and 'a' (0x61). The same kind of step puts personal_button_gift
   * at 0x7f0e06b2 after persona_home_more_black, since persona_ and personal part at '_' against
   * 'l'.
   */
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

  /**
   * Each personal_ verification image has a _normal form one id above it: phone is 0x7f0e06ba and
   * phone_normal 0x7f0e06bb, then real_man and real_man_normal, then real_name and
   * real_name_normal up to 0x7f0e06bf.
   */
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

  /**
   * share_love_button and share_love_button_2 are 0x7f0e06ce and 0x7f0e06cf. The suffix here is
   * _2, with an underscore, while pairs such as topic_right2 append the digit directly.
   */
  public static final int comnearby_lib_share_love_button_2 = 0x7f0e06cf;

  public static final int comnearby_lib_share_love_camera = 0x7f0e06d0;

  public static final int comnearby_lib_share_love_close = 0x7f0e06d1;

  public static final int comnearby_lib_share_love_marry_icon = 0x7f0e06d2;

  public static final int comnearby_lib_share_love_success_icon = 0x7f0e06d3;

  public static final int comnearby_lib_share_story_love_icon = 0x7f0e06d4;

  public static final int comnearby_lib_sign_sure_coin = 0x7f0e06d5;

  /**
   * svip_small_icon and svip_small_normal_icon (0x7f0e06d6, 0x7f0e06d7) and vip_small_icon and
   * vip_small_normal_icon (0x7f0e06f1, 0x7f0e06f2) share a pattern. In this build the vip pair is
   * the svip pair + 0x1b = 27, because svip and vip sort by their first letters, s < v.
   */
  public static final int comnearby_lib_svip_small_icon = 0x7f0e06d6;

  public static final int comnearby_lib_svip_small_normal_icon = 0x7f0e06d7;

  public static final int comnearby_lib_talk_icon_add_white = 0x7f0e06d8;

  public static final int comnearby_lib_talk_icon_unlock_video = 0x7f0e06d9;

  public static final int comnearby_lib_talk_intimate_bg = 0x7f0e06da;

  public static final int comnearby_lib_today_fate_but_icon = 0x7f0e06db;

  public static final int comnearby_lib_topic_btn = 0x7f0e06dc;

  /**
   * topic_chaeck_select (0x7f0e06dd) precedes topic_check_normal (0x7f0e06de), because chae and
   * chec part at 'a' < 'e'. A name built from check plus a state would not find the selected
   * image, so use this field as spelled.
   */
  public static final int comnearby_lib_topic_chaeck_select = 0x7f0e06dd;

  public static final int comnearby_lib_topic_check_normal = 0x7f0e06de;

  public static final int comnearby_lib_ui3_report_dealing = 0x7f0e06df;

  public static final int comnearby_lib_ui3_report_detail = 0x7f0e06e0;

  public static final int comnearby_lib_ui3_report_detail_old = 0x7f0e06e1;

  public static final int comnearby_lib_ui3_report_finish = 0x7f0e06e2;

  public static final int comnearby_lib_ui_four_top_back_icon_left = 0x7f0e06e3;

  public static final int comnearby_lib_unlike_dynamic_icon = 0x7f0e06e4;

  /**
   * update_version_bg runs fjcl, ui10, ui11, ui12 and ui14 at 0x7f0e06e5 to 0x7f0e06e9, and
   * young_dialog_top runs plain, ui10, ui11, ui12 and ui14 at 0x7f0e06f5 to 0x7f0e06f9. In both
   * sets ui14 comes directly after ui12.
   */
  public static final int comnearby_lib_update_version_bg_fjcl = 0x7f0e06e5;

  public static final int comnearby_lib_update_version_bg_ui10 = 0x7f0e06e6;

  public static final int comnearby_lib_update_version_bg_ui11 = 0x7f0e06e7;

  public static final int comnearby_lib_update_version_bg_ui12 = 0x7f0e06e8;

  public static final int comnearby_lib_update_version_bg_ui14 = 0x7f0e06e9;

  public static final int comnearby_lib_verify_icon_over = 0x7f0e06ea;

  public static final int comnearby_lib_verify_icon_right = 0x7f0e06eb;

  public static final int comnearby_lib_verify_icon_right_2 = 0x7f0e06ec;

  public static final int comnearby_lib_verify_icon_tips = 0x7f0e06ed;

  /**
   * video_icon_love2 and video_icon_share_love are 0x7f0e06ee and 0x7f0e06ef.
   * camera_icon_share_love has the same ending but sorts under camera, at 0x7f0e05e1.
   */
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

  /**
   * ll_ic_mine_middle_ic1 to ic4 are consecutive, 0x7f0e06fc to 0x7f0e06ff, so icN = ic1 + (N -
   * 1); for example ic4 = 0x7f0e06fc + 3 = 0x7f0e06ff. The next id, 0x7f0e0700, belongs to
   * ll_ui7_home_page_bt_chat_check.
   */
  public static final int comnearby_ll_ic_mine_middle_ic1 = 0x7f0e06fc;

  public static final int comnearby_ll_ic_mine_middle_ic2 = 0x7f0e06fd;

  public static final int comnearby_ll_ic_mine_middle_ic3 = 0x7f0e06fe;

  public static final int comnearby_ll_ic_mine_middle_ic4 = 0x7f0e06ff;

  /**
   * The ll_ui7 tabs run chat, dynamic, home, mine and video, each check then uncheck, from
   * 0x7f0e0700 to 0x7f0e0709. Within a tab the unchecked image is the checked one + 1, for example
   * dynamic at 0x7f0e0702 and 0x7f0e0703.
   */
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

  /**
   * Worked example: 0x7f0e0705 splits into package 0x7f, type 0x0e and entry 0x0705, which is
   * 1797. This class covers entries 0x0705 to 0x0828, 292 names in a row, each one above the last.
   * These are compile-time constants, so javac copies the number into every class that reads it. A
   * class compiled against an older copy of this file keeps the old number until it is rebuilt as
   * well.
   */
  public static final int comnearby_ll_ui7_home_page_bt_home_uncheck = 0x7f0e0705;
  
  public static final int comnearby_ll_ui7_home_page_bt_mine_check = 0x7f0e0706;
  
  public static final int comnearby_ll_ui7_home_page_bt_mine_uncheck = 0x7f0e0707;
  
  public static final int comnearby_ll_ui7_home_page_bt_video_check = 0x7f0e0708;
  
  public static final int comnearby_ll_ui7_home_page_bt_video_uncheck = 0x7f0e0709;
  
  /**
   * login_by_phone_tip and its bdxy and lele forms are 0x7f0e070a to 0x7f0e070c. They follow the
   * ll_ names because ll and lo part at 'l' < 'o'.
   */
  public static final int comnearby_login_by_phone_tip = 0x7f0e070a;
  
  public static final int comnearby_login_by_phone_tip_bdxy = 0x7f0e070b;
  
  public static final int comnearby_login_by_phone_tip_lele = 0x7f0e070c;
  
  /**
   * mes_icon_truth (0x7f0e070d) precedes message_icon_diamond_hui (0x7f0e070e), because after mes
   * the characters are '_' (0x5F) and 's' (0x73). message_notice_icon follows the icon_ name
   * because 'i' < 'n'.
   */
  public static final int comnearby_mes_icon_truth = 0x7f0e070d;
  
  public static final int comnearby_message_icon_diamond_hui = 0x7f0e070e;
  
  public static final int comnearby_message_notice_icon = 0x7f0e070f;
  
  /**
   * my_add_invite_code_ui6, ui7 and ui8 are consecutive, 0x7f0e0710 to 0x7f0e0712, so uiN = ui6 +
   * (N - 6); for example ui8 = 0x7f0e0710 + 2 = 0x7f0e0712. app_my_add_invite_code, with no
   * suffix, is a different field at 0x7f0e03ad.
   */
  public static final int comnearby_my_add_invite_code_ui6 = 0x7f0e0710;
  
  public static final int comnearby_my_add_invite_code_ui7 = 0x7f0e0711;
  
  public static final int comnearby_my_add_invite_code_ui8 = 0x7f0e0712;
  
  public static final int comnearby_my_bg_protect_ui7 = 0x7f0e0713;
  
  public static final int comnearby_my_ic_award = 0x7f0e0714;
  
  public static final int comnearby_my_ic_award_my = 0x7f0e0715;
  
  public static final int comnearby_my_ic_gold = 0x7f0e0716;
  
  public static final int comnearby_my_ic_invite = 0x7f0e0717;
  
  public static final int comnearby_my_ic_privilege = 0x7f0e0718;
  
  public static final int comnearby_my_icon_authentication = 0x7f0e0719;
  
  public static final int comnearby_my_icon_authentication_ui6 = 0x7f0e071a;
  
  public static final int comnearby_my_icon_authentication_ui8 = 0x7f0e071b;
  
  /**
   * my_icon_bag runs plain, ui11, ui7, ui8, ui9, ui_bdxy, ui_fjcl and ui_lele, from 0x7f0e071c to
   * 0x7f0e0723. The order is not numeric: ui11 sorts before ui7 because '1' < '7'.
   */
  public static final int comnearby_my_icon_bag = 0x7f0e071c;
  
  public static final int comnearby_my_icon_bag_ui11 = 0x7f0e071d;
  
  public static final int comnearby_my_icon_bag_ui7 = 0x7f0e071e;
  
  public static final int comnearby_my_icon_bag_ui8 = 0x7f0e071f;
  
  public static final int comnearby_my_icon_bag_ui9 = 0x7f0e0720;
  
  public static final int comnearby_my_icon_bag_ui_bdxy = 0x7f0e0721;
  
  public static final int comnearby_my_icon_bag_ui_fjcl = 0x7f0e0722;
  
  public static final int comnearby_my_icon_bag_ui_lele = 0x7f0e0723;
  
  public static final int comnearby_my_icon_dress_ui6 = 0x7f0e0724;
  
  public static final int comnearby_my_icon_dress_ui7 = 0x7f0e0725;
  
  public static final int comnearby_my_icon_dress_ui8 = 0x7f0e0726;
  
  public static final int comnearby_my_icon_dynamic_ui6 = 0x7f0e0727;
  
  public static final int comnearby_my_icon_dynamic_ui7 = 0x7f0e0728;
  
  public static final int comnearby_my_icon_dynamic_ui8 = 0x7f0e0729;
  
  /**
   * The feedback, help and report icons each run ui10, ui11, ui12, ui7, ui8, ui_bdxy and ui_fjcl,
   * so ui7 comes after ui12 in each set. setting adds ui6 between ui12 and ui7 and spans eight
   * ids, 0x7f0e0757 to 0x7f0e075e.
   */
  public static final int comnearby_my_icon_feedback_ui10 = 0x7f0e072a;
  
  public static final int comnearby_my_icon_feedback_ui11 = 0x7f0e072b;
  
  public static final int comnearby_my_icon_feedback_ui12 = 0x7f0e072c;
  
  public static final int comnearby_my_icon_feedback_ui7 = 0x7f0e072d;
  
  public static final int comnearby_my_icon_feedback_ui8 = 0x7f0e072e;
  
  public static final int comnearby_my_icon_feedback_ui_bdxy = 0x7f0e072f;
  
  public static final int comnearby_my_icon_feedback_ui_fjcl = 0x7f0e0730;
  
  public static final int comnearby_my_icon_goddess_ui12 = 0x7f0e0731;
  
  public static final int comnearby_my_icon_goddess_ui6 = 0x7f0e0732;
  
  public static final int comnearby_my_icon_goddess_ui7 = 0x7f0e0733;
  
  public static final int comnearby_my_icon_goddess_ui8 = 0x7f0e0734;
  
  public static final int comnearby_my_icon_goddess_ui_bdxy = 0x7f0e0735;
  
  public static final int comnearby_my_icon_goddess_ui_fjcl = 0x7f0e0736;
  
  /**
   * my_icon_gold has ui11, ui12, ui6, ui7 and ui8 at 0x7f0e0737 to 0x7f0e073b. my_icon_guard
   * follows at 0x7f0e073c because gold and guard part at 'o' < 'u'.
   */
  public static final int comnearby_my_icon_gold_ui11 = 0x7f0e0737;
  
  public static final int comnearby_my_icon_gold_ui12 = 0x7f0e0738;
  
  public static final int comnearby_my_icon_gold_ui6 = 0x7f0e0739;
  
  public static final int comnearby_my_icon_gold_ui7 = 0x7f0e073a;
  
  public static final int comnearby_my_icon_gold_ui8 = 0x7f0e073b;
  
  public static final int comnearby_my_icon_guard_ui11 = 0x7f0e073c;
  
  public static final int comnearby_my_icon_guard_ui12 = 0x7f0e073d;
  
  public static final int comnearby_my_icon_guard_ui7 = 0x7f0e073e;
  
  public static final int comnearby_my_icon_guard_ui_bdxy = 0x7f0e073f;
  
  public static final int comnearby_my_icon_guard_ui_fjcl = 0x7f0e0740;
  
  public static final int comnearby_my_icon_help_ui10 = 0x7f0e0741;
  
  public static final int comnearby_my_icon_help_ui11 = 0x7f0e0742;
  
  public static final int comnearby_my_icon_help_ui12 = 0x7f0e0743;
  
  public static final int comnearby_my_icon_help_ui7 = 0x7f0e0744;
  
  public static final int comnearby_my_icon_help_ui8 = 0x7f0e0745;
  
  public static final int comnearby_my_icon_help_ui_bdxy = 0x7f0e0746;
  
  public static final int comnearby_my_icon_help_ui_fjcl = 0x7f0e0747;
  
  public static final int comnearby_my_icon_hi_ui12 = 0x7f0e0748;
  
  public static final int comnearby_my_icon_hi_ui7 = 0x7f0e0749;
  
  public static final int comnearby_my_icon_hi_ui8 = 0x7f0e074a;
  
  public static final int comnearby_my_icon_hi_ui_bdxy = 0x7f0e074b;
  
  public static final int comnearby_my_icon_hi_ui_fjcl = 0x7f0e074c;
  
  public static final int comnearby_my_icon_prop_ui6 = 0x7f0e074d;
  
  public static final int comnearby_my_icon_prop_ui7 = 0x7f0e074e;
  
  public static final int comnearby_my_icon_prop_ui8 = 0x7f0e074f;
  
  public static final int comnearby_my_icon_report_ui10 = 0x7f0e0750;
  
  public static final int comnearby_my_icon_report_ui11 = 0x7f0e0751;
  
  public static final int comnearby_my_icon_report_ui12 = 0x7f0e0752;
  
  public static final int comnearby_my_icon_report_ui7 = 0x7f0e0753;
  
  public static final int comnearby_my_icon_report_ui8 = 0x7f0e0754;
  
  public static final int comnearby_my_icon_report_ui_bdxy = 0x7f0e0755;
  
  public static final int comnearby_my_icon_report_ui_fjcl = 0x7f0e0756;
  
  public static final int comnearby_my_icon_setting_ui10 = 0x7f0e0757;
  
  public static final int comnearby_my_icon_setting_ui11 = 0x7f0e0758;
  
  public static final int comnearby_my_icon_setting_ui12 = 0x7f0e0759;
  
  public static final int comnearby_my_icon_setting_ui6 = 0x7f0e075a;
  
  public static final int comnearby_my_icon_setting_ui7 = 0x7f0e075b;
  
  public static final int comnearby_my_icon_setting_ui8 = 0x7f0e075c;
  
  public static final int comnearby_my_icon_setting_ui_bdxy = 0x7f0e075d;
  
  public static final int comnearby_my_icon_setting_ui_fjcl = 0x7f0e075e;
  
  /**
   * my_icon_true runs true, true2, true_bdxy, true_fjcl, true_fjcl2, then ui11, ui12, ui14, ui7,
   * ui9 and uilele, from 0x7f0e075f to 0x7f0e0769. true2 precedes true_bdxy because '2' < '_', and
   * ui9 precedes uilele because '9' < 'l'.
   */
  public static final int comnearby_my_icon_true = 0x7f0e075f;
  
  public static final int comnearby_my_icon_true2 = 0x7f0e0760;
  
  public static final int comnearby_my_icon_true_bdxy = 0x7f0e0761;
  
  public static final int comnearby_my_icon_true_fjcl = 0x7f0e0762;
  
  public static final int comnearby_my_icon_true_fjcl2 = 0x7f0e0763;
  
  public static final int comnearby_my_icon_true_ui11 = 0x7f0e0764;
  
  public static final int comnearby_my_icon_true_ui12 = 0x7f0e0765;
  
  public static final int comnearby_my_icon_true_ui14 = 0x7f0e0766;
  
  public static final int comnearby_my_icon_true_ui7 = 0x7f0e0767;
  
  public static final int comnearby_my_icon_true_ui9 = 0x7f0e0768;
  
  public static final int comnearby_my_icon_true_uilele = 0x7f0e0769;
  
  public static final int comnearby_my_icon_video_cover_ui12 = 0x7f0e076a;
  
  public static final int comnearby_my_icon_video_cover_ui7 = 0x7f0e076b;
  
  public static final int comnearby_my_icon_video_cover_ui8 = 0x7f0e076c;
  
  public static final int comnearby_my_icon_video_cover_ui_bdxy = 0x7f0e076d;
  
  public static final int comnearby_my_icon_video_cover_ui_fjcl = 0x7f0e076e;
  
  public static final int comnearby_my_icon_vip_ui12 = 0x7f0e076f;
  
  public static final int comnearby_my_icon_vip_ui6 = 0x7f0e0770;
  
  public static final int comnearby_my_icon_vip_ui7 = 0x7f0e0771;
  
  public static final int comnearby_my_icon_vip_ui8 = 0x7f0e0772;
  
  /**
   * no_logger_pop_chose_normal sits at 0x7f0e0773, between my_icon_vip_ui8 and nv_accost_tip,
   * because my and no part at 'm' < 'n', and no and nv part at 'o' < 'v'.
   */
  public static final int comnearby_no_logger_pop_chose_normal = 0x7f0e0773;
  
  public static final int comnearby_nv_accost_tip = 0x7f0e0774;
  
  public static final int comnearby_online_bg = 0x7f0e0775;
  
  public static final int comnearby_open_not_disturb_icon = 0x7f0e0776;
  
  public static final int comnearby_open_not_disturb_tip = 0x7f0e0777;
  
  /**
   * person_icon_add and personal_button_liked (0x7f0e0778, 0x7f0e0779) repeat the lib_person and
   * lib_personal split: person_ sorts before personal because '_' is below 'a'. This
   * personal_button_liked and lib_personal_button_like (0x7f0e06b3) are separate names with
   * separate ids.
   */
  public static final int comnearby_person_icon_add = 0x7f0e0778;
  
  public static final int comnearby_personal_button_liked = 0x7f0e0779;
  
  public static final int comnearby_ps_ic_normal = 0x7f0e077a;
  
  public static final int comnearby_ps_ic_selected = 0x7f0e077b;
  
  /**
   * question_icon_left and right, then question_qipao_left and right, run 0x7f0e077c to
   * 0x7f0e077f. In each pair right = left + 1, and the qipao pair is the icon pair + 2.
   */
  public static final int comnearby_question_icon_left = 0x7f0e077c;
  
  public static final int comnearby_question_icon_right = 0x7f0e077d;
  
  public static final int comnearby_question_qipao_left = 0x7f0e077e;
  
  public static final int comnearby_question_qipao_right = 0x7f0e077f;
  
  public static final int comnearby_slik_bag_icon = 0x7f0e0780;
  
  /**
   * t_update_version_bg (0x7f0e0781) precedes the tccl_ names because after t the characters are
   * '_' (0x5F) and 'c' (0x63). It follows slik_bag_icon because 's' < 't'.
   */
  public static final int comnearby_t_update_version_bg = 0x7f0e0781;
  
  public static final int comnearby_tccl_chat_icon_tip_topic = 0x7f0e0782;
  
  public static final int comnearby_tccl_chat_page_bottom_icon_image = 0x7f0e0783;
  
  public static final int comnearby_tccl_chat_page_bottom_icon_video = 0x7f0e0784;
  
  public static final int comnearby_tccl_chat_page_bottom_smile_ic = 0x7f0e0785;
  
  public static final int comnearby_tccl_chat_page_bottom_smile_icon = 0x7f0e0786;
  
  public static final int comnearby_tccl_lib_icon_null_home = 0x7f0e0787;
  
  /**
   * ui10_app_ic_home_menu_bg_1 to _5 are consecutive, 0x7f0e0788 to 0x7f0e078c, so bg_n = bg_1 +
   * (n - 1); for example bg_5 = 0x7f0e0788 + 4 = 0x7f0e078c. One more step lands on
   * ui10_home_page_bt_chat_check.
   */
  public static final int comnearby_ui10_app_ic_home_menu_bg_1 = 0x7f0e0788;
  
  public static final int comnearby_ui10_app_ic_home_menu_bg_2 = 0x7f0e0789;
  
  public static final int comnearby_ui10_app_ic_home_menu_bg_3 = 0x7f0e078a;
  
  public static final int comnearby_ui10_app_ic_home_menu_bg_4 = 0x7f0e078b;
  
  public static final int comnearby_ui10_app_ic_home_menu_bg_5 = 0x7f0e078c;
  
  public static final int comnearby_ui10_home_page_bt_chat_check = 0x7f0e078d;
  
  public static final int comnearby_ui10_home_page_bt_chat_uncheck = 0x7f0e078e;
  
  public static final int comnearby_ui10_home_page_bt_dynamic_check = 0x7f0e078f;
  
  public static final int comnearby_ui10_home_page_bt_dynamic_uncheck = 0x7f0e0790;
  
  public static final int comnearby_ui10_home_page_bt_find_check = 0x7f0e0791;
  
  public static final int comnearby_ui10_home_page_bt_find_uncheck = 0x7f0e0792;
  
  public static final int comnearby_ui10_home_page_bt_home_check = 0x7f0e0793;
  
  public static final int comnearby_ui10_home_page_bt_home_uncheck = 0x7f0e0794;
  
  public static final int comnearby_ui10_home_page_bt_mine_check = 0x7f0e0795;
  
  public static final int comnearby_ui10_home_page_bt_mine_uncheck = 0x7f0e0796;
  
  /**
   * The ui10 and ui11 tab sets share one shape: chat, dynamic, find, home and mine, each check
   * then uncheck, ten ids per set. So a ui11 tab image is its ui10 counterpart + 10, for example
   * home_check at 0x7f0e0793 and 0x7f0e079d. The ui12 set keeps that offset up to mine_uncheck and
   * then adds right_badge and x_tab_indicator.
   */
  public static final int comnearby_ui11_home_page_bt_chat_check = 0x7f0e0797;
  
  public static final int comnearby_ui11_home_page_bt_chat_uncheck = 0x7f0e0798;
  
  public static final int comnearby_ui11_home_page_bt_dynamic_check = 0x7f0e0799;
  
  public static final int comnearby_ui11_home_page_bt_dynamic_uncheck = 0x7f0e079a;
  
  public static final int comnearby_ui11_home_page_bt_find_check = 0x7f0e079b;
  
  public static final int comnearby_ui11_home_page_bt_find_uncheck = 0x7f0e079c;
  
  public static final int comnearby_ui11_home_page_bt_home_check = 0x7f0e079d;
  
  public static final int comnearby_ui11_home_page_bt_home_uncheck = 0x7f0e079e;
  
  public static final int comnearby_ui11_home_page_bt_mine_check = 0x7f0e079f;
  
  public static final int comnearby_ui11_home_page_bt_mine_uncheck = 0x7f0e07a0;
  
  public static final int comnearby_ui12_home_page_bt_chat_check = 0x7f0e07a1;
  
  public static final int comnearby_ui12_home_page_bt_chat_uncheck = 0x7f0e07a2;
  
  public static final int comnearby_ui12_home_page_bt_dynamic_check = 0x7f0e07a3;
  
  public static final int comnearby_ui12_home_page_bt_dynamic_uncheck = 0x7f0e07a4;
  
  public static final int comnearby_ui12_home_page_bt_find_check = 0x7f0e07a5;
  
  public static final int comnearby_ui12_home_page_bt_find_uncheck = 0x7f0e07a6;
  
  public static final int comnearby_ui12_home_page_bt_home_check = 0x7f0e07a7;
  
  /**
   * This name spells the unchecked state as un_check, while its neighbours use uncheck. A lookup
   * by name, such as Resources.getIdentifier with type "mipmap", must use the exact spelling or it
   * returns 0.
   */
  public static final int comnearby_ui12_home_page_bt_home_un_check = 0x7f0e07a8;
  
  public static final int comnearby_ui12_home_page_bt_mine_check = 0x7f0e07a9;
  
  public static final int comnearby_ui12_home_page_bt_mine_uncheck = 0x7f0e07aa;
  
  public static final int comnearby_ui12_home_right_badge = 0x7f0e07ab;
  
  public static final int comnearby_ui12_x_tab_indicator = 0x7f0e07ac;
  
  /**
   * The ui14 tab set does not follow the ui10 shape. It adds _inverted forms and find_check2, so
   * it runs from 0x7f0e07ad to 0x7f0e07bb, fifteen ids, and offsets taken from the ui12 set do not
   * carry over.
   */
  public static final int comnearby_ui14_home_page_bt_chat_check = 0x7f0e07ad;
  
  public static final int comnearby_ui14_home_page_bt_chat_uncheck = 0x7f0e07ae;
  
  /**
   * The _inverted names are separate entries with their own ids. Picking one over the plain
   * uncheck name selects a different resource, not a variant of the same id.
   */
  public static final int comnearby_ui14_home_page_bt_chat_uncheck_inverted = 0x7f0e07af;
  
  public static final int comnearby_ui14_home_page_bt_dynamic_check = 0x7f0e07b0;
  
  public static final int comnearby_ui14_home_page_bt_dynamic_uncheck = 0x7f0e07b1;
  
  public static final int comnearby_ui14_home_page_bt_dynamic_uncheck_inverted = 0x7f0e07b2;
  
  public static final int comnearby_ui14_home_page_bt_find_check = 0x7f0e07b3;
  
  /**
   * find_check and find_check2 are two distinct entries. Their ids differ by one only because the
   * names sort next to each other, and nothing in the id ties the two together.
   */
  public static final int comnearby_ui14_home_page_bt_find_check2 = 0x7f0e07b4;
  
  public static final int comnearby_ui14_home_page_bt_find_uncheck = 0x7f0e07b5;
  
  public static final int comnearby_ui14_home_page_bt_home_check = 0x7f0e07b6;
  
  /**
   * Like the ui12 set, this home entry uses un_check, while chat, dynamic and mine in the same
   * group use uncheck. Code that builds names by pattern must handle both spellings.
   */
  public static final int comnearby_ui14_home_page_bt_home_un_check = 0x7f0e07b7;
  
  public static final int comnearby_ui14_home_page_bt_home_uncheck_inverted = 0x7f0e07b8;
  
  public static final int comnearby_ui14_home_page_bt_mine_check = 0x7f0e07b9;
  
  public static final int comnearby_ui14_home_page_bt_mine_uncheck = 0x7f0e07ba;
  
  public static final int comnearby_ui14_home_page_bt_mine_uncheck_inverted = 0x7f0e07bb;
  
  /**
   * ui6_x_tab_indicator (0x7f0e07bc) follows the whole ui14 set because after ui the digits '1'
   * and '6' decide, so ui14 sorts below ui6 although 14 > 6. The ui7, ui8 and ui9 sets follow in
   * the same way.
   */
  public static final int comnearby_ui6_x_tab_indicator = 0x7f0e07bc;
  
  public static final int comnearby_ui7_home_fra_hello_boy = 0x7f0e07bd;
  
  public static final int comnearby_ui7_home_fra_hello_girl = 0x7f0e07be;
  
  public static final int comnearby_ui7_home_fra_message_boy = 0x7f0e07bf;
  
  public static final int comnearby_ui7_home_fra_message_girl = 0x7f0e07c0;
  
  /**
   * The ui7 tabs run chat, dynamic, home, mine and video, each check then uncheck, from 0x7f0e07c1
   * to 0x7f0e07ca. Each unchecked image is one above its checked partner. The four home_fra_
   * images just before the tabs, 0x7f0e07bd to 0x7f0e07c0, sort ahead of them because 'f' < 'p'.
   */
  public static final int comnearby_ui7_home_page_bt_chat_check = 0x7f0e07c1;
  
  public static final int comnearby_ui7_home_page_bt_chat_uncheck = 0x7f0e07c2;
  
  public static final int comnearby_ui7_home_page_bt_dynamic_check = 0x7f0e07c3;
  
  public static final int comnearby_ui7_home_page_bt_dynamic_uncheck = 0x7f0e07c4;
  
  public static final int comnearby_ui7_home_page_bt_home_check = 0x7f0e07c5;
  
  public static final int comnearby_ui7_home_page_bt_home_uncheck = 0x7f0e07c6;
  
  public static final int comnearby_ui7_home_page_bt_mine_check = 0x7f0e07c7;
  
  public static final int comnearby_ui7_home_page_bt_mine_uncheck = 0x7f0e07c8;
  
  public static final int comnearby_ui7_home_page_bt_video_check = 0x7f0e07c9;
  
  public static final int comnearby_ui7_home_page_bt_video_uncheck = 0x7f0e07ca;
  
  public static final int comnearby_ui7_x_tab_indicator = 0x7f0e07cb;
  
  public static final int comnearby_ui8_home_helloic = 0x7f0e07cc;
  
  /**
   * ui8 chat_check (0x7f0e07cd) is ui7 chat_check (0x7f0e07c1) + 12, not + 10, because
   * ui7_x_tab_indicator and ui8_home_helloic sort between the two tab sets.
   */
  public static final int comnearby_ui8_home_page_bt_chat_check = 0x7f0e07cd;
  
  public static final int comnearby_ui8_home_page_bt_chat_uncheck = 0x7f0e07ce;
  
  public static final int comnearby_ui8_home_page_bt_dynamic_check = 0x7f0e07cf;
  
  public static final int comnearby_ui8_home_page_bt_dynamic_uncheck = 0x7f0e07d0;
  
  public static final int comnearby_ui8_home_page_bt_home_check = 0x7f0e07d1;
  
  public static final int comnearby_ui8_home_page_bt_home_uncheck = 0x7f0e07d2;
  
  public static final int comnearby_ui8_home_page_bt_mine_check = 0x7f0e07d3;
  
  public static final int comnearby_ui8_home_page_bt_mine_uncheck = 0x7f0e07d4;
  
  public static final int comnearby_ui8_home_page_bt_video_check = 0x7f0e07d5;
  
  public static final int comnearby_ui8_home_page_bt_video_uncheck = 0x7f0e07d6;
  
  public static final int comnearby_ui8_home_top_bg_mine = 0x7f0e07d7;
  
  public static final int comnearby_ui8_ic_today_lot_girl = 0x7f0e07d8;
  
  public static final int comnearby_ui8_icon_box_sign_item = 0x7f0e07d9;
  
  public static final int comnearby_ui8_x_tab_indicator = 0x7f0e07da;
  
  public static final int comnearby_ui9_home_page_bt_chat_check = 0x7f0e07db;
  
  public static final int comnearby_ui9_home_page_bt_chat_uncheck = 0x7f0e07dc;
  
  public static final int comnearby_ui9_home_page_bt_dynamic_check = 0x7f0e07dd;
  
  public static final int comnearby_ui9_home_page_bt_dynamic_uncheck = 0x7f0e07de;
  
  public static final int comnearby_ui9_home_page_bt_home_check = 0x7f0e07df;
  
  /**
   * Like the ui12 and ui14 home entries, this one is spelled un_check. The ui9 tab set still spans
   * ten ids, 0x7f0e07db to 0x7f0e07e4, with home_un_check in the slot an uncheck name would take.
   */
  public static final int comnearby_ui9_home_page_bt_home_un_check = 0x7f0e07e0;
  
  public static final int comnearby_ui9_home_page_bt_mine_check = 0x7f0e07e1;
  
  public static final int comnearby_ui9_home_page_bt_mine_uncheck = 0x7f0e07e2;
  
  public static final int comnearby_ui9_home_page_bt_video_check = 0x7f0e07e3;
  
  public static final int comnearby_ui9_home_page_bt_video_uncheck = 0x7f0e07e4;
  
  public static final int comnearby_ui9_x_tab_indicator = 0x7f0e07e5;
  
  /**
   * The uiaxy_ names follow the ui9 set because after ui the characters are '9' (0x39) and 'a'
   * (0x61). bg_home_menu_dataing comes before ic_home_menu_bg_1 to 3 (0x7f0e07e7 to 0x7f0e07e9)
   * because 'b' < 'i'.
   */
  public static final int comnearby_uiaxy_app_bg_home_menu_dataing = 0x7f0e07e6;
  
  public static final int comnearby_uiaxy_app_ic_home_menu_bg_1 = 0x7f0e07e7;
  
  public static final int comnearby_uiaxy_app_ic_home_menu_bg_2 = 0x7f0e07e8;
  
  public static final int comnearby_uiaxy_app_ic_home_menu_bg_3 = 0x7f0e07e9;
  
  /**
   * The uiaxy tabs are chat, dynamic, home and mine, each check then uncheck, from 0x7f0e07ea to
   * 0x7f0e07f1: eight ids. The square button is a separate page_btn_square pair at 0x7f0e07f3 and
   * 0x7f0e07f4.
   */
  public static final int comnearby_uiaxy_home_page_bt_chat_check = 0x7f0e07ea;
  
  public static final int comnearby_uiaxy_home_page_bt_chat_uncheck = 0x7f0e07eb;
  
  public static final int comnearby_uiaxy_home_page_bt_dynamic_check = 0x7f0e07ec;
  
  public static final int comnearby_uiaxy_home_page_bt_dynamic_uncheck = 0x7f0e07ed;
  
  public static final int comnearby_uiaxy_home_page_bt_home_check = 0x7f0e07ee;
  
  public static final int comnearby_uiaxy_home_page_bt_home_uncheck = 0x7f0e07ef;
  
  public static final int comnearby_uiaxy_home_page_bt_mine_check = 0x7f0e07f0;
  
  public static final int comnearby_uiaxy_home_page_bt_mine_uncheck = 0x7f0e07f1;
  
  public static final int comnearby_uiaxy_icon_box_sign_item = 0x7f0e07f2;
  
  public static final int comnearby_uiaxy_page_btn_square_check = 0x7f0e07f3;
  
  public static final int comnearby_uiaxy_page_btn_square_uncheck = 0x7f0e07f4;
  
  public static final int comnearby_uifjjy_app_ic_home_menu_bg_1 = 0x7f0e07f5;
  
  /**
   * The uilele_dynamic_fra_ images combine hello and message with boy and girl, 0x7f0e07f6 to
   * 0x7f0e07f9, the same four endings as ui7_home_fra_ at 0x7f0e07bd to 0x7f0e07c0. Each uilele
   * image is its ui7 counterpart + 0x39 = 57.
   */
  public static final int comnearby_uilele_dynamic_fra_hello_boy = 0x7f0e07f6;
  
  public static final int comnearby_uilele_dynamic_fra_hello_girl = 0x7f0e07f7;
  
  public static final int comnearby_uilele_dynamic_fra_message_boy = 0x7f0e07f8;
  
  public static final int comnearby_uilele_dynamic_fra_message_girl = 0x7f0e07f9;
  
  /**
   * uilele home_check and home_un_check (0x7f0e07fa, 0x7f0e07fb) come before all the btn_ names,
   * because after home_page_bt the characters are '_' (0x5F) and 'n' (0x6E). The other uilele tabs
   * use btn_, so a name built as bt_chat_check finds nothing here.
   */
  public static final int comnearby_uilele_home_page_bt_home_check = 0x7f0e07fa;
  
  public static final int comnearby_uilele_home_page_bt_home_un_check = 0x7f0e07fb;
  
  public static final int comnearby_uilele_home_page_btn_chat_check = 0x7f0e07fc;
  
  public static final int comnearby_uilele_home_page_btn_chat_uncheck = 0x7f0e07fd;
  
  public static final int comnearby_uilele_home_page_btn_mine_check = 0x7f0e07fe;
  
  public static final int comnearby_uilele_home_page_btn_mine_uncheck = 0x7f0e07ff;
  
  /**
   * Here the entry index carries from 0x07ff to 0x0800, that is from 2047 to 2048. The 16-bit
   * entry field reaches 0xffff, so this is ordinary counting and not a range boundary.
   */
  public static final int comnearby_uilele_home_page_btn_square_check = 0x7f0e0800;
  
  /**
   * btn_square_check and btn_square_un_check (0x7f0e0800, 0x7f0e0801) use un_check, while
   * btn_chat, btn_mine and btn_video use uncheck. In each pair the unchecked image is still one
   * above the checked one.
   */
  public static final int comnearby_uilele_home_page_btn_square_un_check = 0x7f0e0801;
  
  public static final int comnearby_uilele_home_page_btn_video_check = 0x7f0e0802;
  
  public static final int comnearby_uilele_home_page_btn_video_uncheck = 0x7f0e0803;
  
  /**
   * uilxyh_ has checked images for chat, home, mine and square at 0x7f0e0804 to 0x7f0e0807, with
   * no uncheck names between them. video_abnormal follows at 0x7f0e0808 because 'u' < 'v'.
   */
  public static final int comnearby_uilxyh_home_page_bt_chat_check = 0x7f0e0804;
  
  public static final int comnearby_uilxyh_home_page_bt_home_check = 0x7f0e0805;
  
  public static final int comnearby_uilxyh_home_page_bt_mine_check = 0x7f0e0806;
  
  public static final int comnearby_uilxyh_page_btn_square_check = 0x7f0e0807;
  
  /**
   * video_abnormal and video_show, 0x7f0e0808 and 0x7f0e0809, close the comnearby_ names and are
   * ordered by 'a' < 's'.
   */
  public static final int comnearby_video_abnormal = 0x7f0e0808;
  
  public static final int comnearby_video_show = 0x7f0e0809;
  
  /**
   * From here on the names drop the comnearby_ prefix, yet the entry index keeps counting in the
   * same sequence. Every name in this class shares type field 0x0e whatever its prefix, because
   * the order is set by name alone.
   */
  public static final int dtf_audio_off = 0x7f0e080a;
  
  /**
   * dtf_audio_off precedes dtf_audio_on because off and on part at the second letter, 'f' < 'n'.
   * So on = off + 1: 0x7f0e080a + 1 = 0x7f0e080b.
   */
  public static final int dtf_audio_on = 0x7f0e080b;
  
  public static final int dtf_back_arrow = 0x7f0e080c;
  
  public static final int dtf_comm_backward_icon = 0x7f0e080d;
  
  public static final int dtf_comm_ocr_close = 0x7f0e080e;
  
  public static final int dtf_comm_ocr_loading = 0x7f0e080f;
  
  public static final int dtf_comm_stage_gray_icon = 0x7f0e0810;
  
  /**
   * dtf_face_black_close and dtf_face_nothing (0x7f0e0811, 0x7f0e0812) sit between
   * comm_stage_gray_icon and the ocr_ names, because comm, face and ocr part at their first
   * letters, c < f < o.
   */
  public static final int dtf_face_black_close = 0x7f0e0811;
  
  public static final int dtf_face_nothing = 0x7f0e0812;
  
  public static final int dtf_ocr_black_close = 0x7f0e0813;
  
  public static final int dtf_ocr_close_shark = 0x7f0e0814;
  
  public static final int dtf_ocr_do_take_picture = 0x7f0e0815;
  
  public static final int dtf_ocr_guide_face = 0x7f0e0816;
  
  /**
   * dtf_ocr_idcad_back_default (0x7f0e0817) precedes idcard_front_default (0x7f0e0818) because
   * idcad and idcar part at the fifth letter, 'd' < 'r'. Lookups by name need each spelling
   * exactly as it stands.
   */
  public static final int dtf_ocr_idcad_back_default = 0x7f0e0817;
  
  public static final int dtf_ocr_idcard_front_default = 0x7f0e0818;
  
  public static final int dtf_ocr_open_shark = 0x7f0e0819;
  
  public static final int dtf_ocr_photo_close = 0x7f0e081a;
  
  public static final int dtf_ocr_photo_rect = 0x7f0e081b;
  
  /**
   * dtf_ocr_take_photo_icon, _require and _retry are 0x7f0e081c to 0x7f0e081e; require and retry
   * part at 'q' < 't'. ocr_take_photo_confirm, further down, is a separate name without dtf_, at
   * 0x7f0e0824.
   */
  public static final int dtf_ocr_take_photo_icon = 0x7f0e081c;
  
  public static final int dtf_ocr_take_photo_require = 0x7f0e081d;
  
  public static final int dtf_ocr_take_photo_retry = 0x7f0e081e;
  
  /**
   * dtf_toyger_title_bar_cancel and dtf_wish_circle_done close the dtf_ run at 0x7f0e081f and
   * 0x7f0e0820, ordered by 't' < 'w'.
   */
  public static final int dtf_toyger_title_bar_cancel = 0x7f0e081f;
  
  public static final int dtf_wish_circle_done = 0x7f0e0820;
  
  /**
   * The layer_ and splash names sort after dtf_ purely by spelling. Their position, and so their
   * ids, depend on every name before them.
   */
  public static final int layer_splash_bdxy_splash_text = 0x7f0e0821;
  
  /**
   * The layer_splash_ texts run bdxy, lele and my at 0x7f0e0821 to 0x7f0e0823, in the letter order
   * b < l < m.
   */
  public static final int layer_splash_lele_splash_text = 0x7f0e0822;
  
  public static final int layer_splash_my_splash_text = 0x7f0e0823;
  
  public static final int ocr_take_photo_confirm = 0x7f0e0824;
  
  /**
   * splash_icon, splash_image and splash_txt are 0x7f0e0825 to 0x7f0e0827; icon and image part at
   * the second letter, 'c' < 'm'. They follow ocr_take_photo_confirm because 'o' < 's'.
   */
  public static final int splash_icon = 0x7f0e0825;
  
  public static final int splash_image = 0x7f0e0826;
  
  /**
   * splash_txt at 0x7f0e0827 is entry 2087, one below system_icon, because splash and system part
   * at the second letter, 'p' < 'y'.
   */
  public static final int splash_txt = 0x7f0e0827;
  
  /**
   * Last entry, 0x0828, which is 2088. A name that sorts after this one takes the next index. A
   * name that sorts before it moves this id up by one.
   */
  public static final int system_icon = 0x7f0e0828;
  
  /**
   * The private constructor, together with the final modifier, keeps this a plain holder of
   * constants: it can be neither instantiated nor subclassed, and its ids are read only as static
   * fields.
   */
  private R$mipmap() {}
}
