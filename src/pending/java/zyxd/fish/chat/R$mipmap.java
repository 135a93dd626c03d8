/*
 * Maps image resource names to int identifiers, one public static final int per resource, in the
 * class named R$mipmap. The dollar sign is an ordinary identifier character here, so Java source
 * names the class as written. Every field carries androidx @DrawableRes, so lint and the IDE can
 * flag a constant passed where a different resource kind is expected. Callers hand these values to
 * Android resource APIs; nothing here loads an image or keeps state. Each field is a constant
 * variable in the Java sense, so a class that reads one has the value copied in when that class is
 * compiled, and both sides must come from the same build.
 */
package zyxd.fish.chat;

import androidx.annotation.DrawableRes;

/**
 * Final with a private constructor, so the class cannot be subclassed or instantiated and serves
 * only as a namespace for the static constants below; all access goes through the class name, for
 * example R$mipmap.bg_splash_top.
 */
public final class R$mipmap {
  @DrawableRes
  public static final int bg_splash_top = 2131623939;

  @DrawableRes
  public static final int comnearby_ai_ac = 2131623943;

  /**
   * comnearby_amin_space_voice_01 through _03 hold 2131623944, 2131623945 and 2131623946, and the
   * _white_1 through _white_3 run follows directly at 2131623947 to 2131623949. Code that picks a
   * frame by adding an index to the _01 value would step into the white run at index 3, so keeping
   * the constants in an explicit array avoids depending on adjacency.
   */
  @DrawableRes
  public static final int comnearby_amin_space_voice_01 = 2131623944;

  @DrawableRes
  public static final int comnearby_amin_space_voice_02 = 2131623945;

  @DrawableRes
  public static final int comnearby_amin_space_voice_03 = 2131623946;

  @DrawableRes
  public static final int comnearby_amin_space_voice_white_1 = 2131623947;

  @DrawableRes
  public static final int comnearby_amin_space_voice_white_2 = 2131623948;

  @DrawableRes
  public static final int comnearby_amin_space_voice_white_3 = 2131623949;

  /**
   * comnearby_anime_voice_pause (2131623950) and comnearby_anser_bg (2131623951) end a dense run;
   * the next constant, comnearby_app_bg_activity_banner, jumps to 2131623988, so values here are
   * not contiguous and neighbouring fields cannot be assumed to differ by one.
   */
  @DrawableRes
  public static final int comnearby_anime_voice_pause = 2131623950;

  @DrawableRes
  public static final int comnearby_anser_bg = 2131623951;

  @DrawableRes
  public static final int comnearby_app_bg_activity_banner = 2131623988;

  @DrawableRes
  public static final int comnearby_app_bg_family_task = 2131624000;

  @DrawableRes
  public static final int comnearby_app_bg_like_homepage = 2131624007;

  @DrawableRes
  public static final int comnearby_app_ic_all_mic_unselect_bg = 2131624181;

  /**
   * The two heart animation constants differ by one, 2131624182 for left_to_right and 2131624183
   * for right_to_left; their adjacency follows the alphabetical order of the names, not any
   * pairing in the code, so swapping direction by adding or subtracting one relies on that order
   * holding.
   */
  @DrawableRes
  public static final int comnearby_app_ic_anime_frame_heart_left_to_right = 2131624182;

  @DrawableRes
  public static final int comnearby_app_ic_anime_frame_heart_right_to_left = 2131624183;

  /**
   * The _ui14 variant (2131624189) comes before the _ui6 variant (2131624190) because the names
   * sort as strings: character '1' sorts before '6'. The same string order appears in every
   * ui-numbered group below, so a higher ui number does not mean a higher value.
   */
  @DrawableRes
  public static final int comnearby_app_ic_box_sign_item_ui14 = 2131624189;

  @DrawableRes
  public static final int comnearby_app_ic_box_sign_item_ui6 = 2131624190;

  /**
   * comnearby_app_ic_charm_max_0 through _max_7 take eight consecutive values, 2131624204 to
   * 2131624211; for example _max_3 is 2131624204 + 3 = 2131624207. The _min_ series starts right
   * after, so an index of 8 added to _max_0 would land on _min_0 rather than failing.
   */
  @DrawableRes
  public static final int comnearby_app_ic_charm_max_0 = 2131624204;

  @DrawableRes
  public static final int comnearby_app_ic_charm_max_1 = 2131624205;

  @DrawableRes
  public static final int comnearby_app_ic_charm_max_2 = 2131624206;

  @DrawableRes
  public static final int comnearby_app_ic_charm_max_3 = 2131624207;

  @DrawableRes
  public static final int comnearby_app_ic_charm_max_4 = 2131624208;

  @DrawableRes
  public static final int comnearby_app_ic_charm_max_5 = 2131624209;

  @DrawableRes
  public static final int comnearby_app_ic_charm_max_6 = 2131624210;

  @DrawableRes
  public static final int comnearby_app_ic_charm_max_7 = 2131624211;

  /**
   * comnearby_app_ic_charm_min_0 through _min_7 run from 2131624212 to 2131624219, directly after
   * _max_7 at 2131624211. Indexes 0 to 7 map to these eight values in order here, and the jump to
   * comnearby_app_ic_cup at 2131624260 shows the run ends at _min_7.
   */
  @DrawableRes
  public static final int comnearby_app_ic_charm_min_0 = 2131624212;

  @DrawableRes
  public static final int comnearby_app_ic_charm_min_1 = 2131624213;

  @DrawableRes
  public static final int comnearby_app_ic_charm_min_2 = 2131624214;

  @DrawableRes
  public static final int comnearby_app_ic_charm_min_3 = 2131624215;

  @DrawableRes
  public static final int comnearby_app_ic_charm_min_4 = 2131624216;

  @DrawableRes
  public static final int comnearby_app_ic_charm_min_5 = 2131624217;

  @DrawableRes
  public static final int comnearby_app_ic_charm_min_6 = 2131624218;

  @DrawableRes
  public static final int comnearby_app_ic_charm_min_7 = 2131624219;

  /**
   * comnearby_app_ic_cup (2131624260) and comnearby_app_ic_daily_prestige (2131624261) are
   * adjacent, then values jump to 2131624283 for the family authentication logo, leaving a gap of
   * 21 values with no constant in this class.
   */
  @DrawableRes
  public static final int comnearby_app_ic_cup = 2131624260;

  @DrawableRes
  public static final int comnearby_app_ic_daily_prestige = 2131624261;

  @DrawableRes
  public static final int comnearby_app_ic_family_authentication_logo = 2131624283;

  @DrawableRes
  public static final int comnearby_app_ic_family_be_like = 2131624285;

  /**
   * comnearby_app_ic_family_icon, _icon_1, _icon_2, _icon_3 and _icon_rect occupy 2131624287 to
   * 2131624291 in that order; the unsuffixed name sorts before _1, so _icon_1 is base + 1 from the
   * unsuffixed constant, not the first of the numbered run at offset 0.
   */
  @DrawableRes
  public static final int comnearby_app_ic_family_icon = 2131624287;

  @DrawableRes
  public static final int comnearby_app_ic_family_icon_1 = 2131624288;

  @DrawableRes
  public static final int comnearby_app_ic_family_icon_2 = 2131624289;

  @DrawableRes
  public static final int comnearby_app_ic_family_icon_3 = 2131624290;

  @DrawableRes
  public static final int comnearby_app_ic_family_icon_rect = 2131624291;

  @DrawableRes
  public static final int comnearby_app_ic_family_logo = 2131624295;

  /**
   * The level constants follow string order, not numeric order: _lv1 is 2131624296, _lv10 is
   * 2131624297, _lv2 is 2131624298 and _lv9 is 2131624305. Computing an id as _lv1 + (level − 1)
   * works for levels 1 to 1 only; level 2 would give 2131624297, which is _lv10, so a level lookup
   * needs an explicit table.
   */
  @DrawableRes
  public static final int comnearby_app_ic_family_lv1 = 2131624296;

  @DrawableRes
  public static final int comnearby_app_ic_family_lv10 = 2131624297;

  @DrawableRes
  public static final int comnearby_app_ic_family_lv2 = 2131624298;

  @DrawableRes
  public static final int comnearby_app_ic_family_lv3 = 2131624299;

  @DrawableRes
  public static final int comnearby_app_ic_family_lv4 = 2131624300;

  @DrawableRes
  public static final int comnearby_app_ic_family_lv5 = 2131624301;

  @DrawableRes
  public static final int comnearby_app_ic_family_lv6 = 2131624302;

  @DrawableRes
  public static final int comnearby_app_ic_family_lv7 = 2131624303;

  @DrawableRes
  public static final int comnearby_app_ic_family_lv8 = 2131624304;

  @DrawableRes
  public static final int comnearby_app_ic_family_lv9 = 2131624305;

  /**
   * The family status, task and voice room constants, _status_chat through _voice_room_msg_system,
   * are five consecutive values from 2131624309 to 2131624313; family_lv9 at 2131624305 is
   * followed by a gap of three before them.
   */
  @DrawableRes
  public static final int comnearby_app_ic_family_status_chat = 2131624309;

  @DrawableRes
  public static final int comnearby_app_ic_family_status_hot = 2131624310;

  @DrawableRes
  public static final int comnearby_app_ic_family_task_more = 2131624311;

  @DrawableRes
  public static final int comnearby_app_ic_family_voice_mic_empty = 2131624312;

  @DrawableRes
  public static final int comnearby_app_ic_family_voice_room_msg_system = 2131624313;

  @DrawableRes
  public static final int comnearby_app_ic_info_video_show = 2131624392;

  @DrawableRes
  public static final int comnearby_app_ic_info_voice_sign = 2131624393;

  @DrawableRes
  public static final int comnearby_app_ic_like_coin = 2131624400;

  @DrawableRes
  public static final int comnearby_app_ic_like_diamond = 2131624401;

  /**
   * The live microphone constants _down, _off, _on and _up hold 2131624402 to 2131624405, and
   * _live_sound_off and _on follow at 2131624406 and 2131624407. Within each on/off pair the _off
   * name sorts first, so _on is _off + 1 in both pairs here, for example 2131624403 and
   * 2131624404.
   */
  @DrawableRes
  public static final int comnearby_app_ic_live_mic_down = 2131624402;

  @DrawableRes
  public static final int comnearby_app_ic_live_mic_off = 2131624403;

  @DrawableRes
  public static final int comnearby_app_ic_live_mic_on = 2131624404;

  @DrawableRes
  public static final int comnearby_app_ic_live_mic_up = 2131624405;

  @DrawableRes
  public static final int comnearby_app_ic_live_sound_off = 2131624406;

  @DrawableRes
  public static final int comnearby_app_ic_live_sound_on = 2131624407;

  /**
   * comnearby_app_ic_message_bottom (2131624437) and comnearby_app_ic_mic_seat_muted (2131624464)
   * are 27 apart, and _more_bottom_white then jumps to 2131624563; these gaps mean this class
   * lists only some of the identifiers in the range it spans.
   */
  @DrawableRes
  public static final int comnearby_app_ic_message_bottom = 2131624437;

  @DrawableRes
  public static final int comnearby_app_ic_mic_seat_muted = 2131624464;

  @DrawableRes
  public static final int comnearby_app_ic_more_bottom_white = 2131624563;

  @DrawableRes
  public static final int comnearby_app_ic_more_lock = 2131624564;

  @DrawableRes
  public static final int comnearby_app_ic_nearby_swipe = 2131624583;

  @DrawableRes
  public static final int comnearby_app_ic_pause_voice_sign = 2131624590;

