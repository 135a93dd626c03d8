package zyxd.ycm.live.data

import zyxd.ycm.live.utils.XPreference

/**
 * The signed-in user's data and the server values the app keeps between launches, stored in
 * SharedPreferences through [XPreference] (user_id and user_token are the keys DataUtil and HeaderInterceptor read). The call-page flags (iscall, isanswer, iswindow,
 * callInfo) describe the running process only and are kept in memory.
 */
object CacheData {

    var mUserId: Long by XPreference("user_id", 0L)

    /** A user counts as signed in while an id is stored; logging out stores 0. */
    val isLogin: Boolean
        get() = mUserId != 0L

    /** 0 female, 1 male. */
    @get:JvmName("mSexValue")
    var mSex: Int by XPreference("mSex", 0)

    /** Same value as [mSex], for the callers that ask for it as a method. */
    fun getMSex(): Int = mSex

    var mNick: String by XPreference("mNick", "")

    var mAge: String by XPreference("mAge", "")

    var mToken: String by XPreference("user_token", "")

    var mSig: String by XPreference("mSig", "")

    var mUserBalance: Long by XPreference("mUserBalance", 0L)

    /** Shares its key with the avatar PicManager saves after an upload. */
    private var avatar: String by XPreference("user_avatar", "")

    fun getMAvatar(): String = avatar

    fun setMAvatar(value: String) {
        avatar = value
    }

    var mAvatarReview: String by XPreference("mAvatarReview", "")

    /** The next users of the profile pages (a TLDCNextUserList as JSON), the index shown and the list size. */
    var useranim_msg: String by XPreference("useranim_msg", "")
    var useranim_num: Int by XPreference("useranim_num", 0)
    var useranim_page: Int by XPreference("useranim_page", 0)

    /** The chat and video dating guides were acknowledged. */
    var remindChatDialog: Boolean by XPreference("remindChatDialog", false)
    var remindVideoDialog: Boolean by XPreference("remindVideoDialog", false)

    /** Shares its key with the OSS path PicManager keeps. */
    var mOssPath: String by XPreference("oss_path", "")

    var verifyType: Int by XPreference("verifyType", 0)

    var wxlogin: Int by XPreference("wxlogin", 0)

    /**
     * 5 once the signed-in account has finished registration; the login page offers the quick
     * re-login of the cached user only then.
     */
    var loginVerifyState: Int by XPreference("loginVerifyState", 0)

    /** How the user last signed in: 0 cached user id, 2 WeChat, 4/5 one-key phone login. */
    var loginType: Int by XPreference("loginType", 0)

    /** Set after a login: 0 by the login page, 1 by the WeChat entry. */
    var loginstate: Int by XPreference("loginstate", 0)

    /** The signed-in account as the login page logs it. */
    var account: String by XPreference("account", "")

    /** The WeChat open id of the last WeChat authorisation. */
    var loginAppId: String by XPreference("loginAppId", "")

    /** The user who invited this one (install link), kept until logout. */
    var mInviteUserId: String by XPreference("mInviteUserId", "")

    var authUrl: String by XPreference("authUrl", "")

    var serviceUrl: String by XPreference("serviceUrl", "")

    // The delete-account page and the two personal-information lists (H5 pages).
    var resetUrl: String by XPreference("resetUrl", "")
    var infoSharingOfProctolUrl: String by XPreference("infoSharingOfProctolUrl", "")
    var personalInfoOfProctolUrl: String by XPreference("personalInfoOfProctolUrl", "")

    var rewardUrl: String? by XPreference<String?>("rewardUrl", "")

    var videoConverUrl: String by XPreference("videoConverUrl", "")

    var secondStayInfo: String by XPreference("secondStayInfo", "")

    var secondStayInfoMan: String by XPreference("secondStayInfoMan", "")

    /** Quick-greeting records, each a JSON object followed by a comma. */
    var accost_msg: String by XPreference("accost_msg", "")

    /** Last server time in ms. */
    var timestamp: Long by XPreference("timestamp", 0L)

    var isCloseRecommend: Boolean by XPreference("isCloseRecommend", false)

    var uploadRecharge: Boolean by XPreference("uploadRecharge", false)

    var reportLogData: Boolean by XPreference("reportLogData", false)

    var appInstallTime: Long by XPreference("appInstallTime", 0L)

    var advertiseExpirationTime: String by XPreference("advertiseExpirationTime", "")

    var advertiseJumpUrl: String by XPreference("advertiseJumpUrl", "")

