/*
 * Holds app-wide settings and session values as properties of one singleton, each backed by a
 * PreferenceDelegate built from a key string and a default. Reading a property calls the
 * delegate's getValue and assigning it calls setValue, so what is kept, and where, is decided by
 * the delegate and not by a field of this object. Each default's literal has a type: a quoted
 * string is a String, a plain number an Int, a number ending in L a Long, and true or false a
 * Boolean. No property here reads or writes another, so no call order is needed.
 */
package app.media

/**
 * As a Kotlin object it is created once per process, on first access, and every delegate below is
 * constructed at that moment.
 */
object UserSession {
   var familyTaskEntranceClickIds by PreferenceDelegate("familyTaskEntranceClickIds", "")
   var qualityGoddessUrl by PreferenceDelegate("qualityGoddessUrl", "")
   var incomeUrl by PreferenceDelegate("incomeUrl", "")

   var freeVideoTime by PreferenceDelegate("freeVideoTime", 0)
   var freeVideoGold by PreferenceDelegate("freeVideoGold", 0)

   var FateAngelSwitch by PreferenceDelegate("FateAngelSwitch", 0)

   // 邀请弹窗显示 0 不显示  1 显示
   var inviteSwitch by PreferenceDelegate("inviteSwitch", 1)

   /**
    * The key oss_path differs from the property name, so renaming the Kotlin property leaves the
    * key unchanged; user_id, sex, role, user_avatar and user_nick below work the same way.
    */
   var mOssPath by PreferenceDelegate("oss_path", "")

   /**
    * The default 0L is a Long, not an Int; mUserId and rgTime also use 0L, so values assigned to
    * them must be Long.
    */
   var timestamp by PreferenceDelegate("timestamp", 0L)

   var mUserId  by PreferenceDelegate("user_id", 0L)

   var mSex  by PreferenceDelegate("sex", 0)

   var mRole by PreferenceDelegate("role", 0)

   var isMixVideo by PreferenceDelegate("isMixVideo", true)

   var numberData by PreferenceDelegate("numberData", "")

   var showSetRemindDialog by PreferenceDelegate("showSetRemindDialog", false)

   /**
    * The key is the value of the constant AppConfig2.USER_IM_SIG rather than a literal; the two
    * level properties below take their keys from AppConfig2 the same way.
    */
   var mSig by PreferenceDelegate(AppConfig2.USER_IM_SIG, "")

   var mVoiceSig by PreferenceDelegate("mVoiceSig", "")

   var mAvatar by PreferenceDelegate("user_avatar", "")

   var mNick by PreferenceDelegate("user_nick", "")

   var mUserLv by PreferenceDelegate(AppConfig2.USER_LEVEL, 0)

   var mUserAvatarLv by PreferenceDelegate(AppConfig2.AVATAR_LEVEL, 0)

   var checkCheatSwitch by PreferenceDelegate("checkCheatSwitch", false)

   /**
    * The default is the string "1", so comparisons with this value must use the string and not the
    * number 1.
    */
   var chat_img_tag by PreferenceDelegate("chat_img_tag", "1")

   var weekBean by PreferenceDelegate("weekBean", "")

   /**
    * The default -1 differs from 0, so code can tell this default apart from a stored 0;
    * keyServerType also defaults to -1.
    */
   var verifyType by PreferenceDelegate("verifyType", -1)

   var rgTime  by PreferenceDelegate("rgTime", 0L)


   /** 设备管理 */
   var myDeviceData by PreferenceDelegate("myDeviceData", "")
   var oaidByUmData by PreferenceDelegate("oaidByUmData", "")
    /** 标题栏高度 */
   var titleBarHeight by PreferenceDelegate("titleBarHeight", 0)
    /** 状态栏高度 */
   var stateBarHeight by PreferenceDelegate("stateBarHeight", 0)
    /** 屏幕高度 */
   var screenHeight by PreferenceDelegate("screenHeight", 0)
    /** 屏幕宽度 */
   var screenWidth by PreferenceDelegate("screenWidth", 0)
   var screenVisibilityHeight by PreferenceDelegate("screenVisibilityHeight", 0)
    /** 一键登陆获取手机号码开关 */
   var ydTokenSwitch by PreferenceDelegate("ydTokenSwitch", true)

   var isVip by PreferenceDelegate("isVip", false)
   var isSVip by PreferenceDelegate("isSVip", false)

   /**
    * The key is spelled INVITEURL, in capitals, unlike the property name, so any lookup by key
    * must use that exact spelling.
    */
   var inviteUrl by PreferenceDelegate("INVITEURL", "")