  /**
   * comnearby_app_ic_pay_ali (2131624591) and comnearby_app_ic_pay_wchat (2131624594) are three
   * apart, with no constant here for 2131624592 or 2131624593, so the two payment constants cannot
   * be derived from each other by a fixed step of one.
   */
  @DrawableRes
  public static final int comnearby_app_ic_pay_ali = 2131624591;

  @DrawableRes
  public static final int comnearby_app_ic_pay_wchat = 2131624594;

  /**
   * comnearby_app_ic_play_voice is 2131624600, and the _play_voice_sign run follows: the
   * unsuffixed _sign at 2131624601, then _sign2 to _sign5 at 2131624602 to 2131624605. The first
   * member of that run has no digit, and _play_voice_white comes right after at 2131624606.
   */
  @DrawableRes
  public static final int comnearby_app_ic_play_voice = 2131624600;

  @DrawableRes
  public static final int comnearby_app_ic_play_voice_sign = 2131624601;

  @DrawableRes
  public static final int comnearby_app_ic_play_voice_sign2 = 2131624602;

  @DrawableRes
  public static final int comnearby_app_ic_play_voice_sign3 = 2131624603;

  @DrawableRes
  public static final int comnearby_app_ic_play_voice_sign4 = 2131624604;

  @DrawableRes
  public static final int comnearby_app_ic_play_voice_sign5 = 2131624605;

  @DrawableRes
  public static final int comnearby_app_ic_play_voice_white = 2131624606;

  @DrawableRes
  public static final int comnearby_app_ic_progress_point = 2131624607;

  @DrawableRes
  public static final int comnearby_app_ic_question_mark_black = 2131624612;

  @DrawableRes
  public static final int comnearby_app_ic_seekbar_bg = 2131624640;

  @DrawableRes
  public static final int comnearby_app_ic_select_icon_blue = 2131624641;

  @DrawableRes
  public static final int comnearby_app_ic_sweet_space_guidance = 2131624690;

  /**
   * The three toast constants, _error, _loading and _success, are consecutive at 2131624698,
   * 2131624699 and 2131624700, ordered by name; a state-to-id mapping must name each constant,
   * since the values carry no state order beyond the alphabet.
   */
  @DrawableRes
  public static final int comnearby_app_ic_toast_error = 2131624698;

  @DrawableRes
  public static final int comnearby_app_ic_toast_loading = 2131624699;

  @DrawableRes
  public static final int comnearby_app_ic_toast_success = 2131624700;

  /**
   * comnearby_app_ic_treasure_max_0 to _max_7 span 2131624712 to 2131624719, the same eight-member
   * layout as the charm group above; for example _max_5 is 2131624712 + 5 = 2131624717. The _min_
   * run begins at the next value.
   */
  @DrawableRes
  public static final int comnearby_app_ic_treasure_max_0 = 2131624712;

  @DrawableRes
  public static final int comnearby_app_ic_treasure_max_1 = 2131624713;

  @DrawableRes
  public static final int comnearby_app_ic_treasure_max_2 = 2131624714;

  @DrawableRes
  public static final int comnearby_app_ic_treasure_max_3 = 2131624715;

  @DrawableRes
  public static final int comnearby_app_ic_treasure_max_4 = 2131624716;

  @DrawableRes
  public static final int comnearby_app_ic_treasure_max_5 = 2131624717;

  @DrawableRes
  public static final int comnearby_app_ic_treasure_max_6 = 2131624718;

  @DrawableRes
  public static final int comnearby_app_ic_treasure_max_7 = 2131624719;

  /**
   * comnearby_app_ic_treasure_min_0 to _min_7 span 2131624720 to 2131624727, so _min_0 is _max_0 +
   * 8. That offset of 8 matches the charm group (2131624212 − 2131624204), but only because both
   * groups have exactly eight members each.
   */
  @DrawableRes
  public static final int comnearby_app_ic_treasure_min_0 = 2131624720;

  @DrawableRes
  public static final int comnearby_app_ic_treasure_min_1 = 2131624721;

  @DrawableRes
  public static final int comnearby_app_ic_treasure_min_2 = 2131624722;

  @DrawableRes
  public static final int comnearby_app_ic_treasure_min_3 = 2131624723;

  @DrawableRes
  public static final int comnearby_app_ic_treasure_min_4 = 2131624724;

  @DrawableRes
  public static final int comnearby_app_ic_treasure_min_5 = 2131624725;

  @DrawableRes
  public static final int comnearby_app_ic_treasure_min_6 = 2131624726;

  @DrawableRes
  public static final int comnearby_app_ic_treasure_min_7 = 2131624727;

  /**
   * The voice live list constants come as _black_sign1 to _black_sign4 at 2131624805 to
   * 2131624808, then _white_sign1 to _white_sign4 at 2131624809 to 2131624812. With matching
   * suffix numbers, a white value is its black counterpart plus 4, for example sign2: 2131624806
   * and 2131624810.
   */
  @DrawableRes
  public static final int comnearby_app_ic_voice_live_list_black_sign1 = 2131624805;

  @DrawableRes
  public static final int comnearby_app_ic_voice_live_list_black_sign2 = 2131624806;

  @DrawableRes
  public static final int comnearby_app_ic_voice_live_list_black_sign3 = 2131624807;

  @DrawableRes
  public static final int comnearby_app_ic_voice_live_list_black_sign4 = 2131624808;

  @DrawableRes
  public static final int comnearby_app_ic_voice_live_list_white_sign1 = 2131624809;

  @DrawableRes
  public static final int comnearby_app_ic_voice_live_list_white_sign2 = 2131624810;

  @DrawableRes
  public static final int comnearby_app_ic_voice_live_list_white_sign3 = 2131624811;

  @DrawableRes
  public static final int comnearby_app_ic_voice_live_list_white_sign4 = 2131624812;

  /**
   * comnearby_app_ic_voice_live_sign is 2131624813 and _sign2 to _sign5 are 2131624814 to
   * 2131624817, following the white list run directly; as with _play_voice_sign, the first member
   * has no digit suffix.
   */
  @DrawableRes
  public static final int comnearby_app_ic_voice_live_sign = 2131624813;

  @DrawableRes
  public static final int comnearby_app_ic_voice_live_sign2 = 2131624814;

  @DrawableRes
  public static final int comnearby_app_ic_voice_live_sign3 = 2131624815;

  @DrawableRes
  public static final int comnearby_app_ic_voice_live_sign4 = 2131624816;

  @DrawableRes
  public static final int comnearby_app_ic_voice_live_sign5 = 2131624817;

  @DrawableRes
  public static final int comnearby_app_ic_wish_gift = 2131624830;

  @DrawableRes
  public static final int comnearby_app_ic_wish_num_select = 2131624831;

  @DrawableRes
  public static final int comnearby_app_ic_wish_position = 2131624832;

  /**
   * The two _login_foreground_bdxy constants are 2131624858 and 2131624859; the suffix names are
   * used as they stand, and the variant with 2 is simply the next value in name order.
   */
  @DrawableRes
  public static final int comnearby_app_login_foreground_bdxy = 2131624858;

  @DrawableRes
  public static final int comnearby_app_login_foreground_bdxy2 = 2131624859;

  @DrawableRes
  public static final int comnearby_app_voice_like_bg = 2131624929;

  /**
   * comnearby_base_fate_boy_entrance_icon (2131624966) is a different constant from
   * comnearby_lib_fate_boy_entrance_icon (2131625497); the two share a suffix but not a value, so
   * replacing one with the other changes which resource is loaded.
   */
  @DrawableRes
  public static final int comnearby_base_fate_boy_entrance_icon = 2131624966;

  /**
   * The base back constants _golden and _white, then _check, hold 2131624967 to 2131624969,
   * continuing directly from the base fate constant at 2131624966.
   */
  @DrawableRes
  public static final int comnearby_base_ic_back_golden = 2131624967;

  @DrawableRes
  public static final int comnearby_base_ic_back_white = 2131624968;

  @DrawableRes
  public static final int comnearby_base_ic_check = 2131624969;

  /**
   * comnearby_base_ic_close_black is 2131624970 and _close_gery is 2131624971; the spelling gery
   * is as it stands in the name, and callers must use it exactly. No constant here holds
   * 2131624972.
   */
  @DrawableRes
  public static final int comnearby_base_ic_close_black = 2131624970;

  @DrawableRes
  public static final int comnearby_base_ic_close_gery = 2131624971;

  /**
   * The _close_main_color variants run _ui10 2131624973, _ui12 2131624974, _ui7 2131624975, _ui9
   * 2131624976 and _ui_bdxy 2131624977, again in string order, so _ui7 comes after _ui12; there is
   * no _ui11 variant in this group.
   */
  @DrawableRes
  public static final int comnearby_base_ic_close_main_color_ui10 = 2131624973;

  @DrawableRes
  public static final int comnearby_base_ic_close_main_color_ui12 = 2131624974;

  @DrawableRes
  public static final int comnearby_base_ic_close_main_color_ui7 = 2131624975;

  @DrawableRes
  public static final int comnearby_base_ic_close_main_color_ui9 = 2131624976;

  @DrawableRes
  public static final int comnearby_base_ic_close_main_color_ui_bdxy = 2131624977;

  /**
   * comnearby_base_ic_close_min, _min2, _min3 and _min4 take 2131624979 to 2131624982; 2131624978
   * between them and _ui_bdxy has no constant here.
   */
  @DrawableRes
  public static final int comnearby_base_ic_close_min = 2131624979;

  @DrawableRes
  public static final int comnearby_base_ic_close_min2 = 2131624980;

  @DrawableRes
  public static final int comnearby_base_ic_close_min3 = 2131624981;

  @DrawableRes
  public static final int comnearby_base_ic_close_min4 = 2131624982;

  @DrawableRes
  public static final int comnearby_base_ic_family_voice_live_black = 2131624983;

  @DrawableRes
  public static final int comnearby_base_ic_family_voice_live_white = 2131624984;

  /**
   * Three separate groups share the _gift_num_more_down/_up suffix: base at 2131624985 and
   * 2131624986, chat at 2131625147 and 2131625148 with an extra _up_black at 2131625149, and the
   * plain comnearby_ic_ pair at 2131625311 and 2131625312. Each is its own value.
   */
  @DrawableRes
  public static final int comnearby_base_ic_gift_num_more_down = 2131624985;

  @DrawableRes
  public static final int comnearby_base_ic_gift_num_more_up = 2131624986;

  /**
   * The base heart constants run _liked 2131624987, _liked_small 2131624988, _unlike 2131624989
   * and _unlike_small 2131624990. Toggling between liked and unlike is a step of two in these
   * numbers, not one, because the _small variants sit between them.
   */
  @DrawableRes
  public static final int comnearby_base_ic_heart_liked = 2131624987;

  @DrawableRes
  public static final int comnearby_base_ic_heart_liked_small = 2131624988;

  @DrawableRes
  public static final int comnearby_base_ic_heart_unlike = 2131624989;

  @DrawableRes
  public static final int comnearby_base_ic_heart_unlike_small = 2131624990;

  @DrawableRes
  public static final int comnearby_base_ic_stranger_msg = 2131624991;

  @DrawableRes
  public static final int comnearby_base_lib_ic_more_pink = 2131624992;

  @DrawableRes
  public static final int comnearby_base_lib_ic_more_red = 2131624993;

  /**
   * comnearby_bg_chat_fjznya (2131624997) and comnearby_bg_chat_lele (2131624998) are adjacent;
   * their suffixes are used as they stand, and the same suffixes recur in later bg groups with
   * different values.
   */
  @DrawableRes
  public static final int comnearby_bg_chat_fjznya = 2131624997;

  @DrawableRes
  public static final int comnearby_bg_chat_lele = 2131624998;

