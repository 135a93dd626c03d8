/*
 * Entry screen that decides where a launch goes. onCreate records the first install time, then
 * either runs startLogin directly if the agreement was accepted earlier, or shows the agreement
 * dialog and runs it only on acceptance. startLogin initialises SDKs, may finish early, may jump
 * straight home for a notification tap during a call, and otherwise starts the domain request and
 * background init before choosing between the splash ad and the login page. The agreement flag in
 * AppPrefs is the state that lets later launches skip the dialog.
 */
package zyxd.ycm.live.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.media.AppPrefs
import app.media.AppUtils
import app.media.CallState
import app.media.Coroutines
import app.media.DebugLog
import app.media.AppConfig2
import app.push.AppConfig
import app.push.AppInitHelper
import app.push.LoginAgreementDialog
import app.push.SdkInitializer
import app.push.SplashAdManager
import com.jaltavel.baselibrary.track.TrackAgent
import push.PushHelper
import zyxd.ycm.live.base.MyBaseActivity2
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.BusinessHelper

/**
 * 启动页：根据状态跳转广告页、登录页或首页
 */
class SplashActivity : MyBaseActivity2() {
    private val TAG = "启动页："

    /**
     * 比较两个日期大小
     */
    private fun comparisonDate(date: String): Boolean {
        // Returns true when the stored string sorts at or after the current epoch milliseconds
        // written as decimal text, e.g. "1700000000500" against "1700000000000" gives true; any
        // exception leaves the result false.
        var isNotOverdue = false
        try {
            val currentTime = System.currentTimeMillis()
            val currentTimeStr = currentTime.toString()
            isNotOverdue = date.compareTo(currentTimeStr) >= 0
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.logInfoWithTag(TAG, "比较日期大小异常：$e")
        }
        return isNotOverdue
    }

    /**
     * 判断当前展示哪种类型的开屏页
     */
    private fun initShowAdvPage() {
        // The ad page opens only when a splash URL exists, an expiration string is present and
        // comparisonDate says it has not passed; every other case goes to login.
        val advertiseExpirationTime = CacheData.advertiseExpirationTime
        val url = AppPrefs.splashUrl
        DebugLog.logFlow("当前开屏的链接：$url")
        //判断当前是否存在闪屏广告，并且闪屏广告没有过期,如果满足条件就直接跳转到闪屏广告活动页
        if (!TextUtils.isEmpty(url) && !advertiseExpirationTime.isNullOrBlank()) {
            if (comparisonDate(advertiseExpirationTime)) {
                DebugLog.logInfoWithTag(TAG, "闪屏未过期")
                jumpAdvertiseActivityPage()
            } else {
                jumpToLoginPage()
            }
        } else {
            jumpToLoginPage()
        }
    }

    /*
     * 跳转闪屏广告展示页
     */
    private fun jumpAdvertiseActivityPage() {
        DebugLog.logInfoWithTag(TAG, "跳转闪屏广告页")
        AppUtils.openPage(this, AdvertiseActivity::class.java, true)
    }

    /**
     * 跳转到登录注册页
     */
    private fun jumpToLoginPage() {
        DebugLog.logInfoWithTag(TAG, "跳转登录注册页")
        AppUtil.startLoginActivity(this, null, true, 9)
    }

    /**
     * 初始化SDK，并决定跳转首页、广告页或登录页
     */
    private fun startLogin() {
        // SDKs are initialised before the guide check, so they run even when the activity finishes
        // right after.
        SdkInitializer.init2(this, 0)
        if (!AppConfig.isBaiduChannel()) TrackAgent.init(
            AppConfig.getSecretKey(),
            "uio_fjjy_yyb"
        )
        // When shouldShowGuide is false the splash finishes here and no page is opened.
        if (!AppConfig2.shouldShowGuide) {
            DebugLog.logFlow("开屏页 !Constants.answerFinish")
            finish()
            return
        }
        //是否从推送消息跳转过来的，如果是的话要判断当前已经登陆的用户是否和通知传递过来的myselfId一致，一致就直接跳转到HomeActivity页面
        if (AppUtils.isFromNotify(intent)) {
            DebugLog.logFlow("开屏页 isFromNotify")
            // The direct jump home happens only while a call is active, the cached user id equals
            // the notification's myselfId extra (0 when absent) and the userId extra is not
            // "notify_tips_new"; otherwise the normal path continues.
            if (CallState.isInCall()) {
                val jumpId = intent.getLongExtra("myselfId", 0)
                val notifyUserId = intent.getStringExtra("userId")
                val loginState = CacheData.mUserId
                DebugLog.logFlow("开屏页 loginState：${loginState}_${jumpId}_$notifyUserId")
                if (loginState == jumpId && !TextUtils.equals(
                        notifyUserId,
                        "notify_tips_new"
                    )
                ) {
                    DebugLog.logFlow("开屏页 " + "当前的用户id和通知栏用户id:" + loginState + " _" + notifyUserId)
                    AppUtil.startHomeActivity(this, intent)
                    return
                }
            }
        }
        DebugLog.logFlow("开屏页 next")
        // The server config (base url, server type, splash ad for the next launch) is fetched
        // while the server type is unknown.
        SplashAdManager.getInstance().requestDomainIfNeeded(this, null)
        // Background init runs on an IO coroutine, so initShowAdvPage does not wait for it.
        Coroutines.launchOnIo { AppInitHelper.getInstance().start("splash") }
        initShowAdvPage()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The window background is cleared before super.onCreate.
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)
        DebugLog.logInfoWithTag(
            TAG,
            TAG + "onCreate:uio_fjjy_yyb"
        )
        DebugLog.logFlow("开屏页 onCreate")
        psDeeplinkData()
        BusinessHelper.setMessageBean(PushHelper.parseMessageBean(intent))
        // The install time is written only while it is still 0, so later launches keep the first
        // value.
        if (CacheData.appInstallTime == 0L) {
            CacheData.appInstallTime = System.currentTimeMillis()
        }

        if (AppPrefs.isShowStartAgreement) {
            startLogin()
        } else { // 显示用户使用协议框
            val dialog = LoginAgreementDialog()
            dialog.showAgreementDialog(this,
                "同意并继续", "不使用并退出"
            ) { isAgreement ->
                if (isAgreement) {
                    // Acceptance is persisted before startLogin, so later launches skip the
                    // dialog; declining finishes the splash without setting it.
                    AppPrefs.isShowStartAgreement = true
                    startLogin()
                } else {
                    finish()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val decorView = window.decorView
        //全屏并隐藏虚拟按键
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // Full-screen, hidden-navigation, immersive-sticky flags are reapplied on every onStart.
        decorView.systemUiVisibility = uiOptions
        DebugLog.logFlow("开屏页 onStart")
    }

    private fun psDeeplinkData() {
    }

    /**
     * super is not called, so the back key only logs and the splash stays open.
     */
    override fun onBackPressed() {
        DebugLog.logInfoWithTag(TAG, "退出应用")
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
