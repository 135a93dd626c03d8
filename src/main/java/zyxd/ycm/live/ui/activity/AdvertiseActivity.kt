/*
 * Shows a splash advertisement with a skip countdown, then hands off to the login page through
 * LoginRouter. onCreate calls AppConfig.logoutAndReset with the cached login flag, builds the
 * local image path, reads the jump URL from CacheData and posts the countdown on the main handler
 * before wiring the views. There are three ways out: the countdown reaching zero, tapping the skip
 * area, or, when a jump URL exists, tapping the background, which opens MyWebPage instead. Each of
 * these first removes the pending countdown.
 */
package zyxd.ycm.live.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ckujth.yu.R

import java.util.HashMap

import login.RequestCallback2
import app.media.AppUtils
import app.media.DebugLog
import app.media.MediaConfig
import app.media.AppHandlers as ThreadUtils
import app.push.AppConfig
import push.LoginRouter

import zyxd.ycm.live.R as LiveR
import zyxd.ycm.live.base.MyBaseActivity2
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.ClickProxy
import zyxd.ycm.live.web.MyWebPage

class AdvertiseActivity : MyBaseActivity2() {

    internal val TAG = "InitAdvActivity"

    private var advLocalPicUrl = ""//本地闪屏图片路径
    private var advJumpUrl: String? = ""//本地闪屏跳转链接
    /**
     * Assigned in initTaskRunnable, which initData calls before anything posts or removes it.
     */
    private lateinit var taskRunnable: Runnable//定时任务

    private fun initData() {
        advLocalPicUrl = (MediaConfig.getInstance()
            .getPath(MediaConfig.MediaType2.images) + "/yidui_splash/advertise.jpg")
        advJumpUrl = CacheData.advertiseJumpUrl
        initTaskRunnable()
        ThreadUtils.mainHandler.postDelayed(taskRunnable, 1000)
    }

    private fun initTaskRunnable() {
        taskRunnable = object : Runnable {
            // Starts one above the first shown value because run decrements before displaying.
            // Ticks at 1, 2, 3 and 4 seconds show 3s, 2s, 1s and 0s, and the 0 tick also cancels
            // the countdown and jumps to login.
            var nowCount = 4

            override fun run() {
                nowCount--
                if (nowCount >= 0 && nowCount < 5) {
                    findViewById<TextView>(LiveR.id.splash_jump_time).text = "跳过" + nowCount + "s"
                }
                if (nowCount == 0) {
                    DebugLog.logInfoWithTag(TAG, "倒计时结束进入登录注册页---$nowCount")
                    removeTaskRunnable()
                    jumpToLoginPage()
                }
                ThreadUtils.mainHandler.postDelayed(this, 1000)
            }
        }
    }

    private fun initView() {
        loadGlideBg()
        jumpNextClick()
        jumpAdvertiseWebViewPage()
    }

    //跳转广告webview页
    private fun jumpAdvertiseWebViewPage() {
        // With a null or blank URL the background ignores taps, so the only ways out are the
        // countdown and the skip button.
        if (advJumpUrl.isNullOrBlank()) {
            findViewById<ImageView>(LiveR.id.splash_img_bg).isClickable = false
        } else {
            findViewById<ImageView>(LiveR.id.splash_img_bg).isClickable = true
            findViewById<ImageView>(LiveR.id.splash_img_bg).setOnClickListener(ClickProxy(View.OnClickListener {
                DebugLog.logInfoWithTag(TAG, "背景点击事件")
                AppUtil.trackEvent(this@AdvertiseActivity, "click_SplashScreen")
                removeTaskRunnable()
                val data = HashMap<String, Any?>()
                data["myWebUrl"] = advJumpUrl
                // Tells the web page whether the user was already logged in, passing Home or Login
                // under splashAdvertise.
                if (CacheData.isLogin) {
                    data["splashAdvertise"] = "Home"
                } else {
                    data["splashAdvertise"] = "Login"
                }
                AppUtils.startPage(this@AdvertiseActivity, (MyWebPage::class.java), data, true)
            }))
        }
    }

    //跳转登录注册页
    internal fun jumpToLoginPage() {
        DebugLog.logInfoWithTag(TAG, "跳转登录注册页")
        LoginRouter.jumpToPage(this@AdvertiseActivity, 9, true)
    }

    //加载本地图片bg
    private fun loadGlideBg() {
        DebugLog.logInfoWithTag(TAG, "加载本地闪屏图片$advLocalPicUrl")
        // advLocalPicUrl is only logged here; RequestCallback2 loads the background, given this
        // activity.
        RequestCallback2.getInstance().loadBackground(this)
    }

    //移除定时任务
    internal fun removeTaskRunnable() {
        if (taskRunnable != null) {
            DebugLog.logInfoWithTag(TAG, "移除定时任务")
            ThreadUtils.mainHandler.removeCallbacks(taskRunnable)
        }
    }

    /**
     * Back only cancels the countdown. super is not called, so the press neither finishes the
     * activity nor triggers the login jump.
     */
    override fun onBackPressed() {
        DebugLog.logInfoWithTag(TAG, "退出应用")
        removeTaskRunnable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugLog.logInfoWithTag(TAG, TAG + "onCreate:uio_fjjy_yyb")
        AppUtils.setStatusBarTransparent(this@AdvertiseActivity)
        setContentView(R.layout.activity_splash_qixi)
        AppConfig.logoutAndReset(this@AdvertiseActivity, CacheData.isLogin)
        initData()
        initView()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback keeps a pending tick from updating views or jumping to login after
        // the activity is gone.
        removeTaskRunnable()
        DebugLog.logInfoWithTag(TAG, "onDestroy")
    }

    //跳过
    private fun jumpNextClick() {
        findViewById<LinearLayout>(LiveR.id.splash_jump_time_ll).setOnClickListener(ClickProxy(View.OnClickListener {
            DebugLog.logInfoWithTag(TAG, "跳过点击事件")
            AppUtil.trackEvent(this@AdvertiseActivity, "click_SplashScreen_JumpBT")
            removeTaskRunnable()
            jumpToLoginPage()
        }))
    }
}