  /**
   * The bg_common constants are not contiguous: _bdxy 2131624999, _daily_reward 2131625000,
   * _edit_label 2131625002, _fjcl 2131625003, _fjsl 2131625005, _hxl 2131625006, _lele 2131625007,
   * _my 2131625011 and _tccl2 2131625013, with no constants here for the skipped values.
   */
  @DrawableRes
  public static final int comnearby_bg_common_bdxy = 2131624999;

  @DrawableRes
  public static final int comnearby_bg_common_daily_reward = 2131625000;

  @DrawableRes
  public static final int comnearby_bg_common_edit_label = 2131625002;

  @DrawableRes
  public static final int comnearby_bg_common_fjcl = 2131625003;

  @DrawableRes
  public static final int comnearby_bg_common_fjsl = 2131625005;

  @DrawableRes
  public static final int comnearby_bg_common_hxl = 2131625006;

  @DrawableRes
  public static final int comnearby_bg_common_lele = 2131625007;

  @DrawableRes
  public static final int comnearby_bg_common_my = 2131625011;

  @DrawableRes
  public static final int comnearby_bg_common_tccl2 = 2131625013;

  @DrawableRes
  public static final int comnearby_bg_dynamic_fjcl = 2131625015;

  @DrawableRes
  public static final int comnearby_bg_dynamic_fjznya = 2131625016;

  /**
   * comnearby_bg_family_float_live (2131625019) and its _small variant (2131625020) are adjacent;
   * the _small name sorts after the base name, so the small form is base + 1 here.
   */
  @DrawableRes
  public static final int comnearby_bg_family_float_live = 2131625019;

  @DrawableRes
  public static final int comnearby_bg_family_float_live_small = 2131625020;

  @DrawableRes
  public static final int comnearby_bg_family_notice = 2131625026;

  @DrawableRes
  public static final int comnearby_bg_fjcl_home_top = 2131625028;

  @DrawableRes
  public static final int comnearby_bg_fjznya_entertainment_top = 2131625029;

  @DrawableRes
  public static final int comnearby_bg_fjznya_home_top = 2131625030;

  @DrawableRes
  public static final int comnearby_bg_lele_dynamic_top = 2131625035;

  @DrawableRes
  public static final int comnearby_bg_lele_entertainment_top = 2131625036;

  @DrawableRes
  public static final int comnearby_bg_lele_home_top = 2131625037;

  @DrawableRes
  public static final int comnearby_bg_login_top_fjsl = 2131625040;

  /**
   * The bg ui home constants run _ui11_home_top 2131625049, then three _ui12 entries (_dynamic_top
   * 2131625050, _home_top 2131625051, _mine_top 2131625052), then _ui6, _ui7 and _ui9 home tops at
   * 2131625053 to 2131625055, with _ui_chat_top last at 2131625056.
   */
  @DrawableRes
  public static final int comnearby_bg_ui11_home_top = 2131625049;

  @DrawableRes
  public static final int comnearby_bg_ui12_dynamic_top = 2131625050;

  @DrawableRes
  public static final int comnearby_bg_ui12_home_top = 2131625051;

  @DrawableRes
  public static final int comnearby_bg_ui12_mine_top = 2131625052;

  @DrawableRes
  public static final int comnearby_bg_ui6_home_top = 2131625053;

  @DrawableRes
  public static final int comnearby_bg_ui7_home_top = 2131625054;

  @DrawableRes
  public static final int comnearby_bg_ui9_home_top = 2131625055;

  @DrawableRes
  public static final int comnearby_bg_ui_chat_top = 2131625056;

  /**
   * The call records constants _missed_icon, _missed_my_icon and _pass_icon hold 2131625064 to
   * 2131625066; _missed_my sorts after _missed because the shorter name is a prefix of the longer.
   */
  @DrawableRes
  public static final int comnearby_call_records_missed_icon = 2131625064;

  @DrawableRes
  public static final int comnearby_call_records_missed_my_icon = 2131625065;

  @DrawableRes
  public static final int comnearby_call_records_pass_icon = 2131625066;

  /**
   * The card icon constants come in plain and _un pairs, but not adjacently throughout: _phone
   * 2131625067 and _phone_un 2131625068 pair up, while _real 2131625069, _real2 2131625070,
   * _real2_un 2131625071 and _real_un 2131625072 interleave, because '2' sorts before '_'.
   */
  @DrawableRes
  public static final int comnearby_card_icon_phone = 2131625067;

  @DrawableRes
  public static final int comnearby_card_icon_phone_un = 2131625068;

  @DrawableRes
  public static final int comnearby_card_icon_real = 2131625069;

  @DrawableRes
  public static final int comnearby_card_icon_real2 = 2131625070;

  @DrawableRes
  public static final int comnearby_card_icon_real2_un = 2131625071;

  @DrawableRes
  public static final int comnearby_card_icon_real_un = 2131625072;

  @DrawableRes
  public static final int comnearby_chat_anime_voice_pause_white = 2131625073;

  /**
   * The chat red packet constants here, _dialog_family_red_packet at 2131625074 and the
   * _red_packet_bottom, _open and _top backgrounds at 2131625077 to 2131625079, are split by the
   * two intimacy love constants at 2131625075 and 2131625076.
   */
  @DrawableRes
  public static final int comnearby_chat_bg_dialog_family_red_packet = 2131625074;

  @DrawableRes
  public static final int comnearby_chat_bg_intimacy_love_im = 2131625075;

  @DrawableRes
  public static final int comnearby_chat_bg_intimacy_love_min = 2131625076;

  @DrawableRes
  public static final int comnearby_chat_bg_red_packet_bottom = 2131625077;

  @DrawableRes
  public static final int comnearby_chat_bg_red_packet_open = 2131625078;

  @DrawableRes
  public static final int comnearby_chat_bg_red_packet_top = 2131625079;

  /**
   * comnearby_chat_bg_sweet_space and its _call, _love, _on, _right and _top variants occupy
   * 2131625080 to 2131625085, with the unsuffixed name first at 2131625080.
   */
  @DrawableRes
  public static final int comnearby_chat_bg_sweet_space = 2131625080;

  @DrawableRes
  public static final int comnearby_chat_bg_sweet_space_call = 2131625081;

  @DrawableRes
  public static final int comnearby_chat_bg_sweet_space_love = 2131625082;

  @DrawableRes
  public static final int comnearby_chat_bg_sweet_space_on = 2131625083;

  @DrawableRes
  public static final int comnearby_chat_bg_sweet_space_right = 2131625084;

  @DrawableRes
  public static final int comnearby_chat_bg_sweet_space_top = 2131625085;

  @DrawableRes
  public static final int comnearby_chat_bg_wish_dialog = 2131625086;

  @DrawableRes
  public static final int comnearby_chat_card_dynamic_video_icon = 2131625087;

  @DrawableRes
  public static final int comnearby_chat_card_ident_icon = 2131625088;

  @DrawableRes
  public static final int comnearby_chat_card_like_icon = 2131625089;

  @DrawableRes
  public static final int comnearby_chat_card_location_icon = 2131625090;

  @DrawableRes
  public static final int comnearby_chat_card_pic_icon = 2131625091;

  @DrawableRes
  public static final int comnearby_chat_emj_ic = 2131625092;

  /**
   * Two similarly named triples exist: _family_empty_contribute_first/_second/_third at 2131625093
   * to 2131625095, and _family_task_contribution_first/_second/_third at 2131625101 to 2131625103;
   * the names differ in contribute versus contribution, so each triple must be referenced by its
   * exact spelling.
   */
  @DrawableRes
  public static final int comnearby_chat_family_empty_contribute_first = 2131625093;

  @DrawableRes
  public static final int comnearby_chat_family_empty_contribute_second = 2131625094;

  @DrawableRes
  public static final int comnearby_chat_family_empty_contribute_third = 2131625095;

  /**
   * The family online _collapse (2131625096) and _expand (2131625097) constants are adjacent, so
   * an expand/collapse toggle switches between these two values.
   */
  @DrawableRes
  public static final int comnearby_chat_family_online_collapse = 2131625096;

  @DrawableRes
  public static final int comnearby_chat_family_online_expand = 2131625097;

  /**
   * The family task arrows are _arrow_bottom 2131625098, _arrow_up 2131625099 and _arrow_up_gery
   * 2131625100; the grey up form is a separate constant, not a tint of the plain one.
   */
  @DrawableRes
  public static final int comnearby_chat_family_task_arrow_bottom = 2131625098;

  @DrawableRes
  public static final int comnearby_chat_family_task_arrow_up = 2131625099;

  @DrawableRes
  public static final int comnearby_chat_family_task_arrow_up_gery = 2131625100;

  @DrawableRes
  public static final int comnearby_chat_family_task_contribution_first = 2131625101;

  @DrawableRes
  public static final int comnearby_chat_family_task_contribution_second = 2131625102;

  @DrawableRes
  public static final int comnearby_chat_family_task_contribution_third = 2131625103;

  @DrawableRes
  public static final int comnearby_chat_family_task_light = 2131625104;

  @DrawableRes
  public static final int comnearby_chat_family_task_more_gery = 2131625105;

  @DrawableRes
  public static final int comnearby_chat_gif_ic = 2131625106;

  @DrawableRes
  public static final int comnearby_chat_ic_activity_close = 2131625107;

  /**
   * comnearby_chat_ic_camera_change, _change_again and _change_min hold 2131625108 to 2131625110;
   * the exchange camera pair later, _exchange_camera and _exchange_camera_min at 2131625115 and
   * 2131625116, is a different set.
   */
  @DrawableRes
  public static final int comnearby_chat_ic_camera_change = 2131625108;

  @DrawableRes
  public static final int comnearby_chat_ic_camera_change_again = 2131625109;

  @DrawableRes
  public static final int comnearby_chat_ic_camera_change_min = 2131625110;

  @DrawableRes
  public static final int comnearby_chat_ic_close_replay = 2131625111;

  @DrawableRes
  public static final int comnearby_chat_ic_close_white = 2131625112;

  @DrawableRes
  public static final int comnearby_chat_ic_collect_tips = 2131625113;

  @DrawableRes
  public static final int comnearby_chat_ic_exchange_back = 2131625114;

  @DrawableRes
  public static final int comnearby_chat_ic_exchange_camera = 2131625115;

  @DrawableRes
  public static final int comnearby_chat_ic_exchange_camera_min = 2131625116;

  @DrawableRes
  public static final int comnearby_chat_ic_exchange_pic = 2131625117;

  @DrawableRes
  public static final int comnearby_chat_ic_face_collect = 2131625118;

  @DrawableRes
  public static final int comnearby_chat_ic_face_search = 2131625119;

  @DrawableRes
  public static final int comnearby_chat_ic_family_base_beautiful = 2131625120;

  @DrawableRes
  public static final int comnearby_chat_ic_family_base_empty = 2131625121;

  @DrawableRes
  public static final int comnearby_chat_ic_family_base_gift_wall = 2131625122;

  @DrawableRes
  public static final int comnearby_chat_ic_family_challenge = 2131625123;

  @DrawableRes
  public static final int comnearby_chat_ic_family_contribution = 2131625124;

  /**
   * The dice constants _family_dice_1 to _family_dice_6 are consecutive from 2131625125 to
   * 2131625130, so face n maps to 2131625124 + n for n in 1 to 6; n = 7 would land on
   * _finger_guessing_1 at 2131625131.
   */
  @DrawableRes
  public static final int comnearby_chat_ic_family_dice_1 = 2131625125;

  @DrawableRes
  public static final int comnearby_chat_ic_family_dice_2 = 2131625126;

