/*
 * Builds the settings screen: initView wires every row's click handler, shows the installed
 * version name and starts an asynchronous version check whose result is kept in mInfo. The About
 * row later reads mInfo, so what the About page receives depends on whether that check has
 * succeeded by the time the row is tapped. Account rows depend on the channel and on
 * CacheData.isCheckServer. Logout, the beauty page and several tracking calls add side conditions,
 * such as a CacheData.mSex check before tracking and a camera permission request before the beauty
 * page opens.
 */
package zyxd.ycm.live.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.api.ApiCallback
import app.media.AppConfig2
import app.media.AppUtils
import app.media.DebugLog
import app.media.DeviceInfo
import app.push.AppConfig
import app.push.DialogHelper2
import com.jaltavel.baselibrary.bean.TLDCSayHelloInfo
import com.jaltavel.baselibrary.bean.TLDCVersionCheck
import com.jaltavel.baselibrary.bean.VersionInfo
import com.jaltavel.baselibrary.event.CancelQuickMatchEvent
import app.event.EventDispatcher
import app.media.PermissionHelper
import app.media.SpCache
import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.bean.User
import zyxd.ycm.live.mvp.presenter.FindPresenter
import zyxd.ycm.live.page.NotifyMsgPage
import zyxd.ycm.live.page.YoungModelPage
import zyxd.ycm.live.ui.dating.VideoDatingActivity
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DialogHelper
import zyxd.ycm.live.utils.MFGT

class SettingActivity : BaseActivity() {
    private val TAG = "SettingActivity"
    private val findPresenter = FindPresenter()
    /**
     * Holds the latest successful version-check result; null until checkVersion reports success,
     * and reset to null on each initView.
     */
    private var mInfo: VersionInfo? = null

    override fun attachLayoutRes(): Int {
        return com.ckujth.yu.R.layout.comnearby_activity_setting
    }

