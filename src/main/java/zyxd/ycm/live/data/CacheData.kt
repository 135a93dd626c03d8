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

    var mAvatarReview: String by XPreference("mAvatarReview", "")

    /** Shares its key with the OSS path PicManager keeps. */
    var mOssPath: String by XPreference("oss_path", "")

    var verifyType: Int by XPreference("verifyType", 0)

    var wxlogin: Int by XPreference("wxlogin", 0)

    var authUrl: String by XPreference("authUrl", "")

    var serviceUrl: String by XPreference("serviceUrl", "")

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

    private var vip: Boolean by XPreference("isVip", false)

    private var svip: Boolean by XPreference("isSVip", false)

    private var rechargeVipSuccessFlag: Boolean by XPreference("rechargeVipSuccess", false)

    fun isVip(): Boolean = vip

    fun isSVip(): Boolean = svip

    fun isRechargeVipSuccess(): Boolean = rechargeVipSuccessFlag

    fun setRechargeVipSuccess(success: Boolean) {
        rechargeVipSuccessFlag = success
    }

    /** "peerId_callType" of the call being set up, "" when none. */
    var callInfo: String = ""

    var iscall: Boolean = false

    var isanswer: Boolean = false

    var iswindow: Boolean = false

    private var bindForeground2: Boolean = false

    /** While set, every page but home sends the user back to home when it resumes. */
    fun isBindForeground2(): Boolean = bindForeground2
}