  @DrawableRes
  public static final int comnearby_chat_ic_family_dice_3 = 2131625127;

  @DrawableRes
  public static final int comnearby_chat_ic_family_dice_4 = 2131625128;

  @DrawableRes
  public static final int comnearby_chat_ic_family_dice_5 = 2131625129;

  @DrawableRes
  public static final int comnearby_chat_ic_family_dice_6 = 2131625130;

  /**
   * _family_finger_guessing_1 to _3 hold 2131625131 to 2131625133 directly after dice 6; the
   * _family_more_icon1 to _icon4 run continues at 2131625134 to 2131625137, with no digit
   * separator before the numbers.
   */
  @DrawableRes
  public static final int comnearby_chat_ic_family_finger_guessing_1 = 2131625131;

  @DrawableRes
  public static final int comnearby_chat_ic_family_finger_guessing_2 = 2131625132;

  @DrawableRes
  public static final int comnearby_chat_ic_family_finger_guessing_3 = 2131625133;

  @DrawableRes
  public static final int comnearby_chat_ic_family_more_icon1 = 2131625134;

  @DrawableRes
  public static final int comnearby_chat_ic_family_more_icon2 = 2131625135;

  @DrawableRes
  public static final int comnearby_chat_ic_family_more_icon3 = 2131625136;

  @DrawableRes
  public static final int comnearby_chat_ic_family_more_icon4 = 2131625137;

  @DrawableRes
  public static final int comnearby_chat_ic_family_task = 2131625138;

  @DrawableRes
  public static final int comnearby_chat_ic_family_task_coin = 2131625139;

  @DrawableRes
  public static final int comnearby_chat_ic_family_top_icon = 2131625140;

  /**
   * comnearby_chat_ic_family_top_icon, _top_no and _top_yes are 2131625140, 2131625141 and
   * 2131625142; a boolean choice between _top_no and _top_yes differs by one here only because no
   * sorts before yes.
   */
  @DrawableRes
  public static final int comnearby_chat_ic_family_top_no = 2131625141;

  @DrawableRes
  public static final int comnearby_chat_ic_family_top_yes = 2131625142;

  @DrawableRes
  public static final int comnearby_chat_ic_family_user_join_bg = 2131625143;

  /**
   * The _gfit_wish spelling (2131625144, and _gfit_wish2 at 2131625145) is used as it stands and
   * differs from comnearby_chat_ic_gift_wish_title at 2131625152 and comnearby_chat_ic_wish_title
   * at 2131625195; these are four distinct values.
   */
  @DrawableRes
  public static final int comnearby_chat_ic_gfit_wish = 2131625144;

  @DrawableRes
  public static final int comnearby_chat_ic_gfit_wish2 = 2131625145;

  @DrawableRes
  public static final int comnearby_chat_ic_gift_more = 2131625146;

  @DrawableRes
  public static final int comnearby_chat_ic_gift_num_more_down = 2131625147;

  @DrawableRes
  public static final int comnearby_chat_ic_gift_num_more_up = 2131625148;

  @DrawableRes
  public static final int comnearby_chat_ic_gift_num_more_up_black = 2131625149;

  @DrawableRes
  public static final int comnearby_chat_ic_gift_pay_more = 2131625150;

  @DrawableRes
  public static final int comnearby_chat_ic_gift_vip_tag = 2131625151;

  @DrawableRes
  public static final int comnearby_chat_ic_gift_wish_title = 2131625152;

  @DrawableRes
  public static final int comnearby_chat_ic_giftintimate = 2131625153;

  /**
   * The im more menu constants run _im_more_menu 2131625154, _single 2131625155 and _single_close
   * 2131625156; the close form is a separate resource from its open form.
   */
  @DrawableRes
  public static final int comnearby_chat_ic_im_more_menu = 2131625154;

  @DrawableRes
  public static final int comnearby_chat_ic_im_more_menu_single = 2131625155;

  @DrawableRes
  public static final int comnearby_chat_ic_im_more_menu_single_close = 2131625156;

  @DrawableRes
  public static final int comnearby_chat_ic_im_red_packet = 2131625157;

  @DrawableRes
  public static final int comnearby_chat_ic_image = 2131625158;

  @DrawableRes
  public static final int comnearby_chat_ic_image_ic_back = 2131625159;

  @DrawableRes
  public static final int comnearby_chat_ic_image_ic_send = 2131625160;

  @DrawableRes
  public static final int comnearby_chat_ic_image_random = 2131625161;

  @DrawableRes
  public static final int comnearby_chat_ic_image_shoot = 2131625162;

  @DrawableRes
  public static final int comnearby_chat_ic_intimacy_avatar_bg = 2131625163;

  @DrawableRes
  public static final int comnearby_chat_ic_intimacy_guard = 2131625164;

  @DrawableRes
  public static final int comnearby_chat_ic_intimacy_ic = 2131625165;

  @DrawableRes
  public static final int comnearby_chat_ic_intimacy_love_big = 2131625166;

  @DrawableRes
  public static final int comnearby_chat_ic_memorial_wall = 2131625167;

  @DrawableRes
  public static final int comnearby_chat_ic_memorial_wall2 = 2131625168;

  @DrawableRes
  public static final int comnearby_chat_ic_more = 2131625169;

  @DrawableRes
  public static final int comnearby_chat_ic_no_prop_data = 2131625170;

  /**
   * The message option constants _add_emotion, _copy, _down, _recall, _reply and _report are six
   * consecutive values from 2131625171 to 2131625176, ordered alphabetically, not in any menu
   * order.
   */
  @DrawableRes
  public static final int comnearby_chat_ic_option_add_emotion = 2131625171;

  @DrawableRes
  public static final int comnearby_chat_ic_option_copy = 2131625172;

  @DrawableRes
  public static final int comnearby_chat_ic_option_down = 2131625173;

  @DrawableRes
  public static final int comnearby_chat_ic_option_recall = 2131625174;

  @DrawableRes
  public static final int comnearby_chat_ic_option_reply = 2131625175;

  @DrawableRes
  public static final int comnearby_chat_ic_option_report = 2131625176;

  /**
   * The red packet icon constants _max, _min and _large hold 2131625177 to 2131625179, while
   * comnearby_chat_ic_im_red_packet at 2131625157 and comnearby_lib_red_pkg_icon at 2131625670 are
   * further, unrelated values.
   */
  @DrawableRes
  public static final int comnearby_chat_ic_red_packet_icon_max = 2131625177;

  @DrawableRes
  public static final int comnearby_chat_ic_red_packet_icon_min = 2131625178;

  @DrawableRes
  public static final int comnearby_chat_ic_red_packet_large = 2131625179;

  @DrawableRes
  public static final int comnearby_chat_ic_sweet_space = 2131625180;

  @DrawableRes
  public static final int comnearby_chat_ic_sweet_space_award_dot_1 = 2131625181;

  @DrawableRes
  public static final int comnearby_chat_ic_sweet_space_award_icon_1 = 2131625182;

  @DrawableRes
  public static final int comnearby_chat_ic_sweet_space_back = 2131625183;

  @DrawableRes
  public static final int comnearby_chat_ic_sweet_space_q = 2131625184;

  /**
   * comnearby_chat_ic_tips_icon_1 through _7 are consecutive from 2131625185 to 2131625191, so tip
   * n maps to 2131625184 + n for n in 1 to 7; n = 8 would give _treasure_box at 2131625192.
   */
  @DrawableRes
  public static final int comnearby_chat_ic_tips_icon_1 = 2131625185;

  @DrawableRes
  public static final int comnearby_chat_ic_tips_icon_2 = 2131625186;

  @DrawableRes
  public static final int comnearby_chat_ic_tips_icon_3 = 2131625187;

  @DrawableRes
  public static final int comnearby_chat_ic_tips_icon_4 = 2131625188;

  @DrawableRes
  public static final int comnearby_chat_ic_tips_icon_5 = 2131625189;

  @DrawableRes
  public static final int comnearby_chat_ic_tips_icon_6 = 2131625190;

  @DrawableRes
  public static final int comnearby_chat_ic_tips_icon_7 = 2131625191;

  @DrawableRes
  public static final int comnearby_chat_ic_treasure_box = 2131625192;

  @DrawableRes
  public static final int comnearby_chat_ic_treasure_box_center = 2131625193;

  @DrawableRes
  public static final int comnearby_chat_ic_user_info_item = 2131625194;

  @DrawableRes
  public static final int comnearby_chat_ic_wish_title = 2131625195;

  @DrawableRes
  public static final int comnearby_chat_icon_play_voice_white = 2131625196;

  @DrawableRes
  public static final int comnearby_chat_icon_tip_topic = 2131625197;

  @DrawableRes
  public static final int comnearby_chat_intimacy_icon_black = 2131625198;

  @DrawableRes
  public static final int comnearby_chat_intimacy_icon_red = 2131625199;

  /**
   * As with the family levels, intimacy levels sort as strings: _lv_1 is 2131625200, _lv_10 is
   * 2131625201, _lv_2 is 2131625202 and _lv_9 is 2131625209. Level 10 therefore sits at offset 1
   * from level 1, and code mapping a level to one of these must name each constant.
   */
  @DrawableRes
  public static final int comnearby_chat_intimacy_lv_1 = 2131625200;

  @DrawableRes
  public static final int comnearby_chat_intimacy_lv_10 = 2131625201;

  @DrawableRes
  public static final int comnearby_chat_intimacy_lv_2 = 2131625202;

  @DrawableRes
  public static final int comnearby_chat_intimacy_lv_3 = 2131625203;

  @DrawableRes
  public static final int comnearby_chat_intimacy_lv_4 = 2131625204;

  @DrawableRes
  public static final int comnearby_chat_intimacy_lv_5 = 2131625205;

  @DrawableRes
  public static final int comnearby_chat_intimacy_lv_6 = 2131625206;

  @DrawableRes
  public static final int comnearby_chat_intimacy_lv_7 = 2131625207;

  @DrawableRes
  public static final int comnearby_chat_intimacy_lv_8 = 2131625208;

  @DrawableRes
  public static final int comnearby_chat_intimacy_lv_9 = 2131625209;

  /**
   * comnearby_chat_page_black_back_icon is 2131625211; 2131625210, between it and _intimacy_lv_9,
   * has no constant here. The matching white back icon appears much later at 2131625248.
   */
  @DrawableRes
  public static final int comnearby_chat_page_black_back_icon = 2131625211;

  @DrawableRes
  public static final int comnearby_chat_page_bottom_icon_gift = 2131625212;

  @DrawableRes
  public static final int comnearby_chat_page_bottom_icon_image = 2131625213;

  @DrawableRes
  public static final int comnearby_chat_page_bottom_icon_video = 2131625214;

  @DrawableRes
  public static final int comnearby_chat_page_bottom_keyboard_icon = 2131625215;

  /**
   * _chat_page_bottom_smile_ic (2131625216) and _smile_icon (2131625217) are two distinct
   * constants whose names differ only by the trailing on; the tccl_ group repeats the same pair at
   * 2131625861 and 2131625862.
   */
  @DrawableRes
  public static final int comnearby_chat_page_bottom_smile_ic = 2131625216;

  @DrawableRes
  public static final int comnearby_chat_page_bottom_smile_icon = 2131625217;

  @DrawableRes
  public static final int comnearby_chat_page_bottom_voice_icon = 2131625218;

  @DrawableRes
  public static final int comnearby_chat_page_gift_bg = 2131625219;

  @DrawableRes
  public static final int comnearby_chat_page_gift_bg_left = 2131625220;

  @DrawableRes
  public static final int comnearby_chat_page_gift_bg_right = 2131625221;