    /**
     * Chooses which account row is shown. On the Huawei channel with isCheckServer set, the
     * bind-phone row is hidden and the reset row is shown and wired. On Huawei without
     * isCheckServer neither row is touched, so the layout's own visibility stays. On other
     * channels bind-phone is shown and reset hidden.
     */
    private fun initAccountView() {
        if (AppConfig.isHuaweiChannel()) {
            if (CacheData.isCheckServer) {
                findViewById<RelativeLayout>(R.id.bind_phone_ll).visibility = View.GONE
                findViewById<LinearLayout>(R.id.btn_reset).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.btn_reset).setOnClickListener {
                    val resetUrl = CacheData.resetUrl
                    DebugLog.logPrint("注销url = $resetUrl")
                    // An empty or null reset URL makes the tap do nothing beyond the log line.
                    if (!TextUtils.isEmpty(resetUrl)) {
                        AppUtil.jumpToMyWebPage(
                            this@SettingActivity,
                            resetUrl,
                            "注销",
                            false
                        )
                    }
                }
            }
        } else {
            findViewById<RelativeLayout>(R.id.bind_phone_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.btn_reset).visibility = View.GONE
        }
    }

    private fun initBackView() {
        AppUtil.initBackView(this@SettingActivity, "设置", 0, true, null)
    }

    private fun initClickListener() {
        //点击常用设置，跳转设置交友天使界面
        findViewById<View>(R.id.CommonUse).setOnClickListener { startActivity(Intent(this,
            FateAngelSetActivity::class.java)) }
        // The lambda handed to the retention dialog does the actual logout; quick matching is
        // cancelled through the event bus first, then DialogHelper2.logout runs, then the video
        // dating page is marked closed.
        findViewById<RelativeLayout>(R.id.btn_login_out).setOnClickListener {
            DialogHelper().loginOutRetentionDialog(this@SettingActivity) {
                EventDispatcher.getDefault().post(CancelQuickMatchEvent())
                DebugLog.logFlow("视频通话流程_IM初始化流程_退出登录啊")
                DialogHelper2.logout(this@SettingActivity, 1)
                VideoDatingActivity.setOpen(false)
            }

        }
        findViewById<RelativeLayout>(R.id.layout_about_app).setOnClickListener { //关于我们
            val map: MutableMap<String, Any> = HashMap()
            // Without a finished version check the map stays empty and the About page is opened
            // with no parameters; with one, a, b, c and d are passed as code, desc, url and title.
            if (mInfo != null) {
                map["code"] = mInfo!!.a
                map["desc"] = mInfo!!.b
                map["url"] = mInfo!!.c
                map["title"] = mInfo!!.d
            }
            AppUtils.startActivityWithParams(
                this@SettingActivity,
                ActivityAboutApp::class.java,
                map,
                false
            )
        }
        findViewById<FrameLayout>(R.id.layout_help_and_feedback).setOnClickListener {
            MFGT.gotoHelpActivity(
                this@SettingActivity
            )
        }
        findViewById<RelativeLayout>(R.id.layout_black_list).setOnClickListener {
            MFGT.gotoActivityRelation(
                this@SettingActivity, 4
            )
        }
        findViewById<RelativeLayout>(R.id.bind_phone_ll).setOnClickListener {
            AppUtils.openPage(
                this@SettingActivity,
                ActivityAccountManager::class.java,
                false
            )
        }
        // Opens the system application-details page for this package, using a package: URI built
        // from packageName; the new-task flag starts it outside this activity's task.
        findViewById<RelativeLayout>(R.id.layout_cache).setOnClickListener { // 打开app setting
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
        findViewById<FrameLayout>(R.id.layout_price_set).setOnClickListener {
            MFGT.gotoVisualSettingActivity(
                this@SettingActivity
            )
            // The charge-setting click is tracked only when CacheData.mSex is 1, and only after
            // navigation has been requested.
            if (CacheData.mSex == 1) {
                AppUtil.trackEvent(this@SettingActivity, "click_ChargeSetting_InMyPage_Male")
            }
        }
        findViewById<FrameLayout>(R.id.layout_beauty_set).setOnClickListener { openBeautySetting() }
        // Certification clicks are tracked for mSex 1 before the verify centre opens.
        findViewById<FrameLayout>(R.id.layout_verify).setOnClickListener {
            if (CacheData.mSex == 1) {
                AppUtil.trackEvent(this@SettingActivity, "click_Certification_InMyPage")
            }
            AppUtils.openPage(this@SettingActivity, VerifyCentreActivity::class.java, false)
        }
    }

    /**
     * Setup order: the fields are cleared, views and listeners are wired, the version text is
     * shown, then the network check starts, so the listeners exist before any callback can touch
     * the views.
     */
    override fun initView() {
        // Clearing here means a tap on About before the new check returns sends an empty map
        // rather than an older result.
        mInfo = null
        initAccountView()
        initBackView()
        initRest()
        initClickListener()
        // Read only for logging; a missing value falls back to "CN".
        val mLanguageStatus: String = SpCache.getInstance().getString("sp_country") ?: "CN"
        DebugLog.logInfoWithTag(TAG, "ActivityLifecycle——languageStatus = $mLanguageStatus")


        //显示当前版本
        findViewById<TextView>(R.id.aboutUsVersion).text = "当前版本:" + DeviceInfo.getVersionName(this)
        checkUpdate()

        initState()
        initNotifyMsg()
        initYoungModel()
    }

    private fun initRest() {

    }

    private fun initNotifyMsg() {
        //通知与消息
        findViewById<LinearLayout>(R.id.notifyMsgLayout).setOnClickListener {
            startActivity(Intent(this, NotifyMsgPage::class.java))
        }
    }

    private fun initYoungModel() {
        //青少年模式
        findViewById<LinearLayout>(R.id.youngModelLayout).setOnClickListener {
            startActivity(Intent(this, YoungModelPage::class.java))
        }
    }

    /**
     * 检查版本更新
     */
    private fun checkUpdate() {
        //获取版本名字
        val versionName: String = DeviceInfo.getVersionName(this@SettingActivity)
        // Sends the channel string, installed version name, cached user id, package name, device
        // model and OS release to the presenter; the callback runs when the presenter reports the
        // result.
        findPresenter.checkVersion(
            this@SettingActivity, TLDCVersionCheck(
                "uio_fjjy_yyb", versionName,
                CacheData.mUserId, "com.ckujth.yu", Build.MODEL, Build.VERSION.RELEASE,
                "4.0.0"
            )
            , object : ApiCallback() {
                override fun onFail(msg: String, code: Int, showType: Int) {
                    super.onFail(msg, code, showType)
                    // A failed check is only logged; mInfo stays null and the badge stays hidden.
                    DebugLog.logInfoWithTag(TAG, "checkVersion fail:$msg")
                }

                override fun onSuccess(data: Any, msg: String, code: Int, showType: Int) {
                    super.onSuccess(data, msg, code, showType)
                    // The success payload is cast straight to VersionInfo, so a payload of another
                    // type throws ClassCastException here.
                    val info: VersionInfo = data as VersionInfo
                    mInfo = info
                    DebugLog.logInfoWithTag(TAG, "版本更新--设置页= $data")
                    // A non-zero a shows the aboutUsToast badge, e.g. a = 3 makes it visible while
                    // a = 0 leaves the layout's default; the badge is never hidden again here.
                    if (info.a != 0) {
                        findViewById<View>(R.id.aboutUsToast).visibility =
                            View.VISIBLE
                    }
                }
            })
    }

    override fun initData() {}
    override fun start() {
        var user = User(CacheData.mUserId)
    }


    @SuppressLint("CheckResult")
    private fun openBeautySetting() {
        // This preference read does not affect the flow below.
        val sp = getSharedPreferences("kotlin_demo_file", Context.MODE_PRIVATE)
        val shouldShow: Boolean = sp.getBoolean("iswindow", false)
        // While AppConfig2.isAdmin is true, only a toast is shown and no permission is requested.
        if (AppConfig2.isAdmin) {
            AppUtil.showToast("正在通话中，请稍后重试")
            return
        }
        // The beauty page is opened from the Runnable given to PermissionHelper for CAMERA; any
        // exception while opening it is printed and swallowed.
        PermissionHelper.requestPermissions(this,
            Runnable { try {
                AppUtils.openPage(this, ActivityBeautyMan::class.java, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }}, Manifest.permission.CAMERA)
    }

    private fun initState() {
        initHello()
        initAuth()
        initLocation()
    }

    /**
     * Wires the privacy settings page and the two web-page rows; the URLs are taken from CacheData
     * at tap time and passed to the web page without checks here.
     */
    private fun initHello() {
        //隐私设置
        findViewById<FrameLayout>(R.id.layout_private).setOnClickListener {
            startActivity(Intent(this, ActivityPrivateSet::class.java))
        }

        //个人信息第三方共享清单
        findViewById<FrameLayout>(R.id.infoSharingOfProctolLayout).setOnClickListener {
            AppUtil.jumpToMyWebPage(
                this@SettingActivity,
                CacheData.infoSharingOfProctolUrl,
                "个人信息第三方共享清单",
                false
            )
        }
        //个人信息收集与使用清单
        findViewById<FrameLayout>(R.id.personalInfoOfProctolLayout).setOnClickListener {
            AppUtil.jumpToMyWebPage(
                this@SettingActivity,
                CacheData.personalInfoOfProctolUrl,
                "个人信息收集与使用清单",
                false
            )
        }
    }

    private fun initAuth() {

    }

    private fun initLocation() {

    }

    private fun updateState(type: Int, hello: Int, auth: Int, location: Int, visitor: Int) {
        val tldcSayHelloInfo = TLDCSayHelloInfo(
            CacheData.mUserId,
            hello, auth, location, visitor, null, null, null,
            null
        )
        FindPresenter().sendSayHello(tldcSayHelloInfo, object : ApiCallback() {
            override fun onFail(msg: String, code: Int, showType: Int) {
                super.onFail(msg, code, showType)
                DebugLog.logInfoWithTag(TAG, "更新失败")
            }

            override fun onSuccess(data: Any, msg: String, code: Int, showType: Int) {
                super.onSuccess(data, msg, code, showType)
                when (type) {
                    1 ->{
                        AppConfig2.sessionTimeout = hello
                        updateHello()
                    }
                    2 ->{
                        AppConfig2.pageSizeLimit = auth
                        updateAuth()
                    }
                    3 ->{
                        AppConfig2.maxUploadCount = location
                        updateLocation()
                    }
                }
            }
        })
    }

    private fun updateHello() {

    }

    private fun updateAuth() {

    }

    private fun updateLocation() {

    }

}