    /** The splash ad image url whose picture is downloaded (images/yidui_splash/advertise.jpg). */
    var advertisePictureUrl: String by XPreference("advertisePictureUrl", "")

    // The home page's activity dialog: its picture, the link it opens, the picture downloaded for
    // it, whether it was offered, and when the user ticked "don't show again" (0 = not ticked).
    var actDialogPicUrl: String by XPreference("actDialogPicUrl", "")

    var actDialogPicJumpUrl: String by XPreference("actDialogPicJumpUrl", "")

    var actDownloadPictureUrl: String by XPreference("actDownloadPictureUrl", "")

    var activityQiXiShow: Boolean by XPreference("activityQiXiShow", false)

    var activityQiXiValue: Long by XPreference("activityQiXiValue", 0L)

    // From the server config: server type != 0 (check server), phone login entry shown, VIP agreement.
    var isCheckServer: Boolean by XPreference("isCheckServer", false)

    var isShowPhoneLogin: Boolean by XPreference("isShowPhoneLogin", false)

    var vipAgreement: String by XPreference("vipAgreement", "")

    // From the home switch config: real-person dialog shown, family shown, mine-page menu (JSON).
    var showVerifyGirlDialog: Boolean by XPreference("showVerifyGirlDialog", false)

    // The photos of the last refused real-person check (verification photo, avatar).
    var verifyPhotoPathUrl: String by XPreference("verifyPhotoPathUrl", "")
    var nowPhotoPathUrl: String by XPreference("nowPhotoPathUrl", "")

    // The report centre: reports read ('_'-joined ids) and whether unread ones wait (the badge).
    var readReportInfo: String by XPreference("readReportInfo", "")
    var readMyReportInfo: String by XPreference("readMyReportInfo", "")
    var readOtherReportInfo: String by XPreference("readOtherReportInfo", "")
    var hasUnreadReport: Boolean by XPreference("hasUnreadReport", false)
    var hasOtherUnreadReport: Boolean by XPreference("hasOtherUnreadReport", false)

    var isShowFamily: Boolean by XPreference("isShowFamily", false)

    var minePageMenuConfig: String by XPreference("minePageMenuConfig", "")

    /** The love-story entry data as JSON, read back while offline. */
    var loveStoryInfo: String by XPreference("loveStoryInfo", "")

    // From the signed-in user's info (MyUserInfoInit).
    var setPhoneNumber: String by XPreference("setPhoneNumber", "")

    var setWeChatId: String by XPreference("setWeChatId", "")

    var msgAuth: Int by XPreference("msgAuth", 0)

    /** The Huawei "recommend me" state per user: comma-separated userId_state (HuaweiAuthHelper). */
    var showHuaWeiAuthorInfo: String by XPreference("showHuaWeiAuthorInfo", "")

    var vipExpirationTime: Long by XPreference("vipExpirationTime", 0L)

    var svipExpirationTime: Long by XPreference("svipExpirationTime", 0L)

    var userCharmLevel: Int by XPreference("userCharmLevel", 0)

    /** Call time (s) a user may use. */
    var videoTime: Int by XPreference("videoTime", 0)

    var vip: Boolean by XPreference("isVip", false)

    private var svip: Boolean by XPreference("isSVip", false)

    private var rechargeVipSuccessFlag: Boolean by XPreference("rechargeVipSuccess", false)

    fun isVip(): Boolean = vip

    fun isSVip(): Boolean = svip

    fun setSVip(value: Boolean) {
        svip = value
    }

    fun isRechargeVipSuccess(): Boolean = rechargeVipSuccessFlag

    fun setRechargeVipSuccess(success: Boolean) {
        rechargeVipSuccessFlag = success
    }

    /** The chat tag of the user's package (WalletManager). */
    var ischattag: Int = 0

    /** Visitors not yet seen, from the user's package. */
    var whoLookMeNum: Int = 0

    /** Greeters not yet answered, shown on the accost aide entry. */
    var accost_num: Int = 0

    /** "peerId_callType" of the call being set up, "" when none. */
    var callInfo: String = ""

    /** Coins a call may spend (held plus free call coins), as the last call check loaded them. */
    var usefulCallCoins: Long = 0L

    var iscall: Boolean = false

    var isanswer: Boolean = false

    var iswindow: Boolean = false

    private var bindForeground2: Boolean = false

    /** While set, every page but home sends the user back to home when it resumes. */
    fun isBindForeground2(): Boolean = bindForeground2
}
