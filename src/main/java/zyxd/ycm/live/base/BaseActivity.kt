/*
 * Base activity that sets up the window and runs a fixed startup sequence for each page. Before
 * super.onCreate it sets status bar style and content padding based on the class name. It then
 * inflates the subclass layout, registers with EventBus, and calls initData, initView and start in
 * that order. Dialogs, animators and Rx disposables handed in through the PageResourceHolder
 * methods are released in onDestroy. Network events add or remove a floating no-network banner
 * window and rerun start on reconnect.
 */
package zyxd.ycm.live.base

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.ckujth.yu.R
import com.jaltavel.baselibrary.base.PageResourceHolder
import com.jaltavel.baselibrary.event.TLCFNetWorkErrorEve
import com.jaltavel.baselibrary.event.TLCFNetworkChangeEvent

import app.ui.AppForegroundTracker
import app.ui.CallPageManager
import app.media.ActivityNameChecker
import app.media.ActivityStack
import app.media.AppUtils
import app.media.DebugLog
import app.media.DynamicNavigator
import app.media.ImStatus
import app.media.NetworkStatus
import app.media.PermissionRequester
import app.media.ToastUtils
import app.push.AppConfig
import app.push.FriendRemindManager
import app.view.ViewColorUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.dialog.LoadingDialog
import dialog.LoadingDialogManager

import ext.NoneResult
import ext.SomeResult

import java.lang.ref.WeakReference

import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.MFGT

abstract class BaseActivity : AppCompatActivity(), PageResourceHolder {

    private var errorMsg = ""

    // 无网络提示视图
    protected var mTipView: View? = null
    /**
     * Both are assigned in initTipView together with mTipView; every reader checks mTipView for
     * null first, so a call before initTipView does not touch these lateinit fields.
     */
    protected lateinit var mWindowManager: WindowManager
    protected lateinit var mLayoutParams: WindowManager.LayoutParams

    /**
     * Looks up the platform dimen by name; when the lookup returns id 0 the result stays 0, so
     * padding that uses it collapses to nothing.
     */
    open fun getStatusBarHeight(): Int {
        //获取status_bar_height资源的ID
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) { //根据资源ID获取响应的尺寸值
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Fragments are popped first, and the activity's default back handling runs only on an empty
     * stack; with two entries, two presses pop fragments and the third reaches super.
     */
    override fun onBackPressed() {
        //先获取frgmanager
        val frgmanager=supportFragmentManager
        //如果有fm有fragment那么supportFragmentManager().popBackStackImmediate()肯定是true了
        if (frgmanager.backStackEntryCount==0){
            super.onBackPressed()
        }else {
            frgmanager.popBackStackImmediate()
        }
    }


    /**
     * 页面dialog 集合
     */
    private val pageDialog = ArrayList<Dialog>()

    /**
     * Null entries are accepted here; clearAnimator skips them when cancelling.
     */
    private val animatorList = ArrayList<Animator?>()
    override fun addAnimator(animator: Animator?) {
        animatorList.add(animator)
    }

    /**
     * Null dialogs are dropped; removeDialog also ignores null and removes only the first matching
     * entry if the same dialog was added twice.
     */
    override fun addDialog(dialog: Dialog?) {
        if (dialog != null) {
            pageDialog.add(dialog)
        }
    }

    override fun removeDialog(dialog: Dialog?) {
        if (dialog != null) {
            pageDialog.remove(dialog)
        }
    }

    /**
     * Cancels every non-null animator and then empties the list; onDestroy calls this.
     */
    open fun clearAnimator() {
        for (animator in animatorList) {
            if (animator != null) {
                animator.cancel()
            }
        }
        animatorList.clear()
    }

    /**
     * Dismisses only the dialogs that are still showing, then empties the list; if a dismiss
     * throws, the exception is printed and the list is not cleared.
     */
    open fun clearDialog() {
        try {
            for (dialog in pageDialog) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                    SomeResult(Unit)
                } else {
                    NoneResult
                }
            }
            pageDialog.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppForegroundTracker.onAppLaunch(this)
        DebugLog.logFlow("当前聊天页面 base onCreate()")
        // Matching is by substring of the class name, so "GroupChatActivity" also matches; these
        // pages do not draw under the status bar and only get transparent bar colour with dark
        // icons.
        if (this.localClassName.contains("ChatActivity")||this.localClassName.contains("ReportActivity")
            ||this.localClassName.contains("MyWebPage")||this.localClassName.contains("DailyRewardActivity")) {
            try {
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                window.statusBarColor=Color.TRANSPARENT
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        } else {
            // Other pages draw under the status bar, so the content frame is padded by its height,
            // except classes that ActivityNameChecker reports as restricted, which get no padding.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.TRANSPARENT
            if (ActivityNameChecker.isInRestrictedActivity(this.localClassName)) {
            }else {
                // The camera page gets a black content background and every other padded page gets
                // white.
                if (this.localClassName.contains("CustomCameraActivity")) {
                    window.decorView.rootView.findViewById<FrameLayout>(android.R.id.content).setPadding(0, getStatusBarHeight(), 0, 0)
                    ViewColorUtils.setColor(
                        window.decorView.rootView
                            .findViewById(android.R.id.content),
                        Color.BLACK
                    )
                }else {
                    window.decorView.rootView.findViewById<FrameLayout>(android.R.id.content).setPadding(0, getStatusBarHeight(), 0, 0)
                    ViewColorUtils.setColor(
                        window.decorView.rootView
                            .findViewById(android.R.id.content),
                        Color.WHITE
                    )
                }
            }
        }
        ActivityStack.setMainActivity(this)
        // Window flags and ActivityStack are set up before super.onCreate, so they are already in
        // place when the framework restores state.
        super.onCreate(savedInstanceState)
        Log.e("baseloge", this.localClassName)
        if (ActivityNameChecker.isInChatActivity(this.localClassName)) {
            AppUtil.forbidVideoPage(this)
        }
        // Must precede initStatueBarView, which looks for R.id.statusBarViewEmpty inside this
        // layout.
        setContentView(attachLayoutRes())
        requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // 设置activity竖屏显示
        // onDestroy calls useEventBus again to decide whether to unregister, so an override has to
        // return the same value each time.
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
        initStatueBarView()
        initTipView()
        initData()
        initView()
        start()
        // At startup the banner is only added when the network is already down; after that,
        // network change events keep it in sync.
        if (enableNetworkTip()) {
            if (!NetworkStatus.isNetworkAvailable(this)) {
                addNetErrorTipView()
            }
        }
        DynamicNavigator.initNavigation(this)
    }

    /**
     * Checked both at startup and on each network change; returning false suppresses the banner
     * but reconnects still rerun start.
     */
    open fun enableNetworkTip(): Boolean {
        return true
    }
 private val compositeDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Null is ignored; everything added is disposed together in onDestroy.
     */
    override fun addDisposable(disposable: io.reactivex.disposables.Disposable?) {
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * 初始化状态栏view
     */
    private fun initStatueBarView() {
        // Layouts without this view skip the step; the height is only changed when the params are
        // MarginLayoutParams.
        val statusBarView = findViewById<LinearLayout>(R.id.statusBarViewEmpty)
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(Color.TRANSPARENT)
            val layoutParams = statusBarView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                val statusBarHeight: Int = AppUtils.getStatusBarHeight(this)
                layoutParams.height = statusBarHeight
                statusBarView.layoutParams = layoutParams
                DebugLog.logFlow("设置状态栏的高度：")
            }
        }
    }

