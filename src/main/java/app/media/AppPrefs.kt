/*
 * Holds the app's persisted settings as properties of one singleton, each delegated to a
 * PrefDelegate built from a key string and a default value. The default fixes each property's
 * type, and every read or write goes through the delegate under that key. The getters ending in 2
 * each return one of these properties unchanged. isYoungModeEnabled reads a flag from BooleanStore
 * instead, so it does not depend on youngModelKey or the other young properties.
 */
package app.media

import app.push.AppConfig

object AppPrefs {
    /**
     * Property types come from the defaults: false gives Boolean, "" gives String, 0L gives Long,
     * and -1 or 0 give Int. A wrong literal here changes the type every caller sees.
     */
    var isReply by PrefDelegate("isReply", false)
    var intimacyToastInfo by PrefDelegate("intimacyToastInfo", "")
    var isOpenMsgNotify by PrefDelegate("isOpenMsgNotify", true)
    /**
     * This property is declared String? explicitly. The other string properties are inferred as
     * non-null String from "", but callers may assign null here.
     */
    var showGuardSureDialog: String? by PrefDelegate("showGuardSureDialog", "")
    var dailyBoyHello by PrefDelegate("dailyBoyHello", "")
    var isOpenAppPush by PrefDelegate("isOpenAppPush", true)
    /**
     * This property is nullable like showGuardSureDialog, so readers must handle null even though
     * the default is "".
     */
    var offLinePushId: String? by PrefDelegate("offLinePushId", "")
    /**
     * The 0L default keeps this a Long, unlike the Int state properties.
     */
    var offLinePushBid by PrefDelegate("offLinePushBid", 0L)
    var youngModelKey by PrefDelegate("youngModelKey", "")
    var youngModelTempKey by PrefDelegate("youngModelTempKey", "")
    var youngHome by PrefDelegate("youngHome", false)
    var youngSetting by PrefDelegate("youngSetting", false)
    var youngHomeShow by PrefDelegate("youngHomeShow", false)
    var isSecondLogin by PrefDelegate("isSecondLogin", false)
    /**
     * This state, applyPushPermissionState and registerState all default to -1, which keeps 0
     * distinct from the default value.
     */
    var isNeedSecondLoginState by PrefDelegate("isNeedSecondLoginState", -1)
    var sourceDoMain by PrefDelegate("sourceDoMain", "")
    var secretaryInfo by PrefDelegate("secretaryInfo", "")
    var splashUrl by PrefDelegate("splashUrl", "")
    var CHANNEL by PrefDelegate("CHANNEL", "")
    var appInitData by PrefDelegate("appInitData", "")
    var isLogonHome by PrefDelegate("isLogonHome", false)
    var isIconGirlPage by PrefDelegate("isIconGirlPage", false)
    var isLoginByWeChat by PrefDelegate("isLoginByWeChat", false)
    var isShowStartAgreement by PrefDelegate("isShowStartAgreement", false)
    var homeInitConfig by PrefDelegate("homeInitConfig", "")
    var showDynamicEnergyTag by PrefDelegate("showDynamicEnergyTag", false)
    var baseUrl by PrefDelegate("baseUrl", "")
    /**
     * The stored key is "showVerifyDialog", not the property name. Renaming either side separates
     * this property from values already stored under the old key.
     */
    var isShowVerifyDialog by PrefDelegate("showVerifyDialog", false)
    var taskInitConfig by PrefDelegate("taskInitConfig", "")
    var newcomerGiftInfo by PrefDelegate("newcomerGiftInfo", "")
    var isShowReComebackGift by PrefDelegate("isShowReComebackGift", false)
    var isShowNewComerGift by PrefDelegate("isShowNewComerGift", false)
    var reComebackGiftInfo by PrefDelegate("reComebackGiftInfo", "")
    var isShowDailySign by PrefDelegate("isShowDailySign", false)
    var isShowDailyHello by PrefDelegate("isShowDailyHello", false)
    var isShowUpdateApp by PrefDelegate("isShowUpdateApp", false)
    var verifyRealSuccessOld by PrefDelegate("verifyRealSuccessOld", false)
    var showNextUnreadOnChat by PrefDelegate("showNextUnreadOnChat", false)
    var receiverGiftId by PrefDelegate("receiverGiftId", 0L)
    var showCompleteInfoTips by PrefDelegate("showCompleteInfoTips", false)
    var isCheckAgreement by PrefDelegate("isCheckAgreement", false)
    var applyPushPermissionState by PrefDelegate("applyPushPermissionState", -1)
    var fishConfigInfo by PrefDelegate("fishConfigInfo", "")
    var umAppId by PrefDelegate("umAppId", "")
    var openLog by PrefDelegate("openLog", false)
    var registerInfo by PrefDelegate("registerInfo", "")
    var isNewRegister by PrefDelegate("isNewRegister", false)
    var registerState by PrefDelegate("registerState", -1)
    /**
     * Unlike the literal defaults elsewhere, this default is taken from AppConfig.doMain when
     * AppPrefs is first initialized.
     */
    var requestDomain by PrefDelegate("requestDomain", AppConfig.doMain)
    var changeNetInfo by PrefDelegate("changeNetInfo", "")

    // The server config (SplashAdManager): server type (-1 until known), sex package and the
    // extra urls d/e/f it hands out.
    var serverType by PrefDelegate("serverType", -1)
    var sexPackage by PrefDelegate("sexPackage", 0)
    var urlRespondD by PrefDelegate("urlRespondD", "")
    var urlRespondE by PrefDelegate("urlRespondE", "")
    var urlRespondF by PrefDelegate("urlRespondF", "")

    /** The invite code the app was installed with (an install link); "" when none. */
    var inviteCode by PrefDelegate("inviteCode", "")
    /** Set once the teen-mode dialog was shown; it is offered only once. */
    var isYoungModeDialogShown by PrefDelegate("isYoungModeDialogShown", false)
    // Home dialogs already shown for the signed-in user; logging out clears them.
    var isHomeGuideShown by PrefDelegate("isHomeGuideShown", false)
    var isSignDialogShown by PrefDelegate("isSignDialogShown", false)
    var isRechargeDialogShown by PrefDelegate("isRechargeDialogShown", false)
    var isTaskDialogShown by PrefDelegate("isTaskDialogShown", false)
    var isNoticeDialogShown by PrefDelegate("isNoticeDialogShown", false)
    var isRewardDialogShown by PrefDelegate("isRewardDialogShown", false)
    var isMatchDialogShown by PrefDelegate("isMatchDialogShown", false)

    /**
     * These wrapper functions give callers a plain method for each property. Each one reads the
     * delegated property on every call and caches nothing.
     */
    fun isCheckAgreement2(): Boolean = isCheckAgreement

    fun getRegisterState2(): Int = registerState

    fun getYoungModelKey2(): String = youngModelKey

    fun isShowDailyHello2(): Boolean = isShowDailyHello

    fun isShowUpdateApp2(): Boolean = isShowUpdateApp

    fun isShowReComebackGift2(): Boolean = isShowReComebackGift

    fun isShowDailySign2(): Boolean = isShowDailySign

    fun getDailyBoyHello2(): String = dailyBoyHello

    /** The teen-mode switch the server gives the signed-in user. */
    fun isYoungModeEnabled(): Boolean = BooleanStore.teenModel
}