  @DrawableRes
  public static final int comnearby_chat_page_gift_intimacy_icon = 2131625222;

  @DrawableRes
  public static final int comnearby_chat_page_guard_gold_icon = 2131625223;

  /**
   * The guard level constants spell numbers as words, so string order gives _eight 2131625224,
   * _five 2131625225, _four 2131625226, _icon 2131625227, _nine 2131625228, _one 2131625229,
   * _seven 2131625230, _six 2131625231, _three 2131625232 and _two 2131625233. No arithmetic on
   * the level recovers these; _icon even sits among them.
   */
  @DrawableRes
  public static final int comnearby_chat_page_guard_lv_eight = 2131625224;

  @DrawableRes
  public static final int comnearby_chat_page_guard_lv_five = 2131625225;

  @DrawableRes
  public static final int comnearby_chat_page_guard_lv_four = 2131625226;

  @DrawableRes
  public static final int comnearby_chat_page_guard_lv_icon = 2131625227;

  @DrawableRes
  public static final int comnearby_chat_page_guard_lv_nine = 2131625228;

  @DrawableRes
  public static final int comnearby_chat_page_guard_lv_one = 2131625229;

  @DrawableRes
  public static final int comnearby_chat_page_guard_lv_seven = 2131625230;

  @DrawableRes
  public static final int comnearby_chat_page_guard_lv_six = 2131625231;

  @DrawableRes
  public static final int comnearby_chat_page_guard_lv_three = 2131625232;

  @DrawableRes
  public static final int comnearby_chat_page_guard_lv_two = 2131625233;

  @DrawableRes
  public static final int comnearby_chat_page_icon_family_task = 2131625234;

  /**
   * The intimacy_2 constants _bg, _current, _love, _open_lock and _open_un_lock hold 2131625235 to
   * 2131625239; the two lock names differ only by the un_ infix, so they are easy to confuse when
   * editing.
   */
  @DrawableRes
  public static final int comnearby_chat_page_intimacy_2_bg = 2131625235;

  @DrawableRes
  public static final int comnearby_chat_page_intimacy_2_current = 2131625236;

  @DrawableRes
  public static final int comnearby_chat_page_intimacy_2_love = 2131625237;

  @DrawableRes
  public static final int comnearby_chat_page_intimacy_2_open_lock = 2131625238;

  @DrawableRes
  public static final int comnearby_chat_page_intimacy_2_open_un_lock = 2131625239;

  @DrawableRes
  public static final int comnearby_chat_page_msg_send_fail_icon = 2131625240;

  @DrawableRes
  public static final int comnearby_chat_page_next_icon = 2131625241;

  /**
   * The voice play frames interleave left and right: for frame n from 1 to 3, _left is 2131625242
   * + 2 × (n − 1) and _right is that plus one. For n = 3 this gives 2131625246 and 2131625247,
   * matching the constants.
   */
  @DrawableRes
  public static final int comnearby_chat_page_voice_play_1_left = 2131625242;

  @DrawableRes
  public static final int comnearby_chat_page_voice_play_1_right = 2131625243;

  @DrawableRes
  public static final int comnearby_chat_page_voice_play_2_left = 2131625244;

  @DrawableRes
  public static final int comnearby_chat_page_voice_play_2_right = 2131625245;

  @DrawableRes
  public static final int comnearby_chat_page_voice_play_3_left = 2131625246;

  @DrawableRes
  public static final int comnearby_chat_page_voice_play_3_right = 2131625247;

  @DrawableRes
  public static final int comnearby_chat_page_white_back_icon = 2131625248;

  /**
   * The truth, user info, video and voice pairs each take two adjacent values: _truth left/right
   * 2131625249 and 2131625250, _user_info boy/girl 2131625251 and 2131625252, _video left/right
   * 2131625253 and 2131625254, _voice left/right 2131625255 and 2131625256.
   */
  @DrawableRes
  public static final int comnearby_chat_truth_icon_left = 2131625249;

  @DrawableRes
  public static final int comnearby_chat_truth_icon_right = 2131625250;

  @DrawableRes
  public static final int comnearby_chat_user_info_icon_boy = 2131625251;

  @DrawableRes
  public static final int comnearby_chat_user_info_icon_girl = 2131625252;

  @DrawableRes
  public static final int comnearby_chat_video_icon_left = 2131625253;

  @DrawableRes
  public static final int comnearby_chat_video_icon_right = 2131625254;

  @DrawableRes
  public static final int comnearby_chat_voice_icon_left = 2131625255;

  @DrawableRes
  public static final int comnearby_chat_voice_icon_right = 2131625256;

  /**
   * comnearby_face_delete (2131625262) and the three gift constants, _gift_chat_icon,
   * _gift_gift_icon and _gift_new at 2131625289 to 2131625291, are separated by a gap of 26
   * values.
   */
  @DrawableRes
  public static final int comnearby_face_delete = 2131625262;

  @DrawableRes
  public static final int comnearby_gift_chat_icon = 2131625289;

  @DrawableRes
  public static final int comnearby_gift_gift_icon = 2131625290;

  @DrawableRes
  public static final int comnearby_gift_new = 2131625291;

  @DrawableRes
  public static final int comnearby_ic_excellent_icon_ui8 = 2131625310;

  @DrawableRes
  public static final int comnearby_ic_gift_num_more_down = 2131625311;

  @DrawableRes
  public static final int comnearby_ic_gift_num_more_up = 2131625312;

  /**
   * comnearby_ic_volume_1 to _volume_8 are consecutive from 2131625322 to 2131625329, and
   * _volume_dialog_cancel follows at 2131625330. A level n from 1 to 8 maps to 2131625321 + n; n =
   * 9 would silently give the cancel resource.
   */
  @DrawableRes
  public static final int comnearby_ic_volume_1 = 2131625322;

  @DrawableRes
  public static final int comnearby_ic_volume_2 = 2131625323;

  @DrawableRes
  public static final int comnearby_ic_volume_3 = 2131625324;

  @DrawableRes
  public static final int comnearby_ic_volume_4 = 2131625325;

  @DrawableRes
  public static final int comnearby_ic_volume_5 = 2131625326;

  @DrawableRes
  public static final int comnearby_ic_volume_6 = 2131625327;

  @DrawableRes
  public static final int comnearby_ic_volume_7 = 2131625328;

  @DrawableRes
  public static final int comnearby_ic_volume_8 = 2131625329;

  @DrawableRes
  public static final int comnearby_ic_volume_dialog_cancel = 2131625330;

  @DrawableRes
  public static final int comnearby_icon_bag = 2131625331;

  @DrawableRes
  public static final int comnearby_icon_question = 2131625355;

  /**
   * The intimacy dialog icons alternate _red and _white for each kind: _gift
   * 2131625356/2131625357, _honour 2131625358/2131625359, _image 2131625360/2131625361, _msg
   * 2131625362/2131625363 and _phone 2131625364/2131625365. In each pair white is red + 1.
   */
  @DrawableRes
  public static final int comnearby_intimacy_dialog_icon_gift_red = 2131625356;

  @DrawableRes
  public static final int comnearby_intimacy_dialog_icon_gift_white = 2131625357;

  @DrawableRes
  public static final int comnearby_intimacy_dialog_icon_honour_red = 2131625358;

  @DrawableRes
  public static final int comnearby_intimacy_dialog_icon_honour_white = 2131625359;

  @DrawableRes
  public static final int comnearby_intimacy_dialog_icon_image_red = 2131625360;

  @DrawableRes
  public static final int comnearby_intimacy_dialog_icon_image_white = 2131625361;

  @DrawableRes
  public static final int comnearby_intimacy_dialog_icon_msg_red = 2131625362;

  @DrawableRes
  public static final int comnearby_intimacy_dialog_icon_msg_white = 2131625363;

  @DrawableRes
  public static final int comnearby_intimacy_dialog_icon_phone_red = 2131625364;

  @DrawableRes
  public static final int comnearby_intimacy_dialog_icon_phone_white = 2131625365;

  @DrawableRes
  public static final int comnearby_intimacy_raise_level_tips_icon = 2131625366;

  @DrawableRes
  public static final int comnearby_lib_accost_video_icon = 2131625368;

  /**
   * The anchor sex constants _man (2131625369) and _woman (2131625370) are adjacent; the later
   * boy/girl, man/women and circle/rect groups use other spellings and other values, so they are
   * not interchangeable.
   */
  @DrawableRes
  public static final int comnearby_lib_anchor_sex_man = 2131625369;

  @DrawableRes
  public static final int comnearby_lib_anchor_sex_woman = 2131625370;

  @DrawableRes
  public static final int comnearby_lib_back_icon_right_white = 2131625371;

  @DrawableRes
  public static final int comnearby_lib_bag_bg = 2131625372;

  @DrawableRes
  public static final int comnearby_lib_bag_gold_icon = 2131625373;

  @DrawableRes
  public static final int comnearby_lib_beauty_cz = 2131625374;

  /**
   * The beauty icons come in plain and 2 pairs, for example _dy 2131625375 and _dy2 2131625376,
   * through _zx 2131625397 and _zx2 2131625398, with _beauty_cz alone at 2131625374; in each pair
   * the 2 form is the plain value + 1.
   */
  @DrawableRes
  public static final int comnearby_lib_beauty_ic_dy = 2131625375;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_dy2 = 2131625376;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_et = 2131625377;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_et2 = 2131625378;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_mb = 2131625379;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_mb2 = 2131625380;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_mp = 2131625381;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_mp2 = 2131625382;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_sb = 2131625383;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_sb2 = 2131625384;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_seg = 2131625385;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_seg2 = 2131625386;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_sl = 2131625387;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_sl2 = 2131625388;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_sxeg = 2131625389;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_sxeg2 = 2131625390;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_xb = 2131625391;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_xb2 = 2131625392;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_xl = 2131625393;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_xl2 = 2131625394;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_zl = 2131625395;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_zl2 = 2131625396;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_zx = 2131625397;

  @DrawableRes
  public static final int comnearby_lib_beauty_ic_zx2 = 2131625398;

  @DrawableRes
  public static final int comnearby_lib_bg_hello_chat_dialog = 2131625399;

  @DrawableRes
  public static final int comnearby_lib_bg_person_bottom = 2131625400;

  @DrawableRes
  public static final int comnearby_lib_bg_sign = 2131625401;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_confirm = 2131625402;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_confirm1 = 2131625403;

  /**
   * comnearby_lib_bg_sign_top_fjcl is 2131625404 and _svip_fjcl follows at 2131625405, because
   * _fjcl sorts before _svip_; the sign-top family has three tiers (plain, svip, vip), each with
   * its own fjcl and ui variants.
   */
  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_fjcl = 2131625404;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_svip_fjcl = 2131625405;

  /**
   * The svip sign-top ui variants run _ui10, _ui11, _ui12, _ui14, _ui6, _ui7, _ui9 at 2131625406
   * to 2131625412, in string order as in the other ui groups, so _ui6 is 2131625410, not the
   * lowest.
   */
  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_svip_ui10 = 2131625406;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_svip_ui11 = 2131625407;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_svip_ui12 = 2131625408;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_svip_ui14 = 2131625409;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_svip_ui6 = 2131625410;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_svip_ui7 = 2131625411;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_svip_ui9 = 2131625412;

  /**
   * The plain sign-top ui variants span 2131625414 to 2131625420 in the same ui order; 2131625413,
   * between this run and the svip run, has no constant here, so plain and svip values are not a
   * fixed distance apart by counting members.
   */
  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_ui10 = 2131625414;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_ui11 = 2131625415;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_ui12 = 2131625416;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_ui14 = 2131625417;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_ui6 = 2131625418;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_ui7 = 2131625419;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_ui9 = 2131625420;

