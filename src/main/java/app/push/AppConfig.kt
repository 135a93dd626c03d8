package app.push

import android.app.Activity
import android.os.Build
import app.media.AppConfig2
import app.media.AppPrefs
import app.media.DebugLog
import app.media.UserSession
import theme.UiChannel

/**
 * Build-time settings of this app: the channel, the server address, the SDK keys and the
 * switches read while the app runs. The channel is "uio_fjjy_yyb" (the same literal the code
 * sends everywhere), so every channel test below is made against that name.
 */
object AppConfig {

    /** The distribution channel. */
    @JvmStatic
    val channel: String = "uio_fjjy_yyb"

    /** The UI variant that goes with the channel ("fjjy"). */
    @JvmField
    var uiChannel: UiChannel = UiChannel.UI_FJJY

    /** The server's domain; AppPrefs keeps it as the default request domain. */
    var doMain: String = "api.example.com"

    /** The base url of the app's server, ending in "/". A test host points it at its own server. */
    @JvmField
    var serverUrl: String = "https://$doMain/"

    /** 0 and 4 are the development and test environments; 1 is the release server. */
    @JvmField
    var envType: Int = 1

    @JvmStatic
    fun isDevEnv(): Boolean = envType == 0 || envType == 4

    /** Where the list of network lines (DomainSwitcher) is downloaded from. */
    @JvmField
    var domainNodeUrl: String = "https://storage.example/res/system/domain-node/prod/cfg.json"

    /** The base url of the network line switched to (DomainSwitcher), used until the server config gives one. */
    @JvmField
    var overrideDomain: String? = null

    /** Keeps the in-app log buffer of DebugLog. */
    @JvmField
    var DEBUG: Boolean = false

    /** Debug output of the crash and statistics SDKs. */
    @JvmField
    var debugEnabled: Boolean = false

    /** FLAG_SECURE on the video pages. */
    @JvmField
    var forbidScreenshot: Boolean = false

    /** The server's "O" switch from app init, stored as 1 or 0; 0 until the first answer. */
    @JvmField
    var xiaomiSupportCache: Int = 0

    /** A build switch the login page reads; off in this build. */
    @JvmField
    var configFlag: Boolean = false

    /** The signed-in user's id. */
    val mUserId: Long
        get() = UserSession.mUserId

    /**
     * The base url the server config handed out (stored by AppUtils.setBaseUrl) once known, else
     * the network line switched to, else [serverUrl].
     */
    @JvmStatic
    fun getServerUrl(): String = AppPrefs.baseUrl.ifEmpty { overrideDomain ?: serverUrl }

    /** The domain last applied from the server config; null after a reset. */
    @JvmField
    var cachedDomain: String? = null

    @JvmStatic
    fun isHuaweiChannel(): Boolean = channel.contains("huawei")

    /** The account pages' extra entries (delete account) are on for this app's own flavour. */
    @JvmStatic
    fun isFeatureOnY(): Boolean = theme.ThemeUtil.isFeatureOn(uiChannel)

    @JvmStatic
    fun isBaiduChannel(): Boolean = channel.contains("baidu")

    @JvmStatic
    fun isJmlBaiduChannel(): Boolean = channel.contains("jmlbaidu")

    @JvmStatic
    fun isOppoChannel(): Boolean = channel.contains("oppo")

    /** The OPPO channel's second package, which offers coins before the first-recharge gift. */
    @JvmStatic
    fun isOppoChannelB(): Boolean = channel.contains("oppob")

    @JvmStatic
    fun isToutiaoChannel(): Boolean = channel.contains("toutiao")

    /** Install tracking runs on every channel except Baidu. */
    @JvmStatic
    fun isTrackChannel(): Boolean = !isBaiduChannel()

    /** The report entry stays on for this channel. */
    @JvmStatic
    fun isReportDisabled(): Boolean = false

    /** Share-link builds route the intent that opened the login page; this channel is not one. */
    @JvmStatic
    fun isShareChannel(): Boolean = channel.contains("share")

    /** Review builds keep only the phone login; this build is not one. */
    @JvmStatic
    fun isLoginRestricted(): Boolean = false

    /** Review builds start without asking for permissions; this build is not one. */
    @JvmStatic
    fun shouldSkipPermission(): Boolean = false

    /**
     * When true a new female account may register without an own photo (the default avatar is
     * kept); this build asks for one.
     */
    @JvmStatic
    fun clearLocalCache(): Boolean = false

    /** The feature switched off in review builds; this build is not one. */
    @JvmStatic
    fun isFeatureOffX(): Boolean = false

    /** True once the server's "O" switch said so at app init. */
    @JvmStatic
    fun isGoodWeather(): Boolean = xiaomiSupportCache == 1

    @JvmStatic
    fun isHuaweiBrand(): Boolean {
        val brand = Build.BRAND ?: ""
        val maker = Build.MANUFACTURER ?: ""
        return brand.equals("huawei", true) || brand.equals("honor", true) || maker.equals("huawei", true)
    }

    /** The statistics SDK logs when the user turned the app log on. */
    @JvmStatic
    fun isCachedFlagSet(): Boolean = AppPrefs.openLog

    /** Key of the install-tracking SDK. */
    @JvmStatic
    fun getSecretKey(): String = "YOUR_TRACKING_APP_KEY"

    /** App key of the crash and statistics SDKs. */
    @JvmStatic
    fun getAppKey(): String = "YOUR_APP_KEY"

    @JvmStatic
    fun getUmengKey(): String = "YOUR_UMENG_APP_KEY"

    /** WeChat app id. */
    @JvmStatic
    fun getTestInfoMessage(): String = "YOUR_WECHAT_APP_ID"

    /** App id of the one-key login SDK for the first status, and for the SMS variant. */
    @JvmStatic
    fun getTestInfo(): String = "YOUR_ONE_KEY_LOGIN_APP_ID"

    @JvmStatic
    fun getTxSmsTestInfo(): String = "YOUR_SMS_LOGIN_APP_ID"

    /**
     * Brings the in-memory login state in line with the stored one: when the user is not logged
     * in, the session flag and token are cleared.
     */
    @JvmStatic
    fun logoutAndReset(activity: Activity?, isLogin: Boolean) {
        if (isLogin) {
            return
        }
        DebugLog.logFlow("未登录，重置登录状态")
        AppConfig2.isLoggedIn = false
        AppConfig2.currentToken = null
    }
}
