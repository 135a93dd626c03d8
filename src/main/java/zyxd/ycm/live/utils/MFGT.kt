package zyxd.ycm.live.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import app.media.AppPrefs
import app.media.DebugLog
import org.json.JSONObject
import zyxd.ycm.live.ui.activity.ActivityCall
import zyxd.ycm.live.ui.activity.DressShowActivity
import zyxd.ycm.live.ui.activity.EditHelloHiActivity
import zyxd.ycm.live.ui.activity.EditHelloPhotoActivity
import zyxd.ycm.live.ui.activity.EditHelloVoiceActivity
import zyxd.ycm.live.ui.activity.SystemInfoActivity
import zyxd.ycm.live.ui.main.MainActivity
import zyxd.ycm.live.ui.activity.VipMemberCenterActivity
import app.ui.HtmlUrlManager
import zyxd.ycm.live.web.MyWebPage
import zyxd.ycm.live.web.ComplaintActivityWebView

/**
 * Opens the app's pages.
 */
object MFGT {

    private const val H5_BASE_URL = "https://h5.example/"

    /**
     * Opens the user agreement (type 2), the VIP agreement (type 8) or the privacy policy (type 1) in the web page. The path
     * comes from the app init data the server sent (j: agreement, i: privacy), or a built-in one.
     */
    fun gotoWebAgentActivity(activity: Activity, type: Int) {
        val vip = type == 8
        val intent = Intent(activity, MyWebPage::class.java)
            .putExtra("myWebUrl", if (vip) HtmlUrlManager.getInstance().vipAgreementUrl else agreementUrl(type))
            .putExtra("myWebTitle", if (vip) "会员服务协议" else agreementTitle(type))
        activity.startActivity(intent)
    }

    /** The url of the user agreement (type 2) or of the privacy policy (any other type). */
    fun agreementUrl(type: Int): String {
        val isAgreement = type == 2
        val path = initDataValue(if (isAgreement) "j" else "i").ifEmpty {
            if (isAgreement) "proctol/example-user-service.html" else "proctol/commonProctol.html"
        }
        return (if (path.contains("http")) path else H5_BASE_URL + path).replace("h5/", "")
    }

    fun agreementTitle(type: Int): String = if (type == 2) "用户服务协议" else "隐私政策"

    fun gotoHomeActivity(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
    }

    /**
     * Opens the outgoing call page for userId. The extras use the names the answer page is
     * started with, plus the price, order and coin of this call.
     */
    fun gotoCallActivity(
        activity: Activity, avatar: String?, nick: String?, userId: Long, callType: Int,
        requiredCoin: Int, gender: Int, orderId: String?, coinId: Int
    ) {
        val intent = Intent(activity, ActivityCall::class.java)
            .putExtra("user_avatar", avatar)
            .putExtra("user_nick", nick)
            .putExtra("user_id", userId.toString())
            .putExtra("video_type", callType)
            .putExtra("required_coin", requiredCoin)
            .putExtra("gender", gender)
            .putExtra("order_id", orderId)
            .putExtra("coin_id", coinId)
        activity.startActivity(intent)
    }

    /** The profile page of userId (0 or the own id for the own profile). */
    fun gotoUserInfoActivity(activity: Activity, userId: Long) {
        startByName(activity, "zyxd.ycm.live.ui.activity.PersonaHomeActivity") {
            putExtra("userId", userId)
        }
    }

    /** The report page (the complaint web page) at url, titled title; type 1 reports a user; a positive userId is the reported user (the page's "g"). */
    @JvmOverloads
    fun gotoReportWebView(activity: Activity, url: String?, title: String, type: Int, userId: Long = 0) {
        activity.startActivity(
            Intent(activity, ComplaintActivityWebView::class.java)
                .putExtra("myWebUrl", url)
                .putExtra("myWebTitle", title)
                .putExtra(webtools.WebViewHelper.EXTRA_ID, userId.toInt())
        )
    }