  /**
   * The vip sign-top variants start with _vip_fjcl at 2131625422 after a gap at 2131625421, then
   * _ui10 to _ui9 at 2131625423 to 2131625429. For a given ui suffix the vip value is the plain
   * value + 9 here, for example _ui10: 2131625414 and 2131625423.
   */
  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_vip_fjcl = 2131625422;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_vip_ui10 = 2131625423;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_vip_ui11 = 2131625424;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_vip_ui12 = 2131625425;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_vip_ui14 = 2131625426;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_vip_ui6 = 2131625427;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_vip_ui7 = 2131625428;

  @DrawableRes
  public static final int comnearby_lib_bg_sign_top_vip_ui9 = 2131625429;

  /**
   * The today fate constants _bg_today_fate, _top, _top_ui11 and _top_ui12 hold 2131625431 to
   * 2131625434; there is no _ui10 or _ui14 form in this group, unlike the sign-top groups.
   */
  @DrawableRes
  public static final int comnearby_lib_bg_today_fate = 2131625431;

  @DrawableRes
  public static final int comnearby_lib_bg_today_fate_top = 2131625432;

  @DrawableRes
  public static final int comnearby_lib_bg_today_fate_top_ui11 = 2131625433;

  @DrawableRes
  public static final int comnearby_lib_bg_today_fate_top_ui12 = 2131625434;

  @DrawableRes
  public static final int comnearby_lib_black_white_icon = 2131625436;

  /**
   * The boy selection constants run _boy_check_icon 2131625437, _check_photo_icon 2131625438,
   * _uncheck_icon 2131625439 and _uncheck_photo_icon 2131625440; the girl set repeats the layout
   * at 2131625501 to 2131625504, so girl = boy + 64 for each matching name here.
   */
  @DrawableRes
  public static final int comnearby_lib_boy_check_icon = 2131625437;

  @DrawableRes
  public static final int comnearby_lib_boy_check_photo_icon = 2131625438;

  @DrawableRes
  public static final int comnearby_lib_boy_uncheck_icon = 2131625439;

  @DrawableRes
  public static final int comnearby_lib_boy_uncheck_photo_icon = 2131625440;

  @DrawableRes
  public static final int comnearby_lib_camera_icon_share_love = 2131625441;

  @DrawableRes
  public static final int comnearby_lib_card_example = 2131625442;

  @DrawableRes
  public static final int comnearby_lib_card_national_emblem = 2131625443;

  @DrawableRes
  public static final int comnearby_lib_card_person = 2131625444;

  @DrawableRes
  public static final int comnearby_lib_carton_icon = 2131625445;

  @DrawableRes
  public static final int comnearby_lib_charge_first_bag1_bg = 2131625446;

  @DrawableRes
  public static final int comnearby_lib_charge_first_bag2_bg = 2131625447;

  @DrawableRes
  public static final int comnearby_lib_charge_first_top_bg = 2131625448;

  @DrawableRes
  public static final int comnearby_lib_charge_more_icon = 2131625449;

  @DrawableRes
  public static final int comnearby_lib_charge_top_bg = 2131625450;

  @DrawableRes
  public static final int comnearby_lib_chat_icon_video = 2131625451;

  @DrawableRes
  public static final int comnearby_lib_chat_online_icon_ui1 = 2131625452;

  @DrawableRes
  public static final int comnearby_lib_chat_page_black_back_icon3 = 2131625453;

  @DrawableRes
  public static final int comnearby_lib_chat_page_more_icon3 = 2131625454;

  @DrawableRes
  public static final int comnearby_lib_chat_up_close = 2131625455;

  @DrawableRes
  public static final int comnearby_lib_chat_up_close2 = 2131625456;

  @DrawableRes
  public static final int comnearby_lib_comment_dynamic_icon = 2131625457;

  @DrawableRes
  public static final int comnearby_lib_common_dialog_bg = 2131625458;

  @DrawableRes
  public static final int comnearby_lib_common_dialog_bg2 = 2131625459;

  @DrawableRes
  public static final int comnearby_lib_default_error = 2131625460;

  @DrawableRes
  public static final int comnearby_lib_default_girl_icon = 2131625461;

  @DrawableRes
  public static final int comnearby_lib_default_girl_icon2 = 2131625462;

  @DrawableRes
  public static final int comnearby_lib_dialog_gift_icon_right = 2131625463;

  /**
   * The three_verify blue icons 1 to 4 occupy 2131625464 to 2131625467; the red and yellow sets
   * later use the same four-member layout at 2131625477 and 2131625481, so colour sets are four
   * apart from red to yellow.
   */
  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_blue_icon1 = 2131625464;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_blue_icon2 = 2131625465;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_blue_icon3 = 2131625466;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_blue_icon4 = 2131625467;

  /**
   * The unprefixed three_verify icons sort as strings: _icon1 2131625468, _icon12 2131625469,
   * _icon2 2131625470, up to _icon5 2131625473. _icon12 sits between 1 and 2, so _icon1 + (n − 1)
   * gives the wrong constant for n = 2 onward.
   */
  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_icon1 = 2131625468;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_icon12 = 2131625469;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_icon2 = 2131625470;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_icon3 = 2131625471;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_icon4 = 2131625472;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_icon5 = 2131625473;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_man = 2131625474;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_name = 2131625475;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_phone = 2131625476;

  /**
   * The three_verify red icons 1 to 4 are 2131625477 to 2131625480, after _man, _name and _phone
   * at 2131625474 to 2131625476, which share the prefix but are not part of any numbered run.
   */
  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_red_icon1 = 2131625477;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_red_icon2 = 2131625478;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_red_icon3 = 2131625479;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_red_icon4 = 2131625480;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_yellow_icon1 = 2131625481;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_yellow_icon2 = 2131625482;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_yellow_icon3 = 2131625483;

  @DrawableRes
  public static final int comnearby_lib_dialog_three_verify_yellow_icon4 = 2131625484;

  @DrawableRes
  public static final int comnearby_lib_diamond_icon_small = 2131625485;

  /**
   * The dress show message background constants are _default 2131625486, _guard 2131625487, then
   * _vip_1, _vip_2, _vip_s_1 and _vip_s_2 at 2131625488 to 2131625491; the _vip_ and _vip_s_ pairs
   * are distinct and adjacent.
   */
  @DrawableRes
  public static final int comnearby_lib_dress_show_message_bg_icon_default = 2131625486;

  @DrawableRes
  public static final int comnearby_lib_dress_show_message_bg_icon_guard = 2131625487;

  @DrawableRes
  public static final int comnearby_lib_dress_show_message_bg_icon_vip_1 = 2131625488;

  @DrawableRes
  public static final int comnearby_lib_dress_show_message_bg_icon_vip_2 = 2131625489;

  @DrawableRes
  public static final int comnearby_lib_dress_show_message_bg_icon_vip_s_1 = 2131625490;

  @DrawableRes
  public static final int comnearby_lib_dress_show_message_bg_icon_vip_s_2 = 2131625491;

  @DrawableRes
  public static final int comnearby_lib_dynamic_delete_icon = 2131625492;

  @DrawableRes
  public static final int comnearby_lib_dynamic_publish_bt = 2131625493;

  @DrawableRes
  public static final int comnearby_lib_edit_info_tip_corner = 2131625494;

  @DrawableRes
  public static final int comnearby_lib_empty_round_corner_bg = 2131625495;

  @DrawableRes
  public static final int comnearby_lib_excellent_icon2 = 2131625496;

  @DrawableRes
  public static final int comnearby_lib_fate_boy_entrance_icon = 2131625497;

  @DrawableRes
  public static final int comnearby_lib_fate_item_chose_icon = 2131625498;

  @DrawableRes
  public static final int comnearby_lib_fate_item_chose_normal_icon = 2131625499;

  @DrawableRes
  public static final int comnearby_lib_fate_item_location_icon = 2131625500;

  @DrawableRes
  public static final int comnearby_lib_girl_check_icon = 2131625501;

  @DrawableRes
  public static final int comnearby_lib_girl_check_photo_icon = 2131625502;

  @DrawableRes
  public static final int comnearby_lib_girl_uncheck_icon = 2131625503;

  @DrawableRes
  public static final int comnearby_lib_girl_uncheck_photo_icon = 2131625504;

  @DrawableRes
  public static final int comnearby_lib_guard_avatar_bg = 2131625505;

  @DrawableRes
  public static final int comnearby_lib_guard_chat_extend_icon = 2131625506;

  @DrawableRes
  public static final int comnearby_lib_guard_chat_icon = 2131625507;

  @DrawableRes
  public static final int comnearby_lib_guard_chat_refuse_btn = 2131625508;

  @DrawableRes
  public static final int comnearby_lib_guard_chat_sure_btn = 2131625509;

  @DrawableRes
  public static final int comnearby_lib_guard_chat_tip_bg = 2131625510;

  @DrawableRes
  public static final int comnearby_lib_guard_chat_woman_icon = 2131625511;

  @DrawableRes
  public static final int comnearby_lib_guard_chat_woman_icon1 = 2131625512;

  @DrawableRes
  public static final int comnearby_lib_guard_gold_big_icon = 2131625513;

  @DrawableRes
  public static final int comnearby_lib_guard_info_icon = 2131625514;

  @DrawableRes
  public static final int comnearby_lib_guard_null_icon = 2131625515;

  @DrawableRes
  public static final int comnearby_lib_head_upload_camera_icon = 2131625516;

  @DrawableRes
  public static final int comnearby_lib_hello_icon_right = 2131625517;

  @DrawableRes
  public static final int comnearby_lib_home_new_daily_icon = 2131625518;

  @DrawableRes
  public static final int comnearby_lib_home_stay_dialog_bg = 2131625519;

  @DrawableRes
  public static final int comnearby_lib_ic_daily_sign_bg_ui12 = 2131625520;

  @DrawableRes
  public static final int comnearby_lib_ic_live_role_admin = 2131625521;

  @DrawableRes
  public static final int comnearby_lib_ic_live_role_owner = 2131625522;

  /**
   * The approve status constants sort as _approve_fail 2131625523, _approve_success 2131625524 and
   * _approving 2131625525; the in-progress form sorts last because approve_ is shorter than
   * approving at the differing character.
   */
  @DrawableRes
  public static final int comnearby_lib_icon_approve_fail = 2131625523;

  @DrawableRes
  public static final int comnearby_lib_icon_approve_success = 2131625524;

  @DrawableRes
  public static final int comnearby_lib_icon_approving = 2131625525;

  @DrawableRes
  public static final int comnearby_lib_icon_close = 2131625526;

  @DrawableRes
  public static final int comnearby_lib_icon_close_recharge = 2131625527;

  @DrawableRes
  public static final int comnearby_lib_icon_coins2_sign_item = 2131625528;

  @DrawableRes
  public static final int comnearby_lib_icon_coins_sign_item = 2131625529;

  /**
   * The cover constants run _guard_boy 2131625530, _guard_girl 2131625531, then _vip_1, _vip_2,
   * _vip_s_1 and _vip_s_2 at 2131625532 to 2131625535, matching the vip and vip_s layout of the
   * dress-show group above.
   */
  @DrawableRes
  public static final int comnearby_lib_icon_cover_guard_boy = 2131625530;

  @DrawableRes
  public static final int comnearby_lib_icon_cover_guard_girl = 2131625531;

  @DrawableRes
  public static final int comnearby_lib_icon_cover_vip_1 = 2131625532;

  @DrawableRes
  public static final int comnearby_lib_icon_cover_vip_2 = 2131625533;

