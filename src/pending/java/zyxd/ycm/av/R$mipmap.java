/*
 * Maps each mipmap image name to the int resource id that Android resource lookups take, as one
 * public static final int per image in package zyxd.ycm.av. Every id carries 0x7f in its top byte
 * and 0x0e in its second byte, so only the low 16 bits, the entry index, differ between fields.
 * The fields appear in ascending id order, and that order follows the lexical order of the names
 * rather than any numeric suffix inside them. Most fields get a literal initializer and are
 * compile-time constants. Ten fields are declared without a value and receive theirs in the static
 * initializer when the class is initialized. There are no methods and no mutable state, and the
 * private constructor keeps the class from being instantiated.
 */
package zyxd.ycm.av;

/**
 * Declared final, with only static int fields and a private constructor, so it exists purely as a
 * holder of ids. Callers pass a field such as R$mipmap.bg_splash_top to Android APIs that accept
 * an int resource id, for example ImageView.setImageResource or Resources.getDrawable. The field
 * itself is just a number; the image is resolved from the app's resource table at the moment such
 * an API is called.
 */
public final class R$mipmap {
    /**
     * An id splits into three parts: top byte 0x7f, type byte 0x0e, and a 16-bit entry index, here
     * 0x0003. As a signed Java int it is positive, because 0x7f leaves the sign bit clear:
     * 0x7f0e0000 is 2130706432 + 917504 = 2131623936, and adding 3 gives 2131623939, the decimal
     * value a debugger or log prints for this field.
     */
    public static final int bg_splash_top=0x7f0e0003;
    /**
     * Ids in this class are not consecutive. This one jumps from entry 0x0003 to 0x0007, so no
     * code may derive one field's value by adding a fixed offset to another unless that run is
     * continuous in this table.
     */
    public static final int comnearby_ai_ac=0x7f0e0007;
    /**
     * The three frames _01, _02 and _03 hold 0x0008, 0x0009 and 0x000a, so inside this run frame k
     * equals 0x7f0e0007 + k; for example _02 gives 0x7f0e0009. Code that steps through the frames
     * by arithmetic relies on this run staying continuous and in this order.
     */
    public static final int comnearby_amin_space_voice_01=0x7f0e0008;
    public static final int comnearby_amin_space_voice_02=0x7f0e0009;
    public static final int comnearby_amin_space_voice_03=0x7f0e000a;
    /**
     * The white frames sit directly after the plain ones, so white_k equals voice_0k + 3. For
     * example white_2 is 0x000c, which is _02 (0x0009) plus 3. White_1 through white_3 cover
     * 0x000b to 0x000d, after which the table continues at 0x000e.
     */
    public static final int comnearby_amin_space_voice_white_1=0x7f0e000b;
    public static final int comnearby_amin_space_voice_white_2=0x7f0e000c;
    public static final int comnearby_amin_space_voice_white_3=0x7f0e000d;
    public static final int comnearby_anime_voice_pause=0x7f0e000e;
    public static final int comnearby_anser_bg=0x7f0e000f;
    /**
     * The entry index jumps here from 0x000f to 0x0034, a step of 0x25, or 37. Any lookup that
     * assumes adjacent fields differ by one would land on a value no field in this class holds.
     */
    public static final int comnearby_app_bg_activity_banner=0x7f0e0034;
    public static final int comnearby_app_bg_family_task=0x7f0e0040;
    public static final int comnearby_app_bg_like_homepage=0x7f0e0047;
    public static final int comnearby_app_ic_all_mic_unselect_bg=0x7f0e00f5;
    /**
     * The two heart animation entries sort so that left_to_right (0x00f6) comes one below
     * right_to_left (0x00f7). Left and right forms of the same image can be swapped by picking one
     * field or the other; no arithmetic is needed.
     */
    public static final int comnearby_app_ic_anime_frame_heart_left_to_right=0x7f0e00f6;
    public static final int comnearby_app_ic_anime_frame_heart_right_to_left=0x7f0e00f7;
    public static final int comnearby_app_ic_box_sign_item_ui14=0x7f0e00fd;
    public static final int comnearby_app_ic_box_sign_item_ui6=0x7f0e00fe;
    /**
     * The eight max entries 0 through 7 occupy 0x010c through 0x0113 without a break, so max_n
     * equals 0x7f0e010c + n. For n = 5 that gives 0x7f0e0111, matching the field on the max_5
     * line. Valid n ranges from 0 to 7; n = 8 would reach 0x0114, which is min_0, not another max
     * entry.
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
     * The min run starts right after the max run, at 0x0114, so min_n equals max_n + 8 for every n
     * from 0 to 7. For example max_3 is 0x010f and min_3 is 0x0117.
     */
    public static final int comnearby_app_ic_charm_min_0=0x7f0e0114;
    public static final int comnearby_app_ic_charm_min_1=0x7f0e0115;
    public static final int comnearby_app_ic_charm_min_2=0x7f0e0116;
    public static final int comnearby_app_ic_charm_min_3=0x7f0e0117;
    public static final int comnearby_app_ic_charm_min_4=0x7f0e0118;
    public static final int comnearby_app_ic_charm_min_5=0x7f0e0119;
    public static final int comnearby_app_ic_charm_min_6=0x7f0e011a;
    public static final int comnearby_app_ic_charm_min_7=0x7f0e011b;
    public static final int comnearby_app_ic_cup=0x7f0e0144;
    public static final int comnearby_app_ic_daily_prestige=0x7f0e0145;
    public static final int comnearby_app_ic_family_authentication_logo=0x7f0e015b;
    public static final int comnearby_app_ic_family_be_like=0x7f0e015d;
    /**
     * The base entry family_icon is 0x015f, and the numbered copies _1 to _3 follow it at 0x0160
     * to 0x0162, so family_icon_k equals family_icon + k for k from 1 to 3. The _rect entry at
     * 0x0163 closes the run. It is not a fourth numbered icon, even though adding 4 reaches its
     * value.
     */
    public static final int comnearby_app_ic_family_icon=0x7f0e015f;
    public static final int comnearby_app_ic_family_icon_1=0x7f0e0160;
    public static final int comnearby_app_ic_family_icon_2=0x7f0e0161;
    public static final int comnearby_app_ic_family_icon_3=0x7f0e0162;
    public static final int comnearby_app_ic_family_icon_rect=0x7f0e0163;
    public static final int comnearby_app_ic_family_logo=0x7f0e0167;
    /**
     * The level ids follow string order, not numeric order, so lv10 sorts between lv1 and lv2. As
     * a result lv1 is 0x0168, lv10 is 0x0169, and lv2 through lv9 are 0x0168 + n (lv2 = 0x016a,
     * lv9 = 0x0171). A lookup written as 0x0168 + n - 1 would return lv10 for level 2 and be off
     * by one for every level above it.
     */
    public static final int comnearby_app_ic_family_lv1=0x7f0e0168;
    public static final int comnearby_app_ic_family_lv10=0x7f0e0169;
    public static final int comnearby_app_ic_family_lv2=0x7f0e016a;
    public static final int comnearby_app_ic_family_lv3=0x7f0e016b;
    public static final int comnearby_app_ic_family_lv4=0x7f0e016c;
    public static final int comnearby_app_ic_family_lv5=0x7f0e016d;
    public static final int comnearby_app_ic_family_lv6=0x7f0e016e;
    public static final int comnearby_app_ic_family_lv7=0x7f0e016f;
    public static final int comnearby_app_ic_family_lv8=0x7f0e0170;
    public static final int comnearby_app_ic_family_lv9=0x7f0e0171;
    public static final int comnearby_app_ic_family_status_chat=0x7f0e0175;
    public static final int comnearby_app_ic_family_status_hot=0x7f0e0176;
    public static final int comnearby_app_ic_family_task_more=0x7f0e0177;
    public static final int comnearby_app_ic_family_voice_mic_empty=0x7f0e0178;
    public static final int comnearby_app_ic_family_voice_room_msg_system=0x7f0e0179;
    public static final int comnearby_app_ic_info_video_show=0x7f0e01c8;
    public static final int comnearby_app_ic_info_voice_sign=0x7f0e01c9;
    public static final int comnearby_app_ic_like_coin=0x7f0e01d0;
    public static final int comnearby_app_ic_like_diamond=0x7f0e01d1;
    /**
     * The mic entries run down 0x01d2, off 0x01d3, on 0x01d4, up 0x01d5, and the sound entries run
     * off 0x01d6, on 0x01d7. Because "off" sorts before "on", each off id is its matching on id
     * minus one in both pairs. The mic and sound groups do not share offsets beyond that.
     */
    public static final int comnearby_app_ic_live_mic_down=0x7f0e01d2;
    public static final int comnearby_app_ic_live_mic_off=0x7f0e01d3;
    public static final int comnearby_app_ic_live_mic_on=0x7f0e01d4;
    public static final int comnearby_app_ic_live_mic_up=0x7f0e01d5;
    public static final int comnearby_app_ic_live_sound_off=0x7f0e01d6;
    public static final int comnearby_app_ic_live_sound_on=0x7f0e01d7;
    public static final int comnearby_app_ic_message_bottom=0x7f0e01f5;
    public static final int comnearby_app_ic_mic_seat_muted=0x7f0e0210;
    public static final int comnearby_app_ic_more_bottom_white=0x7f0e0273;
    public static final int comnearby_app_ic_more_lock=0x7f0e0274;
    public static final int comnearby_app_ic_nearby_swipe=0x7f0e0287;
    public static final int comnearby_app_ic_pause_voice_sign=0x7f0e028e;
    public static final int comnearby_app_ic_pay_ali=0x7f0e028f;
    public static final int comnearby_app_ic_pay_wchat=0x7f0e0292;
    public static final int comnearby_app_ic_play_voice=0x7f0e0298;
    /**
     * The numbered sign frames follow the unnumbered one with no break. play_voice_sign is 0x0299
     * and sign2 through sign5 are 0x029a through 0x029d, so signK equals 0x0298 + K for K from 2
     * to 5. The same formula gives the unnumbered frame for K = 1. K = 0 would give 0x0298, which
     * belongs to play_voice instead.
     */
    public static final int comnearby_app_ic_play_voice_sign=0x7f0e0299;
    public static final int comnearby_app_ic_play_voice_sign2=0x7f0e029a;
    public static final int comnearby_app_ic_play_voice_sign3=0x7f0e029b;
    public static final int comnearby_app_ic_play_voice_sign4=0x7f0e029c;
    public static final int comnearby_app_ic_play_voice_sign5=0x7f0e029d;
    public static final int comnearby_app_ic_play_voice_white=0x7f0e029e;
    public static final int comnearby_app_ic_progress_point=0x7f0e029f;
    public static final int comnearby_app_ic_question_mark_black=0x7f0e02a4;
    public static final int comnearby_app_ic_seekbar_bg=0x7f0e02c0;
    public static final int comnearby_app_ic_select_icon_blue=0x7f0e02c1;
    public static final int comnearby_app_ic_sweet_space_guidance=0x7f0e02f2;
    /**
     * The three toast states error, loading and success hold 0x02fa, 0x02fb and 0x02fc. This is
     * alphabetical order, so code picking a toast icon by state must map each state to its own
     * field, not to a computed offset from error.
     */
    public static final int comnearby_app_ic_toast_error=0x7f0e02fa;
    public static final int comnearby_app_ic_toast_loading=0x7f0e02fb;
    public static final int comnearby_app_ic_toast_success=0x7f0e02fc;
    /**
     * The treasure max set has the same layout as the charm max set: max_n is 0x7f0e0308 + n for n
     * from 0 to 7. For example max_6 is 0x030e. The charm run starts at 0x010c, so the two
     * families share their shape but not their base.
     */
    public static final int comnearby_app_ic_treasure_max_0=0x7f0e0308;
    public static final int comnearby_app_ic_treasure_max_1=0x7f0e0309;
    public static final int comnearby_app_ic_treasure_max_2=0x7f0e030a;
    public static final int comnearby_app_ic_treasure_max_3=0x7f0e030b;
    public static final int comnearby_app_ic_treasure_max_4=0x7f0e030c;
    public static final int comnearby_app_ic_treasure_max_5=0x7f0e030d;
    public static final int comnearby_app_ic_treasure_max_6=0x7f0e030e;
    public static final int comnearby_app_ic_treasure_max_7=0x7f0e030f;
    /**
     * min_n for treasure equals treasure max_n + 8, starting at 0x0310. For example min_7 is
     * 0x0317, the last id in this run. The next field jumps to 0x0365.
     */
    public static final int comnearby_app_ic_treasure_min_0=0x7f0e0310;
    public static final int comnearby_app_ic_treasure_min_1=0x7f0e0311;
    public static final int comnearby_app_ic_treasure_min_2=0x7f0e0312;
    public static final int comnearby_app_ic_treasure_min_3=0x7f0e0313;
    public static final int comnearby_app_ic_treasure_min_4=0x7f0e0314;
    public static final int comnearby_app_ic_treasure_min_5=0x7f0e0315;
    public static final int comnearby_app_ic_treasure_min_6=0x7f0e0316;
    public static final int comnearby_app_ic_treasure_min_7=0x7f0e0317;
    /**
     * The four black signs occupy 0x0365 to 0x0368 and the four white signs 0x0369 to 0x036c. That
     * gives white_signN = black_signN + 4 for N from 1 to 4. For example black_sign2 0x0366 pairs
     * with white_sign2 0x036a.
     */
    public static final int comnearby_app_ic_voice_live_list_black_sign1=0x7f0e0365;
    public static final int comnearby_app_ic_voice_live_list_black_sign2=0x7f0e0366;
    public static final int comnearby_app_ic_voice_live_list_black_sign3=0x7f0e0367;
    public static final int comnearby_app_ic_voice_live_list_black_sign4=0x7f0e0368;
    public static final int comnearby_app_ic_voice_live_list_white_sign1=0x7f0e0369;
    public static final int comnearby_app_ic_voice_live_list_white_sign2=0x7f0e036a;
    public static final int comnearby_app_ic_voice_live_list_white_sign3=0x7f0e036b;
    public static final int comnearby_app_ic_voice_live_list_white_sign4=0x7f0e036c;
    /**
     * Like the play_voice_sign run, this unnumbered sign (0x036d) is followed by sign2 through
     * sign5 at 0x036e to 0x0371, so signK equals 0x036c + K for K from 1 to 5. That formula gives
     * sign3 = 0x036f.
     */
    public static final int comnearby_app_ic_voice_live_sign=0x7f0e036d;
    public static final int comnearby_app_ic_voice_live_sign2=0x7f0e036e;
    public static final int comnearby_app_ic_voice_live_sign3=0x7f0e036f;
    public static final int comnearby_app_ic_voice_live_sign4=0x7f0e0370;
    public static final int comnearby_app_ic_voice_live_sign5=0x7f0e0371;
    public static final int comnearby_app_ic_wish_gift=0x7f0e037e;
    public static final int comnearby_app_ic_wish_num_select=0x7f0e037f;
    public static final int comnearby_app_ic_wish_position=0x7f0e0380;
    public static final int comnearby_app_login_foreground_bdxy=0x7f0e039a;
    public static final int comnearby_app_login_foreground_bdxy2=0x7f0e039b;
    public static final int comnearby_app_voice_like_bg=0x7f0e03e1;
    public static final int comnearby_av_app_agree_login_uncheck_ui5=0x7f0e03e3;
    public static final int comnearby_av_app_black_back_icon=0x7f0e03e4;
    public static final int comnearby_av_app_close_white_bt_bg=0x7f0e03e5;
    /**
     * This field has no initializer, so it is a blank final that the static initializer must
     * assign exactly once. Until the class is initialized it holds no usable value, but other code
     * cannot read it earlier, because any access from outside first triggers initialization. Its
     * value, 0x03e6, keeps the ascending order between the close button (0x03e5) and the family
     * host icon (0x03e8).
     */
    public static final int comnearby_av_app_ic_create_float_live_preview;
    public static final int comnearby_av_app_ic_create_full_live_preview;
    public static final int comnearby_av_app_ic_family_host=0x7f0e03e8;
    public static final int comnearby_av_app_ic_family_live_chat_selected=0x7f0e03e9;
    public static final int comnearby_av_app_ic_family_live_chat_unselect=0x7f0e03ea;
    public static final int comnearby_av_app_ic_family_manager_1=0x7f0e03eb;
    public static final int comnearby_av_app_ic_family_manager_2=0x7f0e03ec;
    /**
     * Assigned 0x03ed in the static initializer, which places it between manager_2 (0x03ec) and
     * bottom_gift (0x03ee). Table order stays ascending even for the ids set later in the static
     * block.
     */
    public static final int comnearby_av_app_ic_family_mic_empty;
    public static final int comnearby_av_app_ic_family_voice_bottom_gift=0x7f0e03ee;
    public static final int comnearby_av_app_ic_family_voice_bottom_mic=0x7f0e03ef;
    /**
     * The close and open pair are both blank finals, set to 0x03f0 and 0x03f1. Close sorts first,
     * so the open id is the close id plus one. Because these two are not constant variables, no
     * code may use them as switch case labels. A switch on a mic-state icon has to compare with if
     * statements or map lookups instead.
     */
    public static final int comnearby_av_app_ic_family_voice_bottom_mic_close;
    public static final int comnearby_av_app_ic_family_voice_bottom_mic_open;
    public static final int comnearby_av_app_ic_family_voice_bottom_more=0x7f0e03f2;
    public static final int comnearby_av_app_ic_family_voice_bottom_msg=0x7f0e03f3;
    public static final int comnearby_av_app_ic_family_voice_close=0x7f0e03f4;
    /**
     * The two other blank finals in this block, hot (0x03f5) and rank (0x03fa), fill the only
     * slots left between their neighbours. Each sits one above the field before it and one below
     * the field after it.
     */
    public static final int comnearby_av_app_ic_family_voice_hot;
    public static final int comnearby_av_app_ic_family_voice_more=0x7f0e03f6;
    public static final int comnearby_av_app_ic_family_voice_notice_more=0x7f0e03f7;
    public static final int comnearby_av_app_ic_family_voice_notice_red=0x7f0e03f8;
    public static final int comnearby_av_app_ic_family_voice_online_more=0x7f0e03f9;
    public static final int comnearby_av_app_ic_family_voice_rank;
    public static final int comnearby_av_app_ic_family_voice_room_msg_last=0x7f0e03fb;
    /**
     * The top_1 to top_3 entries are 0x03fc to 0x03fe, so top_k equals 0x03fb + k. That base value
     * belongs to room_msg_last, not to a top_0.
     */
    public static final int comnearby_av_app_ic_family_voice_top_1=0x7f0e03fc;
    public static final int comnearby_av_app_ic_family_voice_top_2=0x7f0e03fd;
    public static final int comnearby_av_app_ic_family_voice_top_3=0x7f0e03fe;
    public static final int comnearby_av_app_ic_setting_close=0x7f0e03ff;
    public static final int comnearby_av_app_ic_setting_open=0x7f0e0400;
    public static final int comnearby_av_app_ic_voice_room_finish=0x7f0e0401;
    public static final int comnearby_av_app_ic_voice_room_finish_close1=0x7f0e0402;
    public static final int comnearby_av_app_ic_voice_room_finish_close2=0x7f0e0403;
    public static final int comnearby_av_app_ic_voice_room_heart=0x7f0e0404;
    /**
     * Set to 0x0405 in the static initializer. That sits directly between voice_room_heart
     * (0x0404) and the first comnearby_base field (0x0406), so the av_app entries and the av_room
     * entry form one unbroken range from 0x03e3 to 0x0405.
     */
    public static final int comnearby_av_room_empty;
    public static final int comnearby_base_fate_boy_entrance_icon=0x7f0e0406;
    public static final int comnearby_base_ic_back_golden=0x7f0e0407;
    public static final int comnearby_base_ic_back_white=0x7f0e0408;
    public static final int comnearby_base_ic_check=0x7f0e0409;
    public static final int comnearby_base_ic_close_black=0x7f0e040a;
    public static final int comnearby_base_ic_close_gery=0x7f0e040b;
    /**
     * These suffixes sort as strings: "ui10" < "ui12" < "ui7" < "ui9" < "ui_bdxy". The ids
     * therefore rise 0x040d, 0x040e, 0x040f, 0x0410, 0x0411 in that order, not in the order of the
     * numbers inside the names. The next variant set starts at 0x0413.
     */
    public static final int comnearby_base_ic_close_main_color_ui10=0x7f0e040d;
    public static final int comnearby_base_ic_close_main_color_ui12=0x7f0e040e;
    public static final int comnearby_base_ic_close_main_color_ui7=0x7f0e040f;
    public static final int comnearby_base_ic_close_main_color_ui9=0x7f0e0410;
    public static final int comnearby_base_ic_close_main_color_ui_bdxy=0x7f0e0411;
    /**
     * The unnumbered close_min is 0x0413 and min2 to min4 are 0x0414 to 0x0416, so minK equals
     * 0x0412 + K for K from 1 to 4, with the unnumbered entry as K = 1.
     */
    public static final int comnearby_base_ic_close_min=0x7f0e0413;
    public static final int comnearby_base_ic_close_min2=0x7f0e0414;
    public static final int comnearby_base_ic_close_min3=0x7f0e0415;
    public static final int comnearby_base_ic_close_min4=0x7f0e0416;
    public static final int comnearby_base_ic_family_voice_live_black=0x7f0e0417;
    public static final int comnearby_base_ic_family_voice_live_white=0x7f0e0418;
    public static final int comnearby_base_ic_gift_num_more_down=0x7f0e0419;
    public static final int comnearby_base_ic_gift_num_more_up=0x7f0e041a;
    /**
     * The four heart entries interleave each state with its small form: liked 0x041b, liked_small
     * 0x041c, unlike 0x041d, unlike_small 0x041e. Each small id is its full-size id plus one.
     */
    public static final int comnearby_base_ic_heart_liked=0x7f0e041b;
    public static final int comnearby_base_ic_heart_liked_small=0x7f0e041c;
    public static final int comnearby_base_ic_heart_unlike=0x7f0e041d;
    public static final int comnearby_base_ic_heart_unlike_small=0x7f0e041e;
    public static final int comnearby_base_ic_stranger_msg=0x7f0e041f;
    public static final int comnearby_base_lib_ic_more_pink=0x7f0e0420;
    public static final int comnearby_base_lib_ic_more_red=0x7f0e0421;
    public static final int comnearby_bg_chat_fjznya=0x7f0e0425;
    public static final int comnearby_bg_chat_lele=0x7f0e0426;
    public static final int comnearby_bg_common_bdxy=0x7f0e0427;
    public static final int comnearby_bg_common_daily_reward=0x7f0e0428;
    public static final int comnearby_bg_common_edit_label=0x7f0e042a;
    public static final int comnearby_bg_common_fjcl=0x7f0e042b;
    public static final int comnearby_bg_common_fjsl=0x7f0e042d;
    public static final int comnearby_bg_common_hxl=0x7f0e042e;
    public static final int comnearby_bg_common_lele=0x7f0e042f;
    public static final int comnearby_bg_common_my=0x7f0e0433;
    public static final int comnearby_bg_common_tccl2=0x7f0e0435;
    public static final int comnearby_bg_dynamic_fjcl=0x7f0e0437;
    public static final int comnearby_bg_dynamic_fjznya=0x7f0e0438;
    public static final int comnearby_bg_family_float_live=0x7f0e043b;
    public static final int comnearby_bg_family_float_live_small=0x7f0e043c;
    public static final int comnearby_bg_family_notice=0x7f0e0442;
    /**
     * Blank final set to 0x0443 in the static initializer, between bg_family_notice (0x0442) and
     * the fjcl home top (0x0444). Reading it from another class loads the value at run time,
     * because the field is not a compile-time constant.
     */
    public static final int comnearby_bg_family_voice_room;
    public static final int comnearby_bg_fjcl_home_top=0x7f0e0444;
    public static final int comnearby_bg_fjznya_entertainment_top=0x7f0e0445;
    public static final int comnearby_bg_fjznya_home_top=0x7f0e0446;
    /**
     * Blank final set to 0x0449. The previous field holds 0x0446 and the next holds 0x044b, so
     * this is the only id this class uses between them.
     */
    public static final int comnearby_bg_half_family_voice_room;
    public static final int comnearby_bg_lele_dynamic_top=0x7f0e044b;
    public static final int comnearby_bg_lele_entertainment_top=0x7f0e044c;
    public static final int comnearby_bg_lele_home_top=0x7f0e044d;
    public static final int comnearby_bg_login_top_fjsl=0x7f0e0450;
    /**
     * These home, dynamic and mine backgrounds follow string order across the ui suffixes. The
     * result is ui11_home 0x0459, then the three ui12 entries 0x045a to 0x045c, ordered dynamic,
     * home, mine, then ui6 0x045d, ui7 0x045e and ui9 0x045f. The chat top at 0x0460 comes last
     * because "_chat" sorts after the digits.
     */
    public static final int comnearby_bg_ui11_home_top=0x7f0e0459;
    public static final int comnearby_bg_ui12_dynamic_top=0x7f0e045a;
    public static final int comnearby_bg_ui12_home_top=0x7f0e045b;
    public static final int comnearby_bg_ui12_mine_top=0x7f0e045c;
    public static final int comnearby_bg_ui6_home_top=0x7f0e045d;
    public static final int comnearby_bg_ui7_home_top=0x7f0e045e;
    public static final int comnearby_bg_ui9_home_top=0x7f0e045f;
    public static final int comnearby_bg_ui_chat_top=0x7f0e0460;
    public static final int comnearby_call_records_missed_icon=0x7f0e0468;
    public static final int comnearby_call_records_missed_my_icon=0x7f0e0469;
    public static final int comnearby_call_records_pass_icon=0x7f0e046a;
    /**
     * Because '2' (0x32) sorts before '_' (0x5f), real2 and real2_un come before real_un. The
     * order is phone 0x046b, phone_un 0x046c, real 0x046d, real2 0x046e, real2_un 0x046f, real_un
     * 0x0470. So real_un is real + 3, not real + 1, while phone_un is phone + 1.
     */
    public static final int comnearby_card_icon_phone=0x7f0e046b;
    public static final int comnearby_card_icon_phone_un=0x7f0e046c;
    public static final int comnearby_card_icon_real=0x7f0e046d;
    public static final int comnearby_card_icon_real2=0x7f0e046e;
    public static final int comnearby_card_icon_real2_un=0x7f0e046f;
    public static final int comnearby_card_icon_real_un=0x7f0e0470;
    public static final int comnearby_chat_anime_voice_pause_white=0x7f0e0471;
    public static final int comnearby_chat_bg_dialog_family_red_packet=0x7f0e0472;
    public static final int comnearby_chat_bg_intimacy_love_im=0x7f0e0473;
    public static final int comnearby_chat_bg_intimacy_love_min=0x7f0e0474;
    public static final int comnearby_chat_bg_red_packet_bottom=0x7f0e0475;
    public static final int comnearby_chat_bg_red_packet_open=0x7f0e0476;
    public static final int comnearby_chat_bg_red_packet_top=0x7f0e0477;
    public static final int comnearby_chat_bg_sweet_space=0x7f0e0478;
    public static final int comnearby_chat_bg_sweet_space_call=0x7f0e0479;
    public static final int comnearby_chat_bg_sweet_space_love=0x7f0e047a;
    public static final int comnearby_chat_bg_sweet_space_on=0x7f0e047b;
    public static final int comnearby_chat_bg_sweet_space_right=0x7f0e047c;
    public static final int comnearby_chat_bg_sweet_space_top=0x7f0e047d;
    public static final int comnearby_chat_bg_wish_dialog=0x7f0e047e;
    public static final int comnearby_chat_card_dynamic_video_icon=0x7f0e047f;
    public static final int comnearby_chat_card_ident_icon=0x7f0e0480;
    public static final int comnearby_chat_card_like_icon=0x7f0e0481;
    public static final int comnearby_chat_card_location_icon=0x7f0e0482;
    public static final int comnearby_chat_card_pic_icon=0x7f0e0483;
    public static final int comnearby_chat_emj_ic=0x7f0e0484;
    /**
     * first, second and third also sort alphabetically in rank order, so these three ids run
     * 0x0485, 0x0486, 0x0487 in rank order. The contribution_first to _third entries further down
     * follow the same pattern at 0x048d to 0x048f.
     */
    public static final int comnearby_chat_family_empty_contribute_first=0x7f0e0485;
    public static final int comnearby_chat_family_empty_contribute_second=0x7f0e0486;
    public static final int comnearby_chat_family_empty_contribute_third=0x7f0e0487;
    public static final int comnearby_chat_family_online_collapse=0x7f0e0488;
    public static final int comnearby_chat_family_online_expand=0x7f0e0489;
    public static final int comnearby_chat_family_task_arrow_bottom=0x7f0e048a;
    public static final int comnearby_chat_family_task_arrow_up=0x7f0e048b;
    public static final int comnearby_chat_family_task_arrow_up_gery=0x7f0e048c;
    public static final int comnearby_chat_family_task_contribution_first=0x7f0e048d;
    public static final int comnearby_chat_family_task_contribution_second=0x7f0e048e;
    public static final int comnearby_chat_family_task_contribution_third=0x7f0e048f;
    public static final int comnearby_chat_family_task_light=0x7f0e0490;
    public static final int comnearby_chat_family_task_more_gery=0x7f0e0491;
    public static final int comnearby_chat_gif_ic=0x7f0e0492;
    public static final int comnearby_chat_ic_activity_close=0x7f0e0493;
    public static final int comnearby_chat_ic_camera_change=0x7f0e0494;
    public static final int comnearby_chat_ic_camera_change_again=0x7f0e0495;
    public static final int comnearby_chat_ic_camera_change_min=0x7f0e0496;
    public static final int comnearby_chat_ic_close_replay=0x7f0e0497;
    public static final int comnearby_chat_ic_close_white=0x7f0e0498;
    public static final int comnearby_chat_ic_collect_tips=0x7f0e0499;
    public static final int comnearby_chat_ic_exchange_back=0x7f0e049a;
    public static final int comnearby_chat_ic_exchange_camera=0x7f0e049b;
    public static final int comnearby_chat_ic_exchange_camera_min=0x7f0e049c;
    public static final int comnearby_chat_ic_exchange_pic=0x7f0e049d;
    public static final int comnearby_chat_ic_face_collect=0x7f0e049e;
    public static final int comnearby_chat_ic_face_search=0x7f0e049f;
    public static final int comnearby_chat_ic_family_base_beautiful=0x7f0e04a0;
    public static final int comnearby_chat_ic_family_base_empty=0x7f0e04a1;
    public static final int comnearby_chat_ic_family_base_gift_wall=0x7f0e04a2;
    public static final int comnearby_chat_ic_family_challenge=0x7f0e04a3;
    public static final int comnearby_chat_ic_family_contribution=0x7f0e04a4;
    /**
     * The six dice faces hold 0x04a5 to 0x04aa, so face d maps to 0x7f0e04a4 + d for d from 1 to
     * 6. For example d = 4 gives 0x04a8. d = 7 would give 0x04ab, the first finger-guessing entry,
     * so a rolled value must stay within 1 to 6 before any such arithmetic.
     */
    public static final int comnearby_chat_ic_family_dice_1=0x7f0e04a5;
    public static final int comnearby_chat_ic_family_dice_2=0x7f0e04a6;
    public static final int comnearby_chat_ic_family_dice_3=0x7f0e04a7;
    public static final int comnearby_chat_ic_family_dice_4=0x7f0e04a8;
    public static final int comnearby_chat_ic_family_dice_5=0x7f0e04a9;
    public static final int comnearby_chat_ic_family_dice_6=0x7f0e04aa;
    /**
     * The finger-guessing entries continue right after the dice at 0x04ab to 0x04ad, so entry k
     * equals 0x04aa + k for k from 1 to 3. The more_icon1 to more_icon4 run then follows at 0x04ae
     * to 0x04b1.
     */
    public static final int comnearby_chat_ic_family_finger_guessing_1=0x7f0e04ab;
    public static final int comnearby_chat_ic_family_finger_guessing_2=0x7f0e04ac;
    public static final int comnearby_chat_ic_family_finger_guessing_3=0x7f0e04ad;
    public static final int comnearby_chat_ic_family_more_icon1=0x7f0e04ae;
    public static final int comnearby_chat_ic_family_more_icon2=0x7f0e04af;
    public static final int comnearby_chat_ic_family_more_icon3=0x7f0e04b0;
    public static final int comnearby_chat_ic_family_more_icon4=0x7f0e04b1;
    public static final int comnearby_chat_ic_family_task=0x7f0e04b2;
    public static final int comnearby_chat_ic_family_task_coin=0x7f0e04b3;
    public static final int comnearby_chat_ic_family_top_icon=0x7f0e04b4;
    public static final int comnearby_chat_ic_family_top_no=0x7f0e04b5;
    public static final int comnearby_chat_ic_family_top_yes=0x7f0e04b6;
    public static final int comnearby_chat_ic_family_user_join_bg=0x7f0e04b7;
    public static final int comnearby_chat_ic_gfit_wish=0x7f0e04b8;
    public static final int comnearby_chat_ic_gfit_wish2=0x7f0e04b9;
    public static final int comnearby_chat_ic_gift_more=0x7f0e04ba;
    public static final int comnearby_chat_ic_gift_num_more_down=0x7f0e04bb;
    public static final int comnearby_chat_ic_gift_num_more_up=0x7f0e04bc;
    public static final int comnearby_chat_ic_gift_num_more_up_black=0x7f0e04bd;
    public static final int comnearby_chat_ic_gift_pay_more=0x7f0e04be;
    public static final int comnearby_chat_ic_gift_vip_tag=0x7f0e04bf;
    public static final int comnearby_chat_ic_gift_wish_title=0x7f0e04c0;
    public static final int comnearby_chat_ic_giftintimate=0x7f0e04c1;
    public static final int comnearby_chat_ic_im_more_menu=0x7f0e04c2;
    public static final int comnearby_chat_ic_im_more_menu_single=0x7f0e04c3;
    public static final int comnearby_chat_ic_im_more_menu_single_close=0x7f0e04c4;
    public static final int comnearby_chat_ic_im_red_packet=0x7f0e04c5;
    public static final int comnearby_chat_ic_image=0x7f0e04c6;
    public static final int comnearby_chat_ic_image_ic_back=0x7f0e04c7;
    public static final int comnearby_chat_ic_image_ic_send=0x7f0e04c8;
    public static final int comnearby_chat_ic_image_random=0x7f0e04c9;
    public static final int comnearby_chat_ic_image_shoot=0x7f0e04ca;
    public static final int comnearby_chat_ic_intimacy_avatar_bg=0x7f0e04cb;
    public static final int comnearby_chat_ic_intimacy_guard=0x7f0e04cc;
    public static final int comnearby_chat_ic_intimacy_ic=0x7f0e04cd;
    public static final int comnearby_chat_ic_intimacy_love_big=0x7f0e04ce;
    public static final int comnearby_chat_ic_memorial_wall=0x7f0e04cf;
    public static final int comnearby_chat_ic_memorial_wall2=0x7f0e04d0;
    public static final int comnearby_chat_ic_more=0x7f0e04d1;
    public static final int comnearby_chat_ic_no_prop_data=0x7f0e04d2;
    public static final int comnearby_chat_ic_option_add_emotion=0x7f0e04d3;
    public static final int comnearby_chat_ic_option_copy=0x7f0e04d4;
    public static final int comnearby_chat_ic_option_down=0x7f0e04d5;
    public static final int comnearby_chat_ic_option_recall=0x7f0e04d6;
    public static final int comnearby_chat_ic_option_reply=0x7f0e04d7;
    public static final int comnearby_chat_ic_option_report=0x7f0e04d8;
    public static final int comnearby_chat_ic_red_packet_icon_max=0x7f0e04d9;
    public static final int comnearby_chat_ic_red_packet_icon_min=0x7f0e04da;
    public static final int comnearby_chat_ic_red_packet_large=0x7f0e04db;
    public static final int comnearby_chat_ic_sweet_space=0x7f0e04dc;
    public static final int comnearby_chat_ic_sweet_space_award_dot_1=0x7f0e04dd;
    public static final int comnearby_chat_ic_sweet_space_award_icon_1=0x7f0e04de;
    public static final int comnearby_chat_ic_sweet_space_back=0x7f0e04df;
    public static final int comnearby_chat_ic_sweet_space_q=0x7f0e04e0;
    /**
     * The seven tips icons hold 0x04e1 to 0x04e7, so tips_icon_k equals 0x04e0 + k for k from 1 to
     * 7. The treasure box entry at 0x04e8 follows directly and is not an eighth tips icon.
     */
    public static final int comnearby_chat_ic_tips_icon_1=0x7f0e04e1;
    public static final int comnearby_chat_ic_tips_icon_2=0x7f0e04e2;
    public static final int comnearby_chat_ic_tips_icon_3=0x7f0e04e3;
    public static final int comnearby_chat_ic_tips_icon_4=0x7f0e04e4;
    public static final int comnearby_chat_ic_tips_icon_5=0x7f0e04e5;
    public static final int comnearby_chat_ic_tips_icon_6=0x7f0e04e6;
    public static final int comnearby_chat_ic_tips_icon_7=0x7f0e04e7;
    public static final int comnearby_chat_ic_treasure_box=0x7f0e04e8;
    public static final int comnearby_chat_ic_treasure_box_center=0x7f0e04e9;
    public static final int comnearby_chat_ic_user_info_item=0x7f0e04ea;
    public static final int comnearby_chat_ic_wish_title=0x7f0e04eb;
    public static final int comnearby_chat_icon_play_voice_white=0x7f0e04ec;
    public static final int comnearby_chat_icon_tip_topic=0x7f0e04ed;
    public static final int comnearby_chat_intimacy_icon_black=0x7f0e04ee;
    public static final int comnearby_chat_intimacy_icon_red=0x7f0e04ef;
    /**
     * As with the family levels, string order puts lv_10 between lv_1 and lv_2. lv_1 is 0x04f0 and
     * lv_10 is 0x04f1, while lv_2 through lv_9 equal 0x04f0 + n (lv_5 = 0x04f5). Only levels 2 to
     * 9 can be computed this way; 1 and 10 need their own fields.
     */
    public static final int comnearby_chat_intimacy_lv_1=0x7f0e04f0;
    public static final int comnearby_chat_intimacy_lv_10=0x7f0e04f1;
    public static final int comnearby_chat_intimacy_lv_2=0x7f0e04f2;
    public static final int comnearby_chat_intimacy_lv_3=0x7f0e04f3;
    public static final int comnearby_chat_intimacy_lv_4=0x7f0e04f4;
    public static final int comnearby_chat_intimacy_lv_5=0x7f0e04f5;
    public static final int comnearby_chat_intimacy_lv_6=0x7f0e04f6;
    public static final int comnearby_chat_intimacy_lv_7=0x7f0e04f7;
    public static final int comnearby_chat_intimacy_lv_8=0x7f0e04f8;
    public static final int comnearby_chat_intimacy_lv_9=0x7f0e04f9;
    public static final int comnearby_chat_page_black_back_icon=0x7f0e04fb;
    public static final int comnearby_chat_page_bottom_icon_gift=0x7f0e04fc;
    public static final int comnearby_chat_page_bottom_icon_image=0x7f0e04fd;
    public static final int comnearby_chat_page_bottom_icon_video=0x7f0e04fe;
    public static final int comnearby_chat_page_bottom_keyboard_icon=0x7f0e04ff;
    public static final int comnearby_chat_page_bottom_smile_ic=0x7f0e0500;
    public static final int comnearby_chat_page_bottom_smile_icon=0x7f0e0501;
    public static final int comnearby_chat_page_bottom_voice_icon=0x7f0e0502;
    public static final int comnearby_chat_page_gift_bg=0x7f0e0503;
    public static final int comnearby_chat_page_gift_bg_left=0x7f0e0504;
    public static final int comnearby_chat_page_gift_bg_right=0x7f0e0505;
    public static final int comnearby_chat_page_gift_intimacy_icon=0x7f0e0506;
    public static final int comnearby_chat_page_guard_gold_icon=0x7f0e0507;
    /**
     * The guard levels are spelled as words, so their ids follow the alphabet: eight 0x0508, five
     * 0x0509, four 0x050a, icon 0x050b, nine 0x050c, one 0x050d, seven 0x050e, six 0x050f, three
     * 0x0510, two 0x0511. No formula maps a level number to its id, and the icon entry sits inside
     * the run, so code must map each level to its field one by one.
     */
    public static final int comnearby_chat_page_guard_lv_eight=0x7f0e0508;
    public static final int comnearby_chat_page_guard_lv_five=0x7f0e0509;
    public static final int comnearby_chat_page_guard_lv_four=0x7f0e050a;
    public static final int comnearby_chat_page_guard_lv_icon=0x7f0e050b;
    public static final int comnearby_chat_page_guard_lv_nine=0x7f0e050c;
    public static final int comnearby_chat_page_guard_lv_one=0x7f0e050d;
    public static final int comnearby_chat_page_guard_lv_seven=0x7f0e050e;
    public static final int comnearby_chat_page_guard_lv_six=0x7f0e050f;
    public static final int comnearby_chat_page_guard_lv_three=0x7f0e0510;
    public static final int comnearby_chat_page_guard_lv_two=0x7f0e0511;
    public static final int comnearby_chat_page_icon_family_task=0x7f0e0512;
    public static final int comnearby_chat_page_intimacy_2_bg=0x7f0e0513;
    public static final int comnearby_chat_page_intimacy_2_current=0x7f0e0514;
    public static final int comnearby_chat_page_intimacy_2_love=0x7f0e0515;
    public static final int comnearby_chat_page_intimacy_2_open_lock=0x7f0e0516;
    public static final int comnearby_chat_page_intimacy_2_open_un_lock=0x7f0e0517;
    public static final int comnearby_chat_page_msg_send_fail_icon=0x7f0e0518;
    public static final int comnearby_chat_page_next_icon=0x7f0e0519;
    /**
     * The left and right frames interleave per step: left_k is 0x051a + 2(k - 1) and right_k is
     * left_k + 1. For k = 3 that gives left 0x051e and right 0x051f. k ranges from 1 to 3.
     */
    public static final int comnearby_chat_page_voice_play_1_left=0x7f0e051a;
    public static final int comnearby_chat_page_voice_play_1_right=0x7f0e051b;
    public static final int comnearby_chat_page_voice_play_2_left=0x7f0e051c;
    public static final int comnearby_chat_page_voice_play_2_right=0x7f0e051d;
    public static final int comnearby_chat_page_voice_play_3_left=0x7f0e051e;
    public static final int comnearby_chat_page_voice_play_3_right=0x7f0e051f;
    public static final int comnearby_chat_page_white_back_icon=0x7f0e0520;
    public static final int comnearby_chat_truth_icon_left=0x7f0e0521;
    public static final int comnearby_chat_truth_icon_right=0x7f0e0522;
    public static final int comnearby_chat_user_info_icon_boy=0x7f0e0523;
    public static final int comnearby_chat_user_info_icon_girl=0x7f0e0524;
    public static final int comnearby_chat_video_icon_left=0x7f0e0525;
    public static final int comnearby_chat_video_icon_right=0x7f0e0526;
    public static final int comnearby_chat_voice_icon_left=0x7f0e0527;
    public static final int comnearby_chat_voice_icon_right=0x7f0e0528;
    public static final int comnearby_face_delete=0x7f0e052e;
    public static final int comnearby_gift_chat_icon=0x7f0e0549;
    public static final int comnearby_gift_gift_icon=0x7f0e054a;
    public static final int comnearby_gift_new=0x7f0e054b;
    public static final int comnearby_ic_excellent_icon_ui8=0x7f0e055e;
    public static final int comnearby_ic_gift_num_more_down=0x7f0e055f;
    public static final int comnearby_ic_gift_num_more_up=0x7f0e0560;
    /**
     * The eight volume levels are 0x056a through 0x0571, so volume_n equals 0x0569 + n for n from
     * 1 to 8. A level that is not clamped to 1..8 would step outside the run: n = 9 gives 0x0572,
     * the dialog cancel entry.
     */
    public static final int comnearby_ic_volume_1=0x7f0e056a;
    public static final int comnearby_ic_volume_2=0x7f0e056b;
    public static final int comnearby_ic_volume_3=0x7f0e056c;
    public static final int comnearby_ic_volume_4=0x7f0e056d;
    public static final int comnearby_ic_volume_5=0x7f0e056e;
    public static final int comnearby_ic_volume_6=0x7f0e056f;
    public static final int comnearby_ic_volume_7=0x7f0e0570;
    public static final int comnearby_ic_volume_8=0x7f0e0571;
    public static final int comnearby_ic_volume_dialog_cancel=0x7f0e0572;
    public static final int comnearby_icon_bag=0x7f0e0573;
    public static final int comnearby_icon_question=0x7f0e058b;
    /**
     * Each dialog icon comes as a red and white pair with white = red + 1: gift 0x058c/0x058d,
     * honour 0x058e/0x058f, image 0x0590/0x0591, msg 0x0592/0x0593, phone 0x0594/0x0595. Within
     * this table, the pair for the k-th name (k from 0 to 4) starts at 0x058c + 2k.
     */
    public static final int comnearby_intimacy_dialog_icon_gift_red=0x7f0e058c;
    public static final int comnearby_intimacy_dialog_icon_gift_white=0x7f0e058d;
    public static final int comnearby_intimacy_dialog_icon_honour_red=0x7f0e058e;
    public static final int comnearby_intimacy_dialog_icon_honour_white=0x7f0e058f;
    public static final int comnearby_intimacy_dialog_icon_image_red=0x7f0e0590;
    public static final int comnearby_intimacy_dialog_icon_image_white=0x7f0e0591;
    public static final int comnearby_intimacy_dialog_icon_msg_red=0x7f0e0592;
    public static final int comnearby_intimacy_dialog_icon_msg_white=0x7f0e0593;
    public static final int comnearby_intimacy_dialog_icon_phone_red=0x7f0e0594;
    public static final int comnearby_intimacy_dialog_icon_phone_white=0x7f0e0595;
    public static final int comnearby_intimacy_raise_level_tips_icon=0x7f0e0596;
    public static final int comnearby_lib_accost_video_icon=0x7f0e0598;
    public static final int comnearby_lib_anchor_sex_man=0x7f0e0599;
    public static final int comnearby_lib_anchor_sex_woman=0x7f0e059a;
    public static final int comnearby_lib_back_icon_right_white=0x7f0e059b;
    public static final int comnearby_lib_bag_bg=0x7f0e059c;
    public static final int comnearby_lib_bag_gold_icon=0x7f0e059d;
    /**
     * After the single cz entry at 0x059e, each beauty name comes with a variant carrying the
     * suffix 2, right after it. So xx2 equals xx + 1 for every pair from dy (0x059f/0x05a0)
     * through zx (0x05b5/0x05b6).
     */
    public static final int comnearby_lib_beauty_cz=0x7f0e059e;
    public static final int comnearby_lib_beauty_ic_dy=0x7f0e059f;
    public static final int comnearby_lib_beauty_ic_dy2=0x7f0e05a0;
    public static final int comnearby_lib_beauty_ic_et=0x7f0e05a1;
    public static final int comnearby_lib_beauty_ic_et2=0x7f0e05a2;
    public static final int comnearby_lib_beauty_ic_mb=0x7f0e05a3;
    public static final int comnearby_lib_beauty_ic_mb2=0x7f0e05a4;
    public static final int comnearby_lib_beauty_ic_mp=0x7f0e05a5;
    public static final int comnearby_lib_beauty_ic_mp2=0x7f0e05a6;
    public static final int comnearby_lib_beauty_ic_sb=0x7f0e05a7;
    public static final int comnearby_lib_beauty_ic_sb2=0x7f0e05a8;
    public static final int comnearby_lib_beauty_ic_seg=0x7f0e05a9;
    public static final int comnearby_lib_beauty_ic_seg2=0x7f0e05aa;
    public static final int comnearby_lib_beauty_ic_sl=0x7f0e05ab;
    public static final int comnearby_lib_beauty_ic_sl2=0x7f0e05ac;
    public static final int comnearby_lib_beauty_ic_sxeg=0x7f0e05ad;
    public static final int comnearby_lib_beauty_ic_sxeg2=0x7f0e05ae;
    public static final int comnearby_lib_beauty_ic_xb=0x7f0e05af;
    public static final int comnearby_lib_beauty_ic_xb2=0x7f0e05b0;
    public static final int comnearby_lib_beauty_ic_xl=0x7f0e05b1;
    public static final int comnearby_lib_beauty_ic_xl2=0x7f0e05b2;
    public static final int comnearby_lib_beauty_ic_zl=0x7f0e05b3;
    public static final int comnearby_lib_beauty_ic_zl2=0x7f0e05b4;
    public static final int comnearby_lib_beauty_ic_zx=0x7f0e05b5;
    public static final int comnearby_lib_beauty_ic_zx2=0x7f0e05b6;
    public static final int comnearby_lib_bg_hello_chat_dialog=0x7f0e05b7;
    public static final int comnearby_lib_bg_person_bottom=0x7f0e05b8;
    public static final int comnearby_lib_bg_sign=0x7f0e05b9;
    public static final int comnearby_lib_bg_sign_confirm=0x7f0e05ba;
    public static final int comnearby_lib_bg_sign_confirm1=0x7f0e05bb;
    public static final int comnearby_lib_bg_sign_top_fjcl=0x7f0e05bc;
    /**
     * Within this table the three sign-top sets line up by suffix. For the ui10, ui11, ui12, ui14,
     * ui6, ui7 and ui9 suffixes, each plain top_uiX is its svip counterpart + 8 and each vip_uiX
     * is the plain one + 9. For example svip_ui10 0x05be, top_ui10 0x05c6 and vip_ui10 0x05cf.
     * These offsets hold only for the values shown here.
     */
    public static final int comnearby_lib_bg_sign_top_svip_fjcl=0x7f0e05bd;
    public static final int comnearby_lib_bg_sign_top_svip_ui10=0x7f0e05be;
    public static final int comnearby_lib_bg_sign_top_svip_ui11=0x7f0e05bf;
    public static final int comnearby_lib_bg_sign_top_svip_ui12=0x7f0e05c0;
    public static final int comnearby_lib_bg_sign_top_svip_ui14=0x7f0e05c1;
    public static final int comnearby_lib_bg_sign_top_svip_ui6=0x7f0e05c2;
    public static final int comnearby_lib_bg_sign_top_svip_ui7=0x7f0e05c3;
    public static final int comnearby_lib_bg_sign_top_svip_ui9=0x7f0e05c4;
    public static final int comnearby_lib_bg_sign_top_ui10=0x7f0e05c6;
    public static final int comnearby_lib_bg_sign_top_ui11=0x7f0e05c7;
    public static final int comnearby_lib_bg_sign_top_ui12=0x7f0e05c8;
    public static final int comnearby_lib_bg_sign_top_ui14=0x7f0e05c9;
    public static final int comnearby_lib_bg_sign_top_ui6=0x7f0e05ca;
    public static final int comnearby_lib_bg_sign_top_ui7=0x7f0e05cb;
    public static final int comnearby_lib_bg_sign_top_ui9=0x7f0e05cc;
    public static final int comnearby_lib_bg_sign_top_vip_fjcl=0x7f0e05ce;
    public static final int comnearby_lib_bg_sign_top_vip_ui10=0x7f0e05cf;
    public static final int comnearby_lib_bg_sign_top_vip_ui11=0x7f0e05d0;
    public static final int comnearby_lib_bg_sign_top_vip_ui12=0x7f0e05d1;
    public static final int comnearby_lib_bg_sign_top_vip_ui14=0x7f0e05d2;
    public static final int comnearby_lib_bg_sign_top_vip_ui6=0x7f0e05d3;
    public static final int comnearby_lib_bg_sign_top_vip_ui7=0x7f0e05d4;
    public static final int comnearby_lib_bg_sign_top_vip_ui9=0x7f0e05d5;
    public static final int comnearby_lib_bg_today_fate=0x7f0e05d7;
    public static final int comnearby_lib_bg_today_fate_top=0x7f0e05d8;
    public static final int comnearby_lib_bg_today_fate_top_ui11=0x7f0e05d9;
    public static final int comnearby_lib_bg_today_fate_top_ui12=0x7f0e05da;
    public static final int comnearby_lib_black_white_icon=0x7f0e05dc;
    public static final int comnearby_lib_boy_check_icon=0x7f0e05dd;
    public static final int comnearby_lib_boy_check_photo_icon=0x7f0e05de;
    public static final int comnearby_lib_boy_uncheck_icon=0x7f0e05df;
    public static final int comnearby_lib_boy_uncheck_photo_icon=0x7f0e05e0;
    public static final int comnearby_lib_camera_icon_share_love=0x7f0e05e1;
    public static final int comnearby_lib_card_example=0x7f0e05e2;
    public static final int comnearby_lib_card_national_emblem=0x7f0e05e3;
    public static final int comnearby_lib_card_person=0x7f0e05e4;
    public static final int comnearby_lib_carton_icon=0x7f0e05e5;
    public static final int comnearby_lib_charge_first_bag1_bg=0x7f0e05e6;
    public static final int comnearby_lib_charge_first_bag2_bg=0x7f0e05e7;
    public static final int comnearby_lib_charge_first_top_bg=0x7f0e05e8;
    public static final int comnearby_lib_charge_more_icon=0x7f0e05e9;
    public static final int comnearby_lib_charge_top_bg=0x7f0e05ea;
    public static final int comnearby_lib_chat_icon_video=0x7f0e05eb;
    public static final int comnearby_lib_chat_online_icon_ui1=0x7f0e05ec;
    public static final int comnearby_lib_chat_page_black_back_icon3=0x7f0e05ed;
    public static final int comnearby_lib_chat_page_more_icon3=0x7f0e05ee;
    public static final int comnearby_lib_chat_up_close=0x7f0e05ef;
    public static final int comnearby_lib_chat_up_close2=0x7f0e05f0;
    public static final int comnearby_lib_comment_dynamic_icon=0x7f0e05f1;
    public static final int comnearby_lib_common_dialog_bg=0x7f0e05f2;
    public static final int comnearby_lib_common_dialog_bg2=0x7f0e05f3;
    public static final int comnearby_lib_default_error=0x7f0e05f4;
    public static final int comnearby_lib_default_girl_icon=0x7f0e05f5;
    public static final int comnearby_lib_default_girl_icon2=0x7f0e05f6;
    public static final int comnearby_lib_dialog_gift_icon_right=0x7f0e05f7;
    public static final int comnearby_lib_dialog_three_verify_blue_icon1=0x7f0e05f8;
    public static final int comnearby_lib_dialog_three_verify_blue_icon2=0x7f0e05f9;
    public static final int comnearby_lib_dialog_three_verify_blue_icon3=0x7f0e05fa;
    public static final int comnearby_lib_dialog_three_verify_blue_icon4=0x7f0e05fb;
    public static final int comnearby_lib_dialog_three_verify_icon1=0x7f0e05fc;
    public static final int comnearby_lib_dialog_three_verify_icon12=0x7f0e05fd;
    public static final int comnearby_lib_dialog_three_verify_icon2=0x7f0e05fe;
    public static final int comnearby_lib_dialog_three_verify_icon3=0x7f0e05ff;
    public static final int comnearby_lib_dialog_three_verify_icon4=0x7f0e0600;
    public static final int comnearby_lib_dialog_three_verify_icon5=0x7f0e0601;
    public static final int comnearby_lib_dialog_three_verify_man=0x7f0e0602;
    public static final int comnearby_lib_dialog_three_verify_name=0x7f0e0603;
    public static final int comnearby_lib_dialog_three_verify_phone=0x7f0e0604;
    public static final int comnearby_lib_dialog_three_verify_red_icon1=0x7f0e0605;
    public static final int comnearby_lib_dialog_three_verify_red_icon2=0x7f0e0606;
    public static final int comnearby_lib_dialog_three_verify_red_icon3=0x7f0e0607;
    public static final int comnearby_lib_dialog_three_verify_red_icon4=0x7f0e0608;
    public static final int comnearby_lib_dialog_three_verify_yellow_icon1=0x7f0e0609;
    public static final int comnearby_lib_dialog_three_verify_yellow_icon2=0x7f0e060a;
    public static final int comnearby_lib_dialog_three_verify_yellow_icon3=0x7f0e060b;
    public static final int comnearby_lib_dialog_three_verify_yellow_icon4=0x7f0e060c;
    public static final int comnearby_lib_diamond_icon_small=0x7f0e060d;
    public static final int comnearby_lib_dress_show_message_bg_icon_default=0x7f0e060e;
    public static final int comnearby_lib_dress_show_message_bg_icon_guard=0x7f0e060f;
    /**
     * The vip_1, vip_2, vip_s_1 and vip_s_2 entries follow default and guard in this order because
     * "vip_1" < "vip_2" < "vip_s". So they hold 0x0610 to 0x0613 with each step one above the
     * last. The cover_vip entries at 0x063c to 0x063f keep the same suffix order.
     */
    public static final int comnearby_lib_dress_show_message_bg_icon_vip_1=0x7f0e0610;
    public static final int comnearby_lib_dress_show_message_bg_icon_vip_2=0x7f0e0611;
    public static final int comnearby_lib_dress_show_message_bg_icon_vip_s_1=0x7f0e0612;
    public static final int comnearby_lib_dress_show_message_bg_icon_vip_s_2=0x7f0e0613;
    public static final int comnearby_lib_dynamic_delete_icon=0x7f0e0614;
    public static final int comnearby_lib_dynamic_publish_bt=0x7f0e0615;
    public static final int comnearby_lib_edit_info_tip_corner=0x7f0e0616;
    public static final int comnearby_lib_empty_round_corner_bg=0x7f0e0617;
    public static final int comnearby_lib_excellent_icon2=0x7f0e0618;
    public static final int comnearby_lib_fate_boy_entrance_icon=0x7f0e0619;
    public static final int comnearby_lib_fate_item_chose_icon=0x7f0e061a;
    public static final int comnearby_lib_fate_item_chose_normal_icon=0x7f0e061b;
    public static final int comnearby_lib_fate_item_location_icon=0x7f0e061c;
    public static final int comnearby_lib_girl_check_icon=0x7f0e061d;
    public static final int comnearby_lib_girl_check_photo_icon=0x7f0e061e;
    public static final int comnearby_lib_girl_uncheck_icon=0x7f0e061f;
    public static final int comnearby_lib_girl_uncheck_photo_icon=0x7f0e0620;
    public static final int comnearby_lib_guard_avatar_bg=0x7f0e0621;
    public static final int comnearby_lib_guard_chat_extend_icon=0x7f0e0622;
    public static final int comnearby_lib_guard_chat_icon=0x7f0e0623;
    public static final int comnearby_lib_guard_chat_refuse_btn=0x7f0e0624;
    public static final int comnearby_lib_guard_chat_sure_btn=0x7f0e0625;
    public static final int comnearby_lib_guard_chat_tip_bg=0x7f0e0626;
    public static final int comnearby_lib_guard_chat_woman_icon=0x7f0e0627;
    public static final int comnearby_lib_guard_chat_woman_icon1=0x7f0e0628;
    public static final int comnearby_lib_guard_gold_big_icon=0x7f0e0629;
    public static final int comnearby_lib_guard_info_icon=0x7f0e062a;
    public static final int comnearby_lib_guard_null_icon=0x7f0e062b;
    public static final int comnearby_lib_head_upload_camera_icon=0x7f0e062c;
    public static final int comnearby_lib_hello_icon_right=0x7f0e062d;
    public static final int comnearby_lib_home_new_daily_icon=0x7f0e062e;
    public static final int comnearby_lib_home_stay_dialog_bg=0x7f0e062f;
    public static final int comnearby_lib_ic_daily_sign_bg_ui12=0x7f0e0630;
    public static final int comnearby_lib_ic_live_role_admin=0x7f0e0631;
    public static final int comnearby_lib_ic_live_role_owner=0x7f0e0632;
    public static final int comnearby_lib_icon_approve_fail=0x7f0e0633;
    public static final int comnearby_lib_icon_approve_success=0x7f0e0634;
    public static final int comnearby_lib_icon_approving=0x7f0e0635;
    public static final int comnearby_lib_icon_close=0x7f0e0636;
    public static final int comnearby_lib_icon_close_recharge=0x7f0e0637;
    public static final int comnearby_lib_icon_coins2_sign_item=0x7f0e0638;
    public static final int comnearby_lib_icon_coins_sign_item=0x7f0e0639;
    public static final int comnearby_lib_icon_cover_guard_boy=0x7f0e063a;
    public static final int comnearby_lib_icon_cover_guard_girl=0x7f0e063b;
    public static final int comnearby_lib_icon_cover_vip_1=0x7f0e063c;
    public static final int comnearby_lib_icon_cover_vip_2=0x7f0e063d;
    public static final int comnearby_lib_icon_cover_vip_s_1=0x7f0e063e;
    public static final int comnearby_lib_icon_cover_vip_s_2=0x7f0e063f;
    public static final int comnearby_lib_icon_customer_service_online=0x7f0e0640;
    public static final int comnearby_lib_icon_gold=0x7f0e0641;
    public static final int comnearby_lib_icon_gold2=0x7f0e0642;
    public static final int comnearby_lib_icon_gold_pay=0x7f0e0643;
    public static final int comnearby_lib_icon_hello_chose=0x7f0e0644;
    public static final int comnearby_lib_icon_hello_delete=0x7f0e0645;
    public static final int comnearby_lib_icon_hello_hand=0x7f0e0646;
    public static final int comnearby_lib_icon_hello_hi=0x7f0e0647;
    public static final int comnearby_lib_icon_hello_photo=0x7f0e0648;
    public static final int comnearby_lib_icon_hello_photo1_null=0x7f0e0649;
    public static final int comnearby_lib_icon_hello_photo2_null=0x7f0e064a;
    /**
     * play, stop and unchose advance in steps of two, 0x064b, 0x064d and 0x064f. No field here
     * holds 0x064c or 0x064e, so these three cannot be reached from one another by adding one.
     */
    public static final int comnearby_lib_icon_hello_play=0x7f0e064b;
    public static final int comnearby_lib_icon_hello_stop=0x7f0e064d;
    public static final int comnearby_lib_icon_hello_unchose=0x7f0e064f;
    public static final int comnearby_lib_icon_hello_voice=0x7f0e0650;
    public static final int comnearby_lib_icon_hello_voice_gif=0x7f0e0651;
    public static final int comnearby_lib_icon_hello_voice_normal=0x7f0e0652;
    public static final int comnearby_lib_icon_hello_voice_play=0x7f0e0653;
    public static final int comnearby_lib_icon_hello_voice_play_icon_ui12=0x7f0e0654;
    public static final int comnearby_lib_icon_null_call_records=0x7f0e0655;
    public static final int comnearby_lib_icon_null_chat_call=0x7f0e0656;
    public static final int comnearby_lib_icon_null_chat_close=0x7f0e0657;
    public static final int comnearby_lib_icon_null_chat_friend=0x7f0e0658;
    public static final int comnearby_lib_icon_null_chat_love=0x7f0e0659;
    public static final int comnearby_lib_icon_null_chat_love_me=0x7f0e065a;
    public static final int comnearby_lib_icon_null_common=0x7f0e065b;
    public static final int comnearby_lib_icon_null_common_bdxy_photo=0x7f0e065c;
    public static final int comnearby_lib_icon_null_common_bdxy_txt=0x7f0e065d;
    public static final int comnearby_lib_icon_null_common_bdxy_voice=0x7f0e065e;
    public static final int comnearby_lib_icon_null_common_ui12=0x7f0e065f;
    public static final int comnearby_lib_icon_null_hello_hi=0x7f0e0660;
    public static final int comnearby_lib_icon_null_hello_voice=0x7f0e0661;
    public static final int comnearby_lib_icon_null_home_empty=0x7f0e0662;
    public static final int comnearby_lib_icon_null_home_location=0x7f0e0663;
    public static final int comnearby_lib_icon_person_next=0x7f0e0664;
    public static final int comnearby_lib_icon_person_up=0x7f0e0665;
    public static final int comnearby_lib_icon_person_voice=0x7f0e0666;
    public static final int comnearby_lib_icon_send_dynamic_null1=0x7f0e0667;
    public static final int comnearby_lib_icon_send_remind_intimacy=0x7f0e0668;
    public static final int comnearby_lib_icon_send_remind_normal=0x7f0e0669;
    public static final int comnearby_lib_icon_send_remind_select=0x7f0e066a;
    public static final int comnearby_lib_icon_sign_confirm1=0x7f0e066b;
    public static final int comnearby_lib_icon_sign_confirm2=0x7f0e066c;
    public static final int comnearby_lib_icon_stranger_msg_ui1=0x7f0e066d;
    public static final int comnearby_lib_icon_topic_details=0x7f0e066f;
    public static final int comnearby_lib_icon_topic_right=0x7f0e0670;
    public static final int comnearby_lib_icon_topic_right2=0x7f0e0671;
    public static final int comnearby_lib_icon_topic_square=0x7f0e0672;
    public static final int comnearby_lib_icon_topic_square_white=0x7f0e0673;
    public static final int comnearby_lib_icon_video_show_head=0x7f0e0674;
    public static final int comnearby_lib_icon_yuanfen_right_check=0x7f0e0675;
    public static final int comnearby_lib_icon_yuanfen_right_uncheck=0x7f0e0676;
    public static final int comnearby_lib_intimacy_icon_guard=0x7f0e0677;
    /**
     * The intimacy level icons do not have one id per level. A single 6_7 entry at 0x0678 covers
     * both levels 6 and 7, followed by level_8 at 0x0679 and level_9 at 0x067a. A level-to-id
     * lookup must send 6 and 7 to the same field.
     */
    public static final int comnearby_lib_intimacy_icon_level_6_7=0x7f0e0678;
    public static final int comnearby_lib_intimacy_icon_level_8=0x7f0e0679;
    public static final int comnearby_lib_intimacy_icon_level_9=0x7f0e067a;
    /**
     * The circle and rect backgrounds each cover boy, default and girl, with the rect form five
     * entries above its circle form. For example circle_boy 0x067b pairs with rect_boy 0x0680,
     * because gift and loading_avatar sort between the two groups.
     */
    public static final int comnearby_lib_iv_bg_circle_boy=0x7f0e067b;
    public static final int comnearby_lib_iv_bg_circle_default=0x7f0e067c;
    public static final int comnearby_lib_iv_bg_circle_girl=0x7f0e067d;
    public static final int comnearby_lib_iv_bg_gift=0x7f0e067e;
    public static final int comnearby_lib_iv_bg_loading_avatar=0x7f0e067f;
    public static final int comnearby_lib_iv_bg_rect_boy=0x7f0e0680;
    public static final int comnearby_lib_iv_bg_rect_default=0x7f0e0681;
    public static final int comnearby_lib_iv_bg_rect_girl=0x7f0e0682;
    public static final int comnearby_lib_iv_bg_round_default=0x7f0e0683;
    public static final int comnearby_lib_iv_bg_tv_gift_default=0x7f0e0684;
    public static final int comnearby_lib_like_dynamic_icon_new=0x7f0e0685;
    public static final int comnearby_lib_live_icon_close=0x7f0e0686;
    public static final int comnearby_lib_login_bg=0x7f0e0687;
    public static final int comnearby_lib_login_bg_ui14=0x7f0e0688;
    public static final int comnearby_lib_login_icon_phone=0x7f0e0689;
    public static final int comnearby_lib_login_icon_phone_ui10=0x7f0e068a;
    public static final int comnearby_lib_login_icon_phone_ui11=0x7f0e068b;
    public static final int comnearby_lib_login_icon_wx=0x7f0e068c;
    public static final int comnearby_lib_login_icon_wx_ui10=0x7f0e068d;
    public static final int comnearby_lib_login_icon_wx_uibdxy=0x7f0e068e;
    public static final int comnearby_lib_login_icon_wx_uitccl=0x7f0e068f;
    public static final int comnearby_lib_login_quick_button_tag_ui5_bg=0x7f0e0690;
    public static final int comnearby_lib_love_story_enter_icon=0x7f0e0691;
    public static final int comnearby_lib_man_check_icon=0x7f0e0692;
    public static final int comnearby_lib_man_uncheck_icon=0x7f0e0693;
    public static final int comnearby_lib_message_icon_hello=0x7f0e0694;
    public static final int comnearby_lib_message_icon_hide=0x7f0e0695;
    public static final int comnearby_lib_message_icon_open_hide=0x7f0e0696;
    public static final int comnearby_lib_message_icon_scan=0x7f0e0697;
    public static final int comnearby_lib_message_icon_scan_big=0x7f0e0698;
    public static final int comnearby_lib_message_icon_server=0x7f0e0699;
    public static final int comnearby_lib_message_icon_server_big=0x7f0e069a;
    public static final int comnearby_lib_my_bg_daily=0x7f0e069b;
    public static final int comnearby_lib_my_bg_gold=0x7f0e069c;
    public static final int comnearby_lib_my_bg_invite=0x7f0e069d;
    public static final int comnearby_lib_my_bg_pay=0x7f0e069e;
    public static final int comnearby_lib_my_bg_pay_man=0x7f0e069f;
    public static final int comnearby_lib_my_bg_top_view=0x7f0e06a0;
    public static final int comnearby_lib_my_bg_vip=0x7f0e06a1;
    public static final int comnearby_lib_my_icon_copy=0x7f0e06a2;
    public static final int comnearby_lib_my_icon_goddess_tag_ui1=0x7f0e06a3;
    public static final int comnearby_lib_my_icon_right=0x7f0e06a4;
    public static final int comnearby_lib_my_icon_vip_tag_ui1=0x7f0e06a5;
    public static final int comnearby_lib_new_gift_pack_gold=0x7f0e06a6;
    public static final int comnearby_lib_other_icon=0x7f0e06a7;
    public static final int comnearby_lib_person_antifraud_icon=0x7f0e06a8;
    public static final int comnearby_lib_person_antifraud_icon_normal=0x7f0e06a9;
    public static final int comnearby_lib_person_bag_tip=0x7f0e06aa;
    public static final int comnearby_lib_person_home_edit=0x7f0e06ab;
    public static final int comnearby_lib_person_home_edit_black=0x7f0e06ac;
    public static final int comnearby_lib_person_icon_right=0x7f0e06ad;
    public static final int comnearby_lib_persona_home_back=0x7f0e06ae;
    public static final int comnearby_lib_persona_home_back_black=0x7f0e06af;
    public static final int comnearby_lib_persona_home_more=0x7f0e06b0;
    public static final int comnearby_lib_persona_home_more_black=0x7f0e06b1;
    public static final int comnearby_lib_personal_button_gift=0x7f0e06b2;
    public static final int comnearby_lib_personal_button_like=0x7f0e06b3;
    public static final int comnearby_lib_personal_button_message=0x7f0e06b4;
    public static final int comnearby_lib_personal_button_video=0x7f0e06b5;
    public static final int comnearby_lib_personal_icon_copy=0x7f0e06b6;
    public static final int comnearby_lib_personal_icon_copy2=0x7f0e06b7;
    public static final int comnearby_lib_personal_icon_pai=0x7f0e06b8;
    public static final int comnearby_lib_personal_official_tip_icon=0x7f0e06b9;
    public static final int comnearby_lib_personal_phone=0x7f0e06ba;
    public static final int comnearby_lib_personal_phone_normal=0x7f0e06bb;
    public static final int comnearby_lib_personal_real_man=0x7f0e06bc;
    public static final int comnearby_lib_personal_real_man_normal=0x7f0e06bd;
    public static final int comnearby_lib_personal_real_name=0x7f0e06be;
    public static final int comnearby_lib_personal_real_name_normal=0x7f0e06bf;
    public static final int comnearby_lib_push_inner_app_bg=0x7f0e06c0;
    public static final int comnearby_lib_real_person_icon=0x7f0e06c1;
    public static final int comnearby_lib_recharge_first_tag_icon=0x7f0e06c2;
    public static final int comnearby_lib_recharge_last_tag_icon=0x7f0e06c3;
    public static final int comnearby_lib_recharge_question_bg=0x7f0e06c4;
    public static final int comnearby_lib_recharge_top_bg=0x7f0e06c5;
    public static final int comnearby_lib_red_pkg_icon=0x7f0e06c6;
    public static final int comnearby_lib_register_stay_dialog_icon1=0x7f0e06c7;
    public static final int comnearby_lib_register_stay_dialog_icon2=0x7f0e06c8;
    public static final int comnearby_lib_reward_bag_bg=0x7f0e06c9;
    public static final int comnearby_lib_reward_bag_bg2=0x7f0e06ca;
    public static final int comnearby_lib_reward_bag_close=0x7f0e06cb;
    public static final int comnearby_lib_reward_bag_kai=0x7f0e06cc;
    public static final int comnearby_lib_serch_no_user_icon=0x7f0e06cd;
    public static final int comnearby_lib_share_love_button=0x7f0e06ce;
    public static final int comnearby_lib_share_love_button_2=0x7f0e06cf;
    public static final int comnearby_lib_share_love_camera=0x7f0e06d0;
    public static final int comnearby_lib_share_love_close=0x7f0e06d1;
    public static final int comnearby_lib_share_love_marry_icon=0x7f0e06d2;
    public static final int comnearby_lib_share_love_success_icon=0x7f0e06d3;
    public static final int comnearby_lib_share_story_love_icon=0x7f0e06d4;
    public static final int comnearby_lib_sign_sure_coin=0x7f0e06d5;
    public static final int comnearby_lib_svip_small_icon=0x7f0e06d6;
    public static final int comnearby_lib_svip_small_normal_icon=0x7f0e06d7;
    public static final int comnearby_lib_talk_icon_add_white=0x7f0e06d8;
    public static final int comnearby_lib_talk_icon_unlock_video=0x7f0e06d9;
    public static final int comnearby_lib_talk_intimate_bg=0x7f0e06da;
    public static final int comnearby_lib_today_fate_but_icon=0x7f0e06db;
    public static final int comnearby_lib_topic_btn=0x7f0e06dc;
    public static final int comnearby_lib_topic_chaeck_select=0x7f0e06dd;
    public static final int comnearby_lib_topic_check_normal=0x7f0e06de;
    public static final int comnearby_lib_ui3_report_dealing=0x7f0e06df;
    public static final int comnearby_lib_ui3_report_detail=0x7f0e06e0;
    public static final int comnearby_lib_ui3_report_detail_old=0x7f0e06e1;
    public static final int comnearby_lib_ui3_report_finish=0x7f0e06e2;
    public static final int comnearby_lib_ui_four_top_back_icon_left=0x7f0e06e3;
    public static final int comnearby_lib_unlike_dynamic_icon=0x7f0e06e4;
    /**
     * The update-version backgrounds run fjcl 0x06e5, then ui10, ui11, ui12 and ui14 at 0x06e6 to
     * 0x06e9. Because these ui suffixes all start with '1', string order matches numeric order in
     * this group.
     */
    public static final int comnearby_lib_update_version_bg_fjcl=0x7f0e06e5;
    public static final int comnearby_lib_update_version_bg_ui10=0x7f0e06e6;
    public static final int comnearby_lib_update_version_bg_ui11=0x7f0e06e7;
    public static final int comnearby_lib_update_version_bg_ui12=0x7f0e06e8;
    public static final int comnearby_lib_update_version_bg_ui14=0x7f0e06e9;
    public static final int comnearby_lib_verify_icon_over=0x7f0e06ea;
    public static final int comnearby_lib_verify_icon_right=0x7f0e06eb;
    public static final int comnearby_lib_verify_icon_right_2=0x7f0e06ec;
    public static final int comnearby_lib_verify_icon_tips=0x7f0e06ed;
    public static final int comnearby_lib_video_icon_love2=0x7f0e06ee;
    public static final int comnearby_lib_video_icon_share_love=0x7f0e06ef;
    public static final int comnearby_lib_vip_member_tab_hide=0x7f0e06f0;
    public static final int comnearby_lib_vip_small_icon=0x7f0e06f1;
    public static final int comnearby_lib_vip_small_normal_icon=0x7f0e06f2;
    public static final int comnearby_lib_women_check_icon=0x7f0e06f3;
    public static final int comnearby_lib_women_uncheck_icon=0x7f0e06f4;
    /**
     * The young dialog tops follow the same shape: the unsuffixed entry at 0x06f5, then ui10,
     * ui11, ui12 and ui14 at 0x06f6 to 0x06f9. A suffix not in this list has no field, so a caller
     * choosing by ui variant needs a fallback, such as the unsuffixed entry.
     */
    public static final int comnearby_lib_young_dialog_top=0x7f0e06f5;
    public static final int comnearby_lib_young_dialog_top_ui10=0x7f0e06f6;
    public static final int comnearby_lib_young_dialog_top_ui11=0x7f0e06f7;
    public static final int comnearby_lib_young_dialog_top_ui12=0x7f0e06f8;
    public static final int comnearby_lib_young_dialog_top_ui14=0x7f0e06f9;
    public static final int comnearby_like_dynamic_icon=0x7f0e06fa;
    public static final int comnearby_like_dynamic_icon_ui7=0x7f0e06fb;
    public static final int comnearby_mes_icon_truth=0x7f0e070d;
    public static final int comnearby_message_icon_diamond_hui=0x7f0e070e;
    public static final int comnearby_message_notice_icon=0x7f0e070f;
    public static final int comnearby_my_icon_true_ui11=0x7f0e0764;
    public static final int comnearby_ps_ic_normal=0x7f0e077a;
    public static final int comnearby_ps_ic_selected=0x7f0e077b;
    public static final int comnearby_question_icon_left=0x7f0e077c;
    public static final int comnearby_question_icon_right=0x7f0e077d;
    public static final int comnearby_question_qipao_left=0x7f0e077e;
    public static final int comnearby_question_qipao_right=0x7f0e077f;
    public static final int comnearby_slik_bag_icon=0x7f0e0780;
    public static final int comnearby_t_update_version_bg=0x7f0e0781;
    public static final int comnearby_tccl_chat_icon_tip_topic=0x7f0e0782;
    public static final int comnearby_tccl_chat_page_bottom_icon_image=0x7f0e0783;
    public static final int comnearby_tccl_chat_page_bottom_icon_video=0x7f0e0784;
    public static final int comnearby_tccl_chat_page_bottom_smile_ic=0x7f0e0785;
    public static final int comnearby_tccl_chat_page_bottom_smile_icon=0x7f0e0786;
    /**
     * The highest id in this class is 0x7f0e0787, entry index 1927, which is 2131623936 + 1927 =
     * 2131625863 as a decimal int. Every field, including the ten set in the static initializer,
     * holds a value from 0x7f0e0003 to this one.
     */
    public static final int comnearby_tccl_lib_icon_null_home=0x7f0e0787;

