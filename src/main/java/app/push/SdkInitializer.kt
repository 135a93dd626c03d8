/*
 * Runs start-up initialisation of third-party SDKs and wires global callbacks to the call and IM
 * handlers. init2 is the entry point: status 0 runs initSdks on the caller's thread, and any other
 * status runs it on an IO coroutine, skipping calls that arrive within 3 seconds of the last
 * accepted one. initSdks runs analytics, crash reporting and push setup only when AppInit reports
 * isCheckServer false, then runs the remaining steps in a fixed order. Most steps catch their own
 * exceptions, so one failing SDK does not stop the rest. The object also holds one lazily built
 * BaseCallManager, created by getSdkClient and dropped by releaseSdk.
 */
package app.push

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.http.HttpResponseCache
import android.text.TextUtils
import app.call.BaseCallManager
import app.call.TrtcCallingImpl
import app.chat.StartupTasks
import app.device.TrackConfigBuilder
import app.device.TrackMode
import app.media.ActivityStack
import app.media.AppConfig3
import app.media.AppContextHolder
import app.media.AppStatus
import app.media.Coroutines
import app.media.DebugLog
import app.media.DeviceInfo
import push.OfflinePushAgent
import app.permission.PermissionConfig
import app.permission.PermissionHelper
import app.ui.AntiCheatManager
import app.ui.AppForegroundTracker
import app.ui.DialogConfigBuilder
import app.ui.EventCallbackHolder
import app.ui.ImMsgCallbackHolder
import com.alipay.face.api.ZIMFacade
import com.ckujth.yu.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.imsdk.conversation.CallComing
import com.jaltavel.baselibrary.bean.TLCFImMsgInfo
import com.jaltavel.baselibrary.eventbus.TLCFEventCallData
import com.jaltavel.baselibrary.track.TrackAgent
import com.jaltavel.baselibrary.trakerpoint.TrackerPoint
import java.io.File
import zyxd.ycm.live.App
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.ui.activity.SplashActivity
import zyxd.ycm.live.utils.AppInit
import zyxd.ycm.live.utils.HuaWeiTrackUtils
import zyxd.ycm.live.utils.OaidUtil

/**
 * 启动时各 SDK 的初始化，并注册来电、IM 消息等回调。
 */
object SdkInitializer {
    /**
     * Shared call manager, null until getSdkClient builds it and again after releaseSdk.
     */
    private var sdkClient: BaseCallManager? = null

    /**
     * Time of the last accepted non-zero-status init; 0 means none yet, which lets the first call
     * through.
     */
    private var lastInitTime: Long = 0

    @SuppressLint("CheckResult")
    private fun registerCallEvents() {
        // Incoming call events go to onCallMessage, which passes them to CallComing together with
        // the main activity from ActivityStack.
        EventCallbackHolder.setCallback{ data ->
            onCallMessage(data)
        }
    }

    @SuppressLint("CheckResult")
    private fun onCallMessage(data: TLCFEventCallData) {
        DebugLog.logFlow("来电消息处理 电话操作类型 接收通话消息home")
        CallComing.acceptCallEvent(ActivityStack.getMainActivity(), data)

    }

    @SuppressLint("CheckResult")
    private fun registerImMessages() {
        ImMsgCallbackHolder.setCallback{ o ->
            onImMessage(o)
        }
    }

    @SuppressLint("CheckResult")
    private fun onImMessage(o: Any?) {
        // With as?, a payload of any other type becomes null instead of throwing, and handlePush
        // is still called with that null.
        val messageInfo = o as? TLCFImMsgInfo
        PushNotifier.getInstance().handlePush(AppContextHolder.getContext(), messageInfo)
    }

    @SuppressLint("CheckResult")
    private fun registerMessageListener() {
        // The resume callback's payload is ignored; onMessageEvent only asks PushNotifier to check
        // for a pending call.
        AppForegroundTracker.setResumeCallback{ o ->
            onMessageEvent(o)
        }
    }