   var svipDisturbSwitch by PreferenceDelegate("svipDisturbSwitch", 0)
   var deviceTime by PreferenceDelegate("deviceTime", 0)
   /** 是否显示过滤按钮*/
   var showImFiltrateButton by PreferenceDelegate("show_im_filtrate_button", false)
   /** 社区公约*/
   var communityConvention by PreferenceDelegate("communityConvention", "")

   //是否首次点击愿望清单
   var firstClickWish by PreferenceDelegate("firstClickWish", true)

    /*礼物墙红点*/
   var wishGift by PreferenceDelegate("wishGift", false)
    /*banner红点*/
   var wishBanner by PreferenceDelegate("wishBanner", false)
    /*个人主页表情红点*/
   var emote by PreferenceDelegate("emote", false)
    /*亲密度里程碑H5链接*/
   var h5IntimateUrl by PreferenceDelegate("h5IntimateUrl", "")
   var firstVideoMath by PreferenceDelegate("firstVideoMath", true)
   var videoDatingMusic by PreferenceDelegate("videoDatingMusic", true)

    /* For Banner*/
   var wallBanner: Boolean by PreferenceDelegate("wallBanner", true)
    /*For space*/
   var wallSpace: Boolean by PreferenceDelegate("wallSpace", true)

   var guidanceDialog by PreferenceDelegate("guidanceDialog", false)

    /*主页banner*/
   var homeBannerData by PreferenceDelegate("homeBannerData", "")

    /*服务器环境*/
   var keyServerType: Int by PreferenceDelegate("key_server_type", -1)

   /**
    * Defaults differ per slot, from 0 for slots 16 and 17 up to 138 for slot 9, and each key is
    * beauty_byte_ followed by the slot number.
    */
   var beauty1 by PreferenceDelegate("beauty_byte_1", 50)
   var beauty2 by PreferenceDelegate("beauty_byte_2", 30)
   var beauty3 by PreferenceDelegate("beauty_byte_3", 50)
   var beauty4 by PreferenceDelegate("beauty_byte_4", 50)
   var beauty5 by PreferenceDelegate("beauty_byte_5", 20)
   var beauty6 by PreferenceDelegate("beauty_byte_6", 15)
   var beauty7 by PreferenceDelegate("beauty_byte_7", 60)
   var beauty8 by PreferenceDelegate("beauty_byte_8", 30)
   var beauty9 by PreferenceDelegate("beauty_byte_9", 138)
   var beauty10 by PreferenceDelegate("beauty_byte_10", 100)
   var beauty11 by PreferenceDelegate("beauty_byte_11", 128)
   var beauty12 by PreferenceDelegate("beauty_byte_12", 100)
   var beauty13 by PreferenceDelegate("beauty_byte_13", 30)
   var beauty14 by PreferenceDelegate("beauty_byte_14", 50)
   var beauty15 by PreferenceDelegate("beauty_byte_15", 50)
   var beauty16 by PreferenceDelegate("beauty_byte_16", 0)
   var beauty17 by PreferenceDelegate("beauty_byte_17", 0)

   /**
    * Keys start with a capital F (Filter_byte_), unlike the lower-case property names, and every
    * filter slot defaults to 0.
    */
   var filter_1 by PreferenceDelegate("Filter_byte_1", 0)
   var filter_2 by PreferenceDelegate("Filter_byte_2", 0)
   var filter_3 by PreferenceDelegate("Filter_byte_3", 0)
   var filter_4 by PreferenceDelegate("Filter_byte_4", 0)
   var filter_5 by PreferenceDelegate("Filter_byte_5", 0)
   var filter_6 by PreferenceDelegate("Filter_byte_6", 0)
   var filter_7 by PreferenceDelegate("Filter_byte_7", 0)
   var filter_8 by PreferenceDelegate("Filter_byte_8", 0)
   var filter_9 by PreferenceDelegate("Filter_byte_9", 0)
   var filter_10 by PreferenceDelegate("Filter_byte_10", 0)
   var filter_11 by PreferenceDelegate("Filter_byte_11", 0)
   var filter_12 by PreferenceDelegate("Filter_byte_12", 0)
   var filter_13 by PreferenceDelegate("Filter_byte_13", 0)

   /**
    * The two selections default to 20 and 31, not to 0 like the filter slots above.
    */
   var filter_select by PreferenceDelegate("filter_select", 20)
   var filter_select2 by PreferenceDelegate("filter_select2", 31)
   var cache_activity by PreferenceDelegate("cache_activity", false)
   var reportUrl by PreferenceDelegate("reportUrl", "")
   var cache_beauty by PreferenceDelegate("cache_beauty", true)


   /**
    * The default is true, so a read before any write returns true.
    */
   var installFirst by PreferenceDelegate("installFirst", true)
}