    // Assigned here so these ids are not inlined as compile-time constants
    static {
        // These ten assignments run once, when the class is initialized, and each blank final must
        // be assigned exactly once or the class does not compile. Because these fields are not
        // constant variables, another class reading one of them triggers initialization of
        // R$mipmap and gets the value at run time. A literal-initialized field, by contrast, is
        // copied into the reading class at its compile time. The values are chosen so that every
        // one fits between its neighbours in the ascending table above.
        comnearby_av_app_ic_create_float_live_preview=0x7f0e03e6;
        comnearby_av_app_ic_create_full_live_preview=0x7f0e03e7;
        comnearby_av_app_ic_family_mic_empty=0x7f0e03ed;
        comnearby_av_app_ic_family_voice_bottom_mic_close=0x7f0e03f0;
        comnearby_av_app_ic_family_voice_bottom_mic_open=0x7f0e03f1;
        comnearby_av_app_ic_family_voice_hot=0x7f0e03f5;
        comnearby_av_app_ic_family_voice_rank=0x7f0e03fa;
        comnearby_av_room_empty=0x7f0e0405;
        comnearby_bg_family_voice_room=0x7f0e0443;
        comnearby_bg_half_family_voice_room=0x7f0e0449;
    }

    /**
     * Private and empty, so no code outside this class can create an instance; every field is
     * static, so an instance would carry no data anyway.
     */
    private R$mipmap() {}
}