    /**
     * lastStatus 1 selects getTestInfo and any other value selects getTxSmsTestInfo. A null or
     * empty result skips init with a log, and a null getExternalSdk() makes the init call do
     * nothing.
     */
    private fun initAppId(context: Context) {
        try {
            //根据状态选择 appId，为空则不执行初始化
            var testInfo = if (AppStatus.lastStatus == 1) {
                AppConfig.getTestInfo()
            } else {
                AppConfig.getTxSmsTestInfo()
            }
            if (!TextUtils.isEmpty(testInfo)) {
                App.appCallController.getExternalSdk()?.init(context, testInfo)

            } else {
                DebugLog.logErrorWithTag("闪验", "appId 为空，不执行初始化")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 埋点初始化
     */
    private fun initTracker() {
        try {
            val config: TrackConfigBuilder =
                TrackConfigBuilder().setMode(TrackMode.REAL_TIME.getValue())
            TrackerPoint.getInstance().init(config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun releaseSdk() {
        sdkClient?.release()
        sdkClient = null
    }

    /**
     * Example with status 1: the first call stamps time T and launches. A call at T+1500 ms
     * returns early. A call at T+4000 ms restamps and launches again. Skipped calls leave the
     * stamp unchanged, so the window counts from the last accepted call. Status 0 neither checks
     * nor updates lastInitTime.
     */
    fun init2(context: Context, status: Int) {
        if (status == 0) {
            initSdks(context, status)
        } else {
            // 3 秒内重复调用则跳过
            if (lastInitTime != 0L) {
                val nowTime = System.currentTimeMillis()

                if (nowTime - lastInitTime < 3000) {
                    DebugLog.logFlow("开始初始化，启动,已经初始化")
                    return
                }
                else{
                    lastInitTime = System.currentTimeMillis()
                }
            }
            // Reached with 0 only on the first throttled call; later accepted calls were already
            // restamped above.
            if(lastInitTime==0L){
                lastInitTime = System.currentTimeMillis()
            }
            Coroutines.launchOnIo{
                DebugLog.logPrint("开始初始化，启动")
                initSdks(context, status)
            }

        }
    }

    /**
     * 阿里云金融认证SDK初始化
     */
    fun initFaceAuth() {
        try {
            //阿里云金融认证SDK初始化
            DebugLog.logInfo("初始化阿里云金融认证SDK--开始--")
            ZIMFacade.install(AppContextHolder.getApplicationContext())
        } catch (e: Exception) {
            DebugLog.logFlow("初始化阿里云金融认证SDK--异常= " + e.message)
        }
    }

    fun initUiConfig() {
        try {
            DialogConfigBuilder.Builder.create()
                .setType(0)
                .setCancelable(true)
                .setFullScreen(true)
                .setOutsideCancel(true)
                .setShowLogo(true)
                .setDelay(2000)
                .setIcon(R.mipmap.app_icon)
                .setTarget(SplashActivity::class.java).build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开启http缓存
     */
    fun initHttpCache() {
        try {
            // The cache lives in cacheDir/http and holds at most 1024*1024*128 = 134,217,728
            // bytes. The Long operand makes the product a Long, which install expects. The cache
            // serves HttpURLConnection requests.
            HttpResponseCache.install(
                File(
                    App.appCallController.getContext().applicationContext.cacheDir, "http"
                ), 1024 * 1024 * 128.toLong()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 动态权限初始化
     */
    @SuppressLint("CheckResult")
    fun initPermissions(activity: Activity) {
        try {
            val config = PermissionConfig()
            config.setAllowRationale(false)
            // Any exception is swallowed without logging, so a failed permission request leaves no
            // trace.
            PermissionHelper.PermissionManager.request(
                AppContextHolder.getApplicationContext(), config, activity
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * If TrtcCallingImpl construction throws, the exception is printed and sdkClient stays null,
     * so the !! then throws NullPointerException to the caller.
     */
    fun getSdkClient(context: Context): BaseCallManager {
        try {
            if (sdkClient == null) {
                synchronized(SdkInitializer::class.java) {
                    sdkClient = TrtcCallingImpl(context)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sdkClient!!
    }

    /**
     * bugly初始化
     */
    fun initBugly() {
        try {
            val self = App.appCallController

            // The strategy must be filled in before initCrashReport, which reads it along with the
            // app key and the debug flag.
            val strategy = CrashReport.UserStrategy(self.getContext())
            strategy.setAppChannel("uio_fjjy_yyb")
            strategy.setAppVersion(DeviceInfo.getVersionName(self.getContext()))
            strategy.setAppPackageName("com.ckujth.yu")
            strategy.setDeviceModel(DeviceInfo.getDeviceModel())

            CrashReport.initCrashReport(
                self.getContext(),
                AppConfig.getAppKey(),
                AppConfig.debugEnabled,
                strategy
            )

            val mUserId = AppConfig3

            // String concatenation turns a null id into the text "null" rather than skipping
            // setUserId.
            CrashReport.setUserId("" + mUserId?.getMUserId2()) //应用自定义用户id设置

            DebugLog.logFlow("初始化Bugly参数--appId= " + AppConfig.getAppKey() + "--userId= " + mUserId?.getMUserId2())
            DebugLog.logInfo("初始化Bugly参数--appChannel= uio_fjjy_yyb--appVersion= " + DeviceInfo.getVersionName(
                    self.getContext()))
            DebugLog.logInfo("初始化Bugly参数--appPackageName= com.ckujth.yu--deviceModel=" + DeviceInfo.getDeviceModel())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 友盟统计和bugly初始化
     */
    fun initUmeng(context: Context) {
        // Umeng and OAID setup have their own try block, so Bugly and the dialog config still run
        // if they fail.
        try {
            TrackAgent.initUm()
            OaidUtil.initByUm(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //bugly初始化
        initBugly()

        initUiConfig()
    }

    /**
     * 推送初始化
     */
    fun initPush() {
        try {
            // This step initialises only AntiCheatManager; OfflinePushAgent is started separately
            // in initSdks for logged-in users.
            AntiCheatManager.getInstance().init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 其他sdk初始化
     */
    fun initExtraSdk(context: Context) {
        try {
            ExtraSdkInit.init(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 全局sdk初始化
     */
    fun initSdks(context: Context, status: Int) {

        DebugLog.logPrint("风控sdk--开始加载")

        // In this block, initPush runs only for status 0, and the offline push agent starts only
        // when CacheData.isLogin is true.
        if (!AppInit.getInstance().isCheckServer) {
            DebugLog.logPrint("风控sdk--正式服加载")
            /**友盟统计初始化  */
            initUmeng(context)

            /**推送sdk初始化  */
            if (status == 0) {
                initPush()
            }
            if (CacheData.isLogin) {
                OfflinePushAgent.getInstance()
                    .initPush(AppContextHolder.getContext().applicationContext)
            }
        }
        //第三方sdk初始化   测试和正式都需要执行
        initAppId(context)
        //其他sdk初始化
        initExtraSdk(context)
        //开启http缓存
        initHttpCache()
        //埋点初始化
        initTracker()
        onContextReady(context)
        //增加im消息监听
        registerImMessages()
        registerMessageListener()
        //注册电话回调
        registerCallEvents()
        //阿里云金融认证SDK初始化
        initFaceAuth()

        StartupTasks.StartupTask.run()
        //权限申请

        if (context is Activity) {
            initPermissions(context)
        }
        HuaWeiTrackUtils.getTrackId()
    }

    private fun onMessageEvent(o: Any?) {
        PushNotifier.getInstance().checkAndStartCall()
    }

    fun onContextReady(context: Context) {}
}