  @DrawableRes
  public static final int comnearby_lib_icon_cover_vip_s_1 = 2131625534;

  @DrawableRes
  public static final int comnearby_lib_icon_cover_vip_s_2 = 2131625535;

  @DrawableRes
  public static final int comnearby_lib_icon_customer_service_online = 2131625536;

  @DrawableRes
  public static final int comnearby_lib_icon_gold = 2131625537;

  @DrawableRes
  public static final int comnearby_lib_icon_gold2 = 2131625538;

  @DrawableRes
  public static final int comnearby_lib_icon_gold_pay = 2131625539;

  /**
   * The hello icon constants have gaps: _hello_play is 2131625547, _hello_stop is 2131625549 and
   * _hello_unchose is 2131625551, with no constants here for 2131625548 or 2131625550, so these
   * three are not adjacent.
   */
  @DrawableRes
  public static final int comnearby_lib_icon_hello_chose = 2131625540;

  @DrawableRes
  public static final int comnearby_lib_icon_hello_delete = 2131625541;

  @DrawableRes
  public static final int comnearby_lib_icon_hello_hand = 2131625542;

  @DrawableRes
  public static final int comnearby_lib_icon_hello_hi = 2131625543;

  @DrawableRes
  public static final int comnearby_lib_icon_hello_photo = 2131625544;

  @DrawableRes
  public static final int comnearby_lib_icon_hello_photo1_null = 2131625545;

  @DrawableRes
  public static final int comnearby_lib_icon_hello_photo2_null = 2131625546;

  @DrawableRes
  public static final int comnearby_lib_icon_hello_play = 2131625547;

  @DrawableRes
  public static final int comnearby_lib_icon_hello_stop = 2131625549;

  @DrawableRes
  public static final int comnearby_lib_icon_hello_unchose = 2131625551;

  @DrawableRes
  public static final int comnearby_lib_icon_hello_voice = 2131625552;

  @DrawableRes
  public static final int comnearby_lib_icon_hello_voice_gif = 2131625553;

  @DrawableRes
  public static final int comnearby_lib_icon_hello_voice_normal = 2131625554;

  @DrawableRes
  public static final int comnearby_lib_icon_hello_voice_play = 2131625555;

  @DrawableRes
  public static final int comnearby_lib_icon_hello_voice_play_icon_ui12 = 2131625556;

  /**
   * The _icon_null_ constants run from 2131625557 to 2131625571 in name order; the _common,
   * _common_bdxy_* and _common_ui12 forms each have their own value, and the tccl_ form appears
   * separately at 2131625863.
   */
  @DrawableRes
  public static final int comnearby_lib_icon_null_call_records = 2131625557;

  @DrawableRes
  public static final int comnearby_lib_icon_null_chat_call = 2131625558;

  @DrawableRes
  public static final int comnearby_lib_icon_null_chat_close = 2131625559;

  @DrawableRes
  public static final int comnearby_lib_icon_null_chat_friend = 2131625560;

  @DrawableRes
  public static final int comnearby_lib_icon_null_chat_love = 2131625561;

  @DrawableRes
  public static final int comnearby_lib_icon_null_chat_love_me = 2131625562;

  @DrawableRes
  public static final int comnearby_lib_icon_null_common = 2131625563;

  @DrawableRes
  public static final int comnearby_lib_icon_null_common_bdxy_photo = 2131625564;

  @DrawableRes
  public static final int comnearby_lib_icon_null_common_bdxy_txt = 2131625565;

  @DrawableRes
  public static final int comnearby_lib_icon_null_common_bdxy_voice = 2131625566;

  @DrawableRes
  public static final int comnearby_lib_icon_null_common_ui12 = 2131625567;

  @DrawableRes
  public static final int comnearby_lib_icon_null_hello_hi = 2131625568;

  @DrawableRes
  public static final int comnearby_lib_icon_null_hello_voice = 2131625569;

  @DrawableRes
  public static final int comnearby_lib_icon_null_home_empty = 2131625570;

  @DrawableRes
  public static final int comnearby_lib_icon_null_home_location = 2131625571;

  @DrawableRes
  public static final int comnearby_lib_icon_person_next = 2131625572;

  @DrawableRes
  public static final int comnearby_lib_icon_person_up = 2131625573;

  @DrawableRes
  public static final int comnearby_lib_icon_person_voice = 2131625574;

  @DrawableRes
  public static final int comnearby_lib_icon_send_dynamic_null1 = 2131625575;

  @DrawableRes
  public static final int comnearby_lib_icon_send_remind_intimacy = 2131625576;

  @DrawableRes
  public static final int comnearby_lib_icon_send_remind_normal = 2131625577;

  @DrawableRes
  public static final int comnearby_lib_icon_send_remind_select = 2131625578;

  @DrawableRes
  public static final int comnearby_lib_icon_sign_confirm1 = 2131625579;

  @DrawableRes
  public static final int comnearby_lib_icon_sign_confirm2 = 2131625580;

  @DrawableRes
  public static final int comnearby_lib_icon_stranger_msg_ui1 = 2131625581;

  @DrawableRes
  public static final int comnearby_lib_icon_topic_details = 2131625583;

  @DrawableRes
  public static final int comnearby_lib_icon_topic_right = 2131625584;

  @DrawableRes
  public static final int comnearby_lib_icon_topic_right2 = 2131625585;

  @DrawableRes
  public static final int comnearby_lib_icon_topic_square = 2131625586;

  @DrawableRes
  public static final int comnearby_lib_icon_topic_square_white = 2131625587;

  @DrawableRes
  public static final int comnearby_lib_icon_video_show_head = 2131625588;

  @DrawableRes
  public static final int comnearby_lib_icon_yuanfen_right_check = 2131625589;

  @DrawableRes
  public static final int comnearby_lib_icon_yuanfen_right_uncheck = 2131625590;

  /**
   * The lib intimacy icons are _guard 2131625591, _level_6_7 2131625592, _level_8 2131625593 and
   * _level_9 2131625594; levels 6 and 7 share one constant, so a level-to-id mapping must send
   * both to the same value.
   */
  @DrawableRes
  public static final int comnearby_lib_intimacy_icon_guard = 2131625591;

  @DrawableRes
  public static final int comnearby_lib_intimacy_icon_level_6_7 = 2131625592;

  @DrawableRes
  public static final int comnearby_lib_intimacy_icon_level_8 = 2131625593;

  @DrawableRes
  public static final int comnearby_lib_intimacy_icon_level_9 = 2131625594;

  /**
   * The iv_bg circle and rect constants come as boy, default, girl triples: circle at 2131625595,
   * 2131625596 and 2131625597, rect at 2131625600, 2131625601 and 2131625602, with _gift and
   * _loading_avatar between them at 2131625598 and 2131625599.
   */
  @DrawableRes
  public static final int comnearby_lib_iv_bg_circle_boy = 2131625595;

  @DrawableRes
  public static final int comnearby_lib_iv_bg_circle_default = 2131625596;

  @DrawableRes
  public static final int comnearby_lib_iv_bg_circle_girl = 2131625597;

  @DrawableRes
  public static final int comnearby_lib_iv_bg_gift = 2131625598;

  @DrawableRes
  public static final int comnearby_lib_iv_bg_loading_avatar = 2131625599;

  @DrawableRes
  public static final int comnearby_lib_iv_bg_rect_boy = 2131625600;

  @DrawableRes
  public static final int comnearby_lib_iv_bg_rect_default = 2131625601;

  @DrawableRes
  public static final int comnearby_lib_iv_bg_rect_girl = 2131625602;

  @DrawableRes
  public static final int comnearby_lib_iv_bg_round_default = 2131625603;

  @DrawableRes
  public static final int comnearby_lib_iv_bg_tv_gift_default = 2131625604;

  @DrawableRes
  public static final int comnearby_lib_like_dynamic_icon_new = 2131625605;

  @DrawableRes
  public static final int comnearby_lib_live_icon_close = 2131625606;

  /**
   * The login constants are _login_bg 2131625607, _bg_ui14 2131625608, the phone icons at
   * 2131625609 to 2131625611 and the wx icons at 2131625612 to 2131625615; the phone set has _ui10
   * and _ui11 forms, the wx set _ui10, _uibdxy and _uitccl.
   */
  @DrawableRes
  public static final int comnearby_lib_login_bg = 2131625607;

  @DrawableRes
  public static final int comnearby_lib_login_bg_ui14 = 2131625608;

  @DrawableRes
  public static final int comnearby_lib_login_icon_phone = 2131625609;

  @DrawableRes
  public static final int comnearby_lib_login_icon_phone_ui10 = 2131625610;

  @DrawableRes
  public static final int comnearby_lib_login_icon_phone_ui11 = 2131625611;

  @DrawableRes
  public static final int comnearby_lib_login_icon_wx = 2131625612;

  @DrawableRes
  public static final int comnearby_lib_login_icon_wx_ui10 = 2131625613;

  @DrawableRes
  public static final int comnearby_lib_login_icon_wx_uibdxy = 2131625614;

  @DrawableRes
  public static final int comnearby_lib_login_icon_wx_uitccl = 2131625615;

  @DrawableRes
  public static final int comnearby_lib_login_quick_button_tag_ui5_bg = 2131625616;

  @DrawableRes
  public static final int comnearby_lib_love_story_enter_icon = 2131625617;

  @DrawableRes
  public static final int comnearby_lib_man_check_icon = 2131625618;

  @DrawableRes
  public static final int comnearby_lib_man_uncheck_icon = 2131625619;

  @DrawableRes
  public static final int comnearby_lib_message_icon_hello = 2131625620;

  @DrawableRes
  public static final int comnearby_lib_message_icon_hide = 2131625621;

  @DrawableRes
  public static final int comnearby_lib_message_icon_open_hide = 2131625622;

  @DrawableRes
  public static final int comnearby_lib_message_icon_scan = 2131625623;

  @DrawableRes
  public static final int comnearby_lib_message_icon_scan_big = 2131625624;

  @DrawableRes
  public static final int comnearby_lib_message_icon_server = 2131625625;

  @DrawableRes
  public static final int comnearby_lib_message_icon_server_big = 2131625626;

  @DrawableRes
  public static final int comnearby_lib_my_bg_daily = 2131625627;

  @DrawableRes
  public static final int comnearby_lib_my_bg_gold = 2131625628;

  @DrawableRes
  public static final int comnearby_lib_my_bg_invite = 2131625629;

  @DrawableRes
  public static final int comnearby_lib_my_bg_pay = 2131625630;

  @DrawableRes
  public static final int comnearby_lib_my_bg_pay_man = 2131625631;

  @DrawableRes
  public static final int comnearby_lib_my_bg_top_view = 2131625632;

  @DrawableRes
  public static final int comnearby_lib_my_bg_vip = 2131625633;

  @DrawableRes
  public static final int comnearby_lib_my_icon_copy = 2131625634;

  @DrawableRes
  public static final int comnearby_lib_my_icon_goddess_tag_ui1 = 2131625635;

  @DrawableRes
  public static final int comnearby_lib_my_icon_right = 2131625636;

  @DrawableRes
  public static final int comnearby_lib_my_icon_vip_tag_ui1 = 2131625637;

  @DrawableRes
  public static final int comnearby_lib_new_gift_pack_gold = 2131625638;

  @DrawableRes
  public static final int comnearby_lib_other_icon = 2131625639;

  @DrawableRes
  public static final int comnearby_lib_person_antifraud_icon = 2131625640;

  @DrawableRes
  public static final int comnearby_lib_person_antifraud_icon_normal = 2131625641;

  @DrawableRes
  public static final int comnearby_lib_person_bag_tip = 2131625642;