    /** The remark page of userId (name: the user's name, remark: the remark now, from: where from). */
    fun gotoRemarkActivity(activity: Activity, userId: String, name: String?, remark: String, from: String) {
        startByName(activity, "zyxd.ycm.live.ui.activity.RemarkActivity") {
            putExtra("userId", userId)
            putExtra("name", name)
            putExtra("remark", remark)
            putExtra("from", from)
        }
    }

    /** The detail page of a post (dynamicId) by userId. */
    fun gotoDynamicDetailAt(activity: Activity?, dynamicId: String?, userId: Long) {
        startByName(activity ?: return, "zyxd.ycm.live.ui.activity.DynamicDetailActivity") {
            putExtra("dynamicId", dynamicId)
            putExtra("dynamicUserId", userId)
        }
    }

    fun gotoEditActivity(activity: Activity, finishCurrent: Boolean) {
        if (startByName(activity, "zyxd.ycm.live.ui.activity.EditMyInfoActivity") && finishCurrent) {
            activity.finish()
        }
    }

    fun gotoVideoCoverAt(activity: Activity) {
        AppUtil.jumpToVideoCoverPage(activity)
    }

    /** Where coins and memberships are bought, e.g. after a call ran out of balance. */
    fun gotoEtcActivity(activity: Activity) {
        activity.startActivity(Intent(activity, VipMemberCenterActivity::class.java))
    }

    /** The editor of the user's own greetings. */
    fun gotoEditHelloAt(activity: Activity) {
        gotoEditHelloHiAt(activity, false, false)
    }

    /** My text greetings; selectable: pick the one in use (finishOnPick: the page closes after). */
    fun gotoEditHelloHiAt(activity: Activity, selectable: Boolean, finishOnPick: Boolean) {
        activity.startActivity(
            Intent(activity, EditHelloHiActivity::class.java)
                .putExtra("selectable", selectable)
                .putExtra("finishOnPick", finishOnPick)
        )
    }

    /** My picture greetings. */
    fun gotoEditHelloPhotoAt(activity: Activity) {
        activity.startActivity(Intent(activity, EditHelloPhotoActivity::class.java))
    }

    /** My voice greetings. */
    fun gotoEditHelloVoiceAt(activity: Activity) {
        activity.startActivity(Intent(activity, EditHelloVoiceActivity::class.java))
    }

    /** The system secretary's messages. */
    fun gotoSystemNoticeActivity(activity: Activity) {
        activity.startActivity(Intent(activity, SystemInfoActivity::class.java))
    }

    /** My dress-up: chat bubbles and avatar frames. */
    fun gotoDressShowActivity(activity: Activity) {
        activity.startActivity(Intent(activity, DressShowActivity::class.java))
    }

    /** Help and feedback: the customer service page. */
    fun gotoHelpActivity(activity: Activity) {
        AppUtil.startCustomerWeb(activity)
    }

    /** A relation list of mine (4 = my blacklist). */
    fun gotoActivityRelation(activity: Activity, type: Int) {
        startByName(activity, "zyxd.ycm.live.ui.activity.RelationActivity") { putExtra("type", type) }
    }

    /** My call prices. */
    fun gotoVisualSettingActivity(activity: Activity) {
        startByName(activity, "zyxd.ycm.live.ui.activity.VisualSettingActivity")
    }

    /**
     * Starts a page by its class name, for pages that are not part of this build yet. Returns
     * false (after a log line) when no such page is registered.
     */
    private fun startByName(activity: Activity, className: String, extras: Intent.() -> Unit = {}): Boolean {
        val intent = Intent().setClassName(activity, className).apply(extras)
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            DebugLog.logFlow("MFGT 页面未注册：$className")
            false
        }
    }

    private fun initDataValue(key: String): String {
        val json = AppPrefs.appInitData
        if (json.isNullOrEmpty()) {
            return ""
        }
        return try {
            JSONObject(json).optString(key)
        } catch (e: Exception) {
            ""
        }
    }
}