    /**
     * 初始化无网络提示
     */
    private fun initTipView() {
        // Inflated with no parent because it is attached to the window manager as its own window,
        // not to the page hierarchy.
        mTipView = layoutInflater.inflate(R.layout.comnearby_layout_network_tip, null)
        mWindowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        // The banner is a TYPE_APPLICATION window. Because it is not focusable, key input and
        // touches outside the banner keep going to the page beneath it.
        mLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
            LayoutParams.TYPE_APPLICATION,
            LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        mLayoutParams.gravity = Gravity.TOP
        mLayoutParams.x = 0 // 初始坐标位置
        // Pixel offset from the top edge, because gravity is TOP.
        mLayoutParams.y = 150
        mLayoutParams.windowAnimations = R.style.anim_float_view
        if (mTipView != null) {
            DebugLog.logInfo("跳转网络设置" + mTipView)
            mTipView?.setOnClickListener {
                DebugLog.logInfo("跳转网络设置")
                val intent = Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS)
                // The settings screen is started from whichever activity ActivityStack holds as
                // main, which onCreate and onResume set to the latest page.
                ActivityStack.getMainActivity().startActivity(intent)
            }

        }
    }

    /**
     * 添加网络错误提示
     */
    private fun addNetErrorTipView() {
        // The parent check keeps the banner from being added twice, because WindowManager rejects
        // adding a view that is already attached.
        if (mTipView != null && mTipView?.parent == null) {
            DebugLog.logInfo("无网络，添加提示")
            mWindowManager.addView(mTipView, mLayoutParams)
        }
    }

    /**
     * Type 1 removes the banner synchronously and is used by onResume and onDestroy; any other
     * value uses removeView, as finish and reconnect do. The parent check makes repeated calls do
     * nothing.
     */
    private fun removeNetErrorTipView(type: Int) {
        DebugLog.logInfo("网络，检测")
        if (mTipView != null && mTipView?.parent != null) {
            DebugLog.logInfo("网络，开始检测")
            if (type == 1) {
                DebugLog.logInfo("网络，移除网络提示")
                mWindowManager.removeViewImmediate(mTipView)
            } else {
                DebugLog.logInfo("打开网络，移除提示")
                mWindowManager.removeView(mTipView)
            }
        }
    }

    /**
     * 页面
     */
    protected abstract fun attachLayoutRes(): Int //绑定页面

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 初始化view
     */
    abstract fun initView()

    /**
     * 页面数据
     */
    abstract fun start()

    open fun useEventBus(): Boolean {
        return true
    }


    // 监听网络变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent(messageEvent: TLCFNetworkChangeEvent) {
        // The subclass hook runs first, then the banner update and reconnect handling.
        onNetChange(messageEvent.isConnected)
        checkNetwork(messageEvent.isConnected)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun NetWorkErrorEve(messageEvent: TLCFNetWorkErrorEve) {//监听网络请求过程中的异常
        // Toasts appear only when envType is 0 or 4, and code 502 gets fixed text instead of the
        // event message.
        val envType = AppConfig.envType
        if (envType == 0 || envType == 4) {
            DebugLog.logFlow("网络请求异常= " + messageEvent.code + ":" + messageEvent.errorMsg)
            if (messageEvent.code == 502) {
                ToastUtils.showMessage(messageEvent.code.toString() + ":服务器重启")
            } else {
                ToastUtils.showMessage(messageEvent.code.toString() + ":" + messageEvent.errorMsg)
            }
        }
    }

    private fun checkNetwork(isConnected: Boolean) {
        DebugLog.logInfo("网络变化通知= $isConnected")
        if (enableNetworkTip()) {
            if (isConnected) {
                removeNetErrorTipView(0)
            } else {
                addNetErrorTipView()
            }
        }
        // start is rerun on reconnect even when the banner is disabled.
        if (isConnected) {
            doReConnected()
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch marks IM as active; an exception during dispatch is printed and the event is
        // reported as unhandled.
        ImStatus.isActive = true
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Every access resets fontScale to 1.0, so a system font size of 1.3 does not enlarge sp text
     * in this activity.
     */
    override fun getResources(): Resources {
        val res: Resources = super.getResources()
        if (res != null) {
            if (res.configuration.fontScale != 1.0f) { //非默认值
                val newConfig: Configuration = res.configuration
                newConfig.fontScale = 1.0f
                res.updateConfiguration(newConfig, res.displayMetrics)
            }
        }
        return res
    }

    /**
     * Created lazily, but onDestroy reads isShowing, which builds it if the page never used it.
     */
    val dialog: LoadingDialog by lazy {  //初始化Dialog
        LoadingDialog.Builder(weakContext)
                .setMessage(getText(R.string.login_ing))
                .build()
    }

    val weakContext: WeakReference<Context> by lazy {  //初始化弱引用对象
        WeakReference(this)
    }

    /** 显示加载等待对话框 **/
    fun showLoadingDialog() {
        // show and hide go through the shared LoadingDialogManager, not through the dialog
        // property above.
        LoadingDialogManager.getInstance().show(this);
    }

    /** 隐藏加载等待对话框 **/
    fun hideLoadingDialog() {
        LoadingDialogManager.getInstance().hide();
    }

    /**
     * By default a reconnect reloads the page by calling start again.
     */
    open fun doReConnected() {
        start()
    }

    open fun onNetChange(isConnected: Boolean) {
        DebugLog.logInfo("网络情况--监听= $isConnected")
    }

    fun showError(errorMsg: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown order: page dialogs, animators, toasts, Rx subscriptions, EventBus, then
        // loading dialogs and the banner.
        clearDialog()
        clearAnimator()
        ToastUtils.cancelToast()
        DebugLog.logInfoWithTag("BaseActivity", "onDestroy")
        compositeDisposable.dispose()
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        //销毁弹出框
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        LoadingDialogManager.getInstance().hide()
        // Synchronous removal, since the activity's window is going away.
        removeNetErrorTipView(1)
        weakContext.clear()
        AppUtils.cleanup()
    }

    override fun onResume() {
        ImStatus.isActive = true
        PermissionRequester.removePermissionView()
        AppForegroundTracker.onActivityResumed(this)
        CallPageManager.cachePage(this)
        DebugLog.logFlow("当前聊天页面 base onResume()")
        // When CacheData.isBindForeground2 is true, every page except MainActivity sends the user
        // home on resume.
        if (!this.localClassName.contains("MainActivity") && CacheData.isBindForeground2()) {
            Log.e("baseonres","22222222222")
            MFGT.gotoHomeActivity(this)
        }
        ActivityStack.setMainActivity(this)
        super.onResume()
        FriendRemindManager.getInstance().onResume(this)
        AppUtil.restartAnswerActivity(this)
        // Removes a banner left from an outage that ended while the page was paused; it does not
        // add one when offline.
        if (NetworkStatus.isNetworkAvailable(this)) {
            removeNetErrorTipView(1)
        }
    }

    override fun onStop() {
        super.onStop()
        DebugLog.logFlow("当前聊天页面 base onStop():" + this.localClassName)
        // Foreground tracking treats onStop, not onPause, as the page leaving.
        AppForegroundTracker.onActivityPaused(this)
        FriendRemindManager.getInstance().onPause(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //toolbar的事件需要在这里注册的
        if (item.itemId == android.R.id.home) {
            // Home/up behaves like back, and the item is still passed to super afterwards.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun finish() {
        super.finish()
        // Removal after finish uses the non-immediate path.
        removeNetErrorTipView(0)
    }

    override fun onPause() {
        super.onPause()
    }

}