  @DrawableRes
  public static final int comnearby_lib_person_home_edit = 2131625643;

  @DrawableRes
  public static final int comnearby_lib_person_home_edit_black = 2131625644;

  @DrawableRes
  public static final int comnearby_lib_person_icon_right = 2131625645;

  @DrawableRes
  public static final int comnearby_lib_persona_home_back = 2131625646;

  @DrawableRes
  public static final int comnearby_lib_persona_home_back_black = 2131625647;

  @DrawableRes
  public static final int comnearby_lib_persona_home_more = 2131625648;

  @DrawableRes
  public static final int comnearby_lib_persona_home_more_black = 2131625649;

  @DrawableRes
  public static final int comnearby_lib_personal_button_gift = 2131625650;

  @DrawableRes
  public static final int comnearby_lib_personal_button_like = 2131625651;

  @DrawableRes
  public static final int comnearby_lib_personal_button_message = 2131625652;

  @DrawableRes
  public static final int comnearby_lib_personal_button_video = 2131625653;

  @DrawableRes
  public static final int comnearby_lib_personal_icon_copy = 2131625654;

  @DrawableRes
  public static final int comnearby_lib_personal_icon_copy2 = 2131625655;

  @DrawableRes
  public static final int comnearby_lib_personal_icon_pai = 2131625656;

  @DrawableRes
  public static final int comnearby_lib_personal_official_tip_icon = 2131625657;

  /**
   * Several personal constants pair a plain name with a _normal form: _phone 2131625658 and
   * 2131625659, _real_man 2131625660 and 2131625661, _real_name 2131625662 and 2131625663; in each
   * pair _normal is the plain value + 1.
   */
  @DrawableRes
  public static final int comnearby_lib_personal_phone = 2131625658;

  @DrawableRes
  public static final int comnearby_lib_personal_phone_normal = 2131625659;

  @DrawableRes
  public static final int comnearby_lib_personal_real_man = 2131625660;

  @DrawableRes
  public static final int comnearby_lib_personal_real_man_normal = 2131625661;

  @DrawableRes
  public static final int comnearby_lib_personal_real_name = 2131625662;

  @DrawableRes
  public static final int comnearby_lib_personal_real_name_normal = 2131625663;

  @DrawableRes
  public static final int comnearby_lib_push_inner_app_bg = 2131625664;

  @DrawableRes
  public static final int comnearby_lib_real_person_icon = 2131625665;

  @DrawableRes
  public static final int comnearby_lib_recharge_first_tag_icon = 2131625666;

  @DrawableRes
  public static final int comnearby_lib_recharge_last_tag_icon = 2131625667;

  @DrawableRes
  public static final int comnearby_lib_recharge_question_bg = 2131625668;

  @DrawableRes
  public static final int comnearby_lib_recharge_top_bg = 2131625669;

  @DrawableRes
  public static final int comnearby_lib_red_pkg_icon = 2131625670;

  @DrawableRes
  public static final int comnearby_lib_register_stay_dialog_icon1 = 2131625671;

  @DrawableRes
  public static final int comnearby_lib_register_stay_dialog_icon2 = 2131625672;

  @DrawableRes
  public static final int comnearby_lib_reward_bag_bg = 2131625673;

  @DrawableRes
  public static final int comnearby_lib_reward_bag_bg2 = 2131625674;

  @DrawableRes
  public static final int comnearby_lib_reward_bag_close = 2131625675;

  @DrawableRes
  public static final int comnearby_lib_reward_bag_kai = 2131625676;

  @DrawableRes
  public static final int comnearby_lib_serch_no_user_icon = 2131625677;

  @DrawableRes
  public static final int comnearby_lib_share_love_button = 2131625678;

  @DrawableRes
  public static final int comnearby_lib_share_love_button_2 = 2131625679;

  @DrawableRes
  public static final int comnearby_lib_share_love_camera = 2131625680;

  @DrawableRes
  public static final int comnearby_lib_share_love_close = 2131625681;

  @DrawableRes
  public static final int comnearby_lib_share_love_marry_icon = 2131625682;

  @DrawableRes
  public static final int comnearby_lib_share_love_success_icon = 2131625683;

  @DrawableRes
  public static final int comnearby_lib_share_story_love_icon = 2131625684;

  @DrawableRes
  public static final int comnearby_lib_sign_sure_coin = 2131625685;

  @DrawableRes
  public static final int comnearby_lib_svip_small_icon = 2131625686;

  @DrawableRes
  public static final int comnearby_lib_svip_small_normal_icon = 2131625687;

  @DrawableRes
  public static final int comnearby_lib_talk_icon_add_white = 2131625688;

  @DrawableRes
  public static final int comnearby_lib_talk_icon_unlock_video = 2131625689;

  @DrawableRes
  public static final int comnearby_lib_talk_intimate_bg = 2131625690;

  @DrawableRes
  public static final int comnearby_lib_today_fate_but_icon = 2131625691;

  @DrawableRes
  public static final int comnearby_lib_topic_btn = 2131625692;

  @DrawableRes
  public static final int comnearby_lib_topic_chaeck_select = 2131625693;

  @DrawableRes
  public static final int comnearby_lib_topic_check_normal = 2131625694;

  /**
   * The ui3 report constants are _dealing 2131625695, _detail 2131625696, _detail_old 2131625697
   * and _finish 2131625698; _detail_old is a separate value from _detail.
   */
  @DrawableRes
  public static final int comnearby_lib_ui3_report_dealing = 2131625695;

  @DrawableRes
  public static final int comnearby_lib_ui3_report_detail = 2131625696;

  @DrawableRes
  public static final int comnearby_lib_ui3_report_detail_old = 2131625697;

  @DrawableRes
  public static final int comnearby_lib_ui3_report_finish = 2131625698;

  @DrawableRes
  public static final int comnearby_lib_ui_four_top_back_icon_left = 2131625699;

  @DrawableRes
  public static final int comnearby_lib_unlike_dynamic_icon = 2131625700;

  /**
   * The lib update version backgrounds are _fjcl and _ui10 to _ui14 at 2131625701 to 2131625705;
   * comnearby_t_update_version_bg at 2131625857 is a separate constant that shares only the
   * suffix.
   */
  @DrawableRes
  public static final int comnearby_lib_update_version_bg_fjcl = 2131625701;

  @DrawableRes
  public static final int comnearby_lib_update_version_bg_ui10 = 2131625702;

  @DrawableRes
  public static final int comnearby_lib_update_version_bg_ui11 = 2131625703;

  @DrawableRes
  public static final int comnearby_lib_update_version_bg_ui12 = 2131625704;

  @DrawableRes
  public static final int comnearby_lib_update_version_bg_ui14 = 2131625705;

  @DrawableRes
  public static final int comnearby_lib_verify_icon_over = 2131625706;

  @DrawableRes
  public static final int comnearby_lib_verify_icon_right = 2131625707;

  @DrawableRes
  public static final int comnearby_lib_verify_icon_right_2 = 2131625708;

  @DrawableRes
  public static final int comnearby_lib_verify_icon_tips = 2131625709;

  @DrawableRes
  public static final int comnearby_lib_video_icon_love2 = 2131625710;

  @DrawableRes
  public static final int comnearby_lib_video_icon_share_love = 2131625711;

  @DrawableRes
  public static final int comnearby_lib_vip_member_tab_hide = 2131625712;

  @DrawableRes
  public static final int comnearby_lib_vip_small_icon = 2131625713;

  @DrawableRes
  public static final int comnearby_lib_vip_small_normal_icon = 2131625714;

  @DrawableRes
  public static final int comnearby_lib_women_check_icon = 2131625715;

  @DrawableRes
  public static final int comnearby_lib_women_uncheck_icon = 2131625716;

  /**
   * comnearby_lib_young_dialog_top is 2131625717 and its _ui10, _ui11, _ui12 and _ui14 forms
   * follow at 2131625718 to 2131625721, the same ui set as the update version group without fjcl.
   */
  @DrawableRes
  public static final int comnearby_lib_young_dialog_top = 2131625717;

  @DrawableRes
  public static final int comnearby_lib_young_dialog_top_ui10 = 2131625718;

  @DrawableRes
  public static final int comnearby_lib_young_dialog_top_ui11 = 2131625719;

  @DrawableRes
  public static final int comnearby_lib_young_dialog_top_ui12 = 2131625720;

  @DrawableRes
  public static final int comnearby_lib_young_dialog_top_ui14 = 2131625721;

  /**
   * comnearby_like_dynamic_icon (2131625722) and _ui7 (2131625723) differ from
   * comnearby_lib_like_dynamic_icon_new at 2131625605; the lib_ and non-lib names are separate
   * constants.
   */
  @DrawableRes
  public static final int comnearby_like_dynamic_icon = 2131625722;

  @DrawableRes
  public static final int comnearby_like_dynamic_icon_ui7 = 2131625723;

  /**
   * comnearby_mes_icon_truth is 2131625741, a gap of 18 after 2131625723; the mes_ and message_
   * prefixes are distinct, with _message_icon_diamond_hui and _message_notice_icon at 2131625742
   * and 2131625743.
   */
  @DrawableRes
  public static final int comnearby_mes_icon_truth = 2131625741;

  @DrawableRes
  public static final int comnearby_message_icon_diamond_hui = 2131625742;

  @DrawableRes
  public static final int comnearby_message_notice_icon = 2131625743;

  /**
   * comnearby_my_icon_true_ui11 (2131625828) is far from the lib my_ constants near 2131625627 to
   * 2131625637; it is not part of that group despite the similar prefix.
   */
  @DrawableRes
  public static final int comnearby_my_icon_true_ui11 = 2131625828;

  @DrawableRes
  public static final int comnearby_ps_ic_normal = 2131625850;

  @DrawableRes
  public static final int comnearby_ps_ic_selected = 2131625851;

  /**
   * The question constants _icon_left, _icon_right, _qipao_left and _qipao_right hold 2131625852
   * to 2131625855, two left/right pairs where each right value is its left value + 1.
   */
  @DrawableRes
  public static final int comnearby_question_icon_left = 2131625852;

  @DrawableRes
  public static final int comnearby_question_icon_right = 2131625853;

  @DrawableRes
  public static final int comnearby_question_qipao_left = 2131625854;

  @DrawableRes
  public static final int comnearby_question_qipao_right = 2131625855;

  @DrawableRes
  public static final int comnearby_slik_bag_icon = 2131625856;

  @DrawableRes
  public static final int comnearby_t_update_version_bg = 2131625857;

  /**
   * The tccl_ constants at 2131625858 to 2131625863 reuse suffixes of chat and lib constants, for
   * example _chat_page_bottom_icon_image 2131625859 versus the chat form 2131625213; they are
   * separate values.
   */
  @DrawableRes
  public static final int comnearby_tccl_chat_icon_tip_topic = 2131625858;

  @DrawableRes
  public static final int comnearby_tccl_chat_page_bottom_icon_image = 2131625859;

  @DrawableRes
  public static final int comnearby_tccl_chat_page_bottom_icon_video = 2131625860;

  @DrawableRes
  public static final int comnearby_tccl_chat_page_bottom_smile_ic = 2131625861;

  @DrawableRes
  public static final int comnearby_tccl_chat_page_bottom_smile_icon = 2131625862;

  /**
   * comnearby_tccl_lib_icon_null_home holds 2131625863, the highest value in this class, and ends
   * the list.
   */
  @DrawableRes
  public static final int comnearby_tccl_lib_icon_null_home = 2131625863;

  /**
   * The private empty constructor is the only constructor, so no instance of R$mipmap can be
   * created; all fields are static and need no instance.
   */
  private R$mipmap() {}
}
