/*
 * Base activity shared by the app's pages. setContentView wraps each page layout in a common root
 * holding a status-bar spacer and a network-warning banner. The page registers with EventBus for
 * network change, network error and quick-match events. It keeps the dialogs, animators and Rx
 * subscriptions handed to it, so onDestroy can release them. A quick-match event on the current
 * page inflates an accept/reject overlay and adds it through WindowManager; it is removed by
 * either button, a 5-second timeout, or onDestroy.
 */
package zyxd.ycm.live.base;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.jaltavel.baselibrary.base.PageHost;
import com.jaltavel.baselibrary.bean.TLDCMatchMsg;
import com.jaltavel.baselibrary.event.Baseevent;
import com.jaltavel.baselibrary.event.OnResumeEvent;
import com.jaltavel.baselibrary.event.TLCFNetWorkErrorEve;
import com.jaltavel.baselibrary.event.TLCFNetworkChangeEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.AppForegroundTracker;
import app.ui.CallPageManager;
import app.ui.SoftKeyboardManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.push.AppConfig;
import app.push.PushNotifier;

import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.AppContextHolder;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.DynamicNavigator;
import app.media.ImStatus;
import common.InputHelper;
import app.media.NetworkStatus;
import app.media.PermissionHelper;
import app.media.ToastUtils;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.NetUtil;
import zyxd.ycm.live.utils.XSystemUtil;

public class BasePage extends AppCompatActivity implements PageHost {

    /**
     * Final and disposed once in onDestroy; RxJava disposes anything added to a disposed
     * CompositeDisposable at once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public InputHelper inputHelper = new InputHelper();
    //弹窗控制
    private final List<Dialog> pageDialog = new ArrayList<>();
    //动画控制
    private List<Animator> animatorList = new ArrayList<>();


    /**
     * Non-null only while the quick-match overlay is attached; it is also the guard against
     * showing a second one.
     */
    private View quickMatchView;
    // 浮动窗口管理者
    private WindowManager windowManager;
    // 浮动窗口参数
    private WindowManager.LayoutParams windowParams;
    // 5秒自动移除任务
    private final Runnable quickMatchTimeout = () -> {
        if (windowManager != null) removeQuickMatchVideoView();
    };


    private void addNetErrorTipView() {
        DebugLog.logPrint("网络变化通知 无网络，添加提示:"+this.getClass().getSimpleName());
        View netTipsView = findViewById(R.id.netWorkTipsParent);
        if (netTipsView != null) {
            DebugLog.logPrint("网络变化通知 无网络，添加提示 VISIBLE");
            netTipsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the banner when offline and hides it when connected, unless enableNetworkTip() turns
     * the banner off.
     */
    private void checkNetwork(Boolean isNetWorkConnected) {
        DebugLog.logPrint("网络变化通知= $isConnected:" + isNetWorkConnected);
        if (enableNetworkTip()) {
            if (isNetWorkConnected) {
                //移除提示
                removeNetErrorTipView(0);
            } else {
                addNetErrorTipView();
            }
        }
    }

    /**
     * Subclasses return false to keep the banner hidden; both checkNetwork and setContentView
     * consult it.
     */
    public boolean enableNetworkTip() {
        return true;
    }


    /**
     * 状态栏view高度设置
     */
    private void initStatueBarView() {
        // The content is laid out fullscreen behind a transparent status bar, so this spacer takes
        // the status bar height to push content below it. Only MarginLayoutParams are adjusted.
        LinearLayout statusBarViewEmpty = findViewById(R.id.statusBarViewEmpty);
        if (statusBarViewEmpty != null) {
            ViewGroup.LayoutParams lp = statusBarViewEmpty.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;
                params.height = AppUtils.getStatusBarHeight(this);
                statusBarViewEmpty.setLayoutParams(params);
                DebugLog.logFlow("设置状态栏的高度：");
            }
        }
    }

    /**
     * Same sizing for the second spacer id, for layouts that use statusBarViewEmpty2.
     */
    private void initStatueBarView2() {
        LinearLayout statusBarViewEmpty = findViewById(R.id.statusBarViewEmpty2);
        if (statusBarViewEmpty != null) {
            ViewGroup.LayoutParams lp = statusBarViewEmpty.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;
                params.height = AppUtils.getStatusBarHeight(this);
                statusBarViewEmpty.setLayoutParams(params);
                DebugLog.logFlow("设置状态栏的高度：");
            }
        }
    }


    /**
     * 网络检查
     */

    private void initTipView() {
        // Tapping the banner opens the system airplane-mode settings.
        View netTipsView = findViewById(R.id.netWorkTipsParent);
        if (netTipsView != null) {
            netTipsView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startActivity(new Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS));
                }
            });
        }
    }

    private static void setAndroidNativeLightStatusBar(Activity activity) {
        //状态栏字体改为深颜色
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Read in both onCreate and onDestroy, so an override must return the same value each time.
     * Otherwise registration and unregistration with EventBus.getDefault() get out of step.
     */
    public boolean useEventBus() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The page becomes the main activity before EventBus registration, so events handled later
        // compare against it in quickMatchVideoMsg.
        super.onCreate(savedInstanceState);
        ActivityStack.setMainActivity(this);
        AppForegroundTracker.setIntCallback(null);
        AppForegroundTracker.onAppLaunch(this);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        DynamicNavigator.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered first, so no event handler runs while the page's dialogs, subscriptions and
        // overlay are being released.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        //弹窗清除
        clearAnimator();
        clearDialog();
        clearDisposable();
        removeNetErrorTipView(1);
        // Also cancels the pending timeout, so it cannot fire against this destroyed page.
        removeQuickMatchVideoView();
        AppUtils.onPageClosed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // isPrivateRoom is true only while a BasePage is resumed; onResume sets it back.
        AppConfig2.isPrivateRoom = false;
        SoftKeyboardManager.stopMonitoring();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImStatus.active = true;
        PushNotifier.getInstance().clear();
        AppForegroundTracker.onActivityResumed(this);
        AppConfig2.isPrivateRoom = true;
        ActivityStack.setMainActivity(this);
        CallPageManager.cachePage(this);

        // Rechecks connectivity whenever the page comes back, so the banner shows the current
        // state.
        checkNetwork(NetworkStatus.isConnected(this));
        AppUtil.restartAnswerActivity(com.blankj.utilcode.util.ActivityUtils.getTopActivity());

        EventBus.getDefault().post(new OnResumeEvent());

    }

    @Override
    protected void onStop() {
        super.onStop();
        AppForegroundTracker.onActivityPaused(this);
    }

    public void setContentView(int layoutResID) {
        // The requested layout is never used as the root: the shared base layout is set instead,
        // and the page layout is inflated into its baseContentView below.
        super.setContentView(R.layout.comnearby_base_page_layout);
        FrameLayout rootContainer = findViewById(R.id.root_layout);
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        rootContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        FrameLayout contentContainer = findViewById(R.id.baseContentView);
        View.inflate(this, layoutResID, contentContainer);
        //状态栏字体颜色
        BasePage.setAndroidNativeLightStatusBar(this);
        initStatueBarView();
        initStatueBarView2();
        initTipView();
        // Shows the banner at once when the page opens offline, before any network event arrives.
        if (!NetUtil.isConnect(AppContextHolder.Companion.getContext()) && enableNetworkTip()) {
            addNetErrorTipView();
        }
    }

    public void setMarginTopBar() {
        int statusBarHeight = AppUtil.getStatusBarHeight(this);
        FrameLayout contentContainer = findViewById(R.id.baseContentView);
        // Changes the container's existing params object in place, setting its top margin to the
        // status bar height.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        lp.topMargin = statusBarHeight;
    }

    public void addAnimator(Animator animator) {
        animatorList.add(animator);
    }

    @Override
    public void addDialog(Dialog dialog) {
        // Null dialogs are ignored; the same dialog can be added twice, and removeDialog drops one
        // entry each call.
        if (dialog != null) pageDialog.add(dialog);
    }

    @Override
    public void removeDialog(Dialog dialog) {
        if (dialog != null) pageDialog.remove(dialog);
    }

    public void clearAnimator() {
        animatorList.forEach(animator -> {
            if (animator != null) animator.cancel();

        });
        animatorList.clear();
    }

    public void clearDialog() {
        // Only showing dialogs are dismissed; if a dismiss throws, the rest are skipped and the
        // list is not cleared.
        try {
            for (int i = 0; i < pageDialog.size(); i++) {
                Dialog d = pageDialog.get(i);
                if (d.isShowing()) d.dismiss();
            }
            pageDialog.clear();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void addDisposable(Disposable disposable) {
        if (this.compositeDisposable != null && disposable != null) this.compositeDisposable.add(disposable);


    }

    public void clearDisposable() {
        compositeDisposable.dispose();
    }


    /**
     * Every touch marks the user active. On ACTION_DOWN the keyboard is hidden when inputHelper
     * says this touch calls for it.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        ImStatus.active = true;
        try {
            if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                if (inputHelper.shouldHideKeyboard(event)) {
                    inputHelper.hideKeyboard(this);
                }
            }
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            // A failing dispatch is logged and the event reported as not consumed, rather than
            // crashing the page.
            return false;
        }
    }

    /**
     * Hook for subclasses; called before the banner is updated.
     */
    public void onNetChange(Boolean isConnected) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(TLCFNetworkChangeEvent ob) {
        onNetChange(ob.isConnected());
        checkNetwork(ob.isConnected());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NetWorkErrorEve(TLCFNetWorkErrorEve eve) {
        int envType = AppConfig.envType;
        // Toasts appear only when envType is 0 or 4. Example: code 500 gives "500:" plus the
        // message, then showError(""); code 502 toasts the restart text and returns without
        // showError; code 200 gives no toast.
        if (envType == 0 || envType == 4) {
            DebugLog.logFlow("网络请求异常= " + eve.getCode() + ":" + eve.getErrorMsg());
            if (eve.getCode() == 502) {
                ToastUtils.showMessage(eve.getCode() + ":服务器重启");
                return;
            } else if (eve.getCode() != 200) {
                ToastUtils.showMessage(eve.getCode() + ":" + eve.getErrorMsg());
            }
        }
        showError("");
    }

    public void showError(String message) {

    }

    public void finish() {
        super.finish();
        //界面隐藏，无网检测
        removeNetErrorTipView(0);

    }

    public void onBackPressed() {
        super.onBackPressed();
        removeNetErrorTipView(2);
        AppUtils.onPageClosed();
    }

    private void removeNetErrorTipView(int from) {
        View netTipsView = findViewById(R.id.netWorkTipsParent);
        DebugLog.logPrint("网络，检测");
        if (netTipsView != null) {
            netTipsView.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quickMatchVideoMsg(Baseevent baseevent) {
        // No offer is shown during a call or while answering one.
        if (CacheData.INSTANCE.getIscall()) {
            return;
        }
        if (CacheData.INSTANCE.getIsanswer()) {
            return;
        }
        if (quickMatchView != null && quickMatchView.getVisibility() == View.VISIBLE) return;
        // Every registered page is told; only the current one shows the overlay.
        if (ActivityStack.getMainActivity() != this) return;
        // The payload is JSON for TLDCMatchMsg; an empty string or a parse failure leaves matchMsg
        // null, and nothing is shown.
        String baseMsg = baseevent.getString();
        if (TextUtils.isEmpty(baseMsg)) return;
        TLDCMatchMsg matchMsg = null;
        try {
            Gson g = new Gson();
            matchMsg = g.fromJson(baseMsg, TLDCMatchMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (matchMsg != null) {
            showQuickMatchVideo(matchMsg);
        }
    }

    private void showQuickMatchVideo(TLDCMatchMsg matchMsg) {
        quickMatchView = LayoutInflater.from(this).inflate(R.layout.comnearby_call_mach, null);
        TextView titleView = quickMatchView.findViewById(R.id.match_base_text);
        titleView.setText("用户发来视频速配");
        TextView priceView = quickMatchView.findViewById(R.id.match_base_text2);
        // Price is shown as coins per minute.
        priceView.setText(matchMsg.getPrice() + "金币/分钟");
        ImageView accept = quickMatchView.findViewById(R.id.call_match_accept);
        accept.setOnClickListener(v -> {
            //接听
            AppUtil.trackEvent(this, "click_VideoDate_SnatchBT");
            // The call page opens only when the permission helper reports 1 for CAMERA and
            // RECORD_AUDIO.
            PermissionHelper.requestMissingPermissions(this, result -> {
                if (result == 1)
                    MFGT.INSTANCE.gotoCallActivity(this, matchMsg.getHeadImage(),
                            matchMsg.getNickname(), matchMsg.getUserId(), 4, 30, 1, matchMsg.getOrderId(), 0);
            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            // The overlay is removed right after the permission request starts, whatever the
            // result.
            removeQuickMatchVideoView();

        });
        ImageView reject = quickMatchView.findViewById(R.id.call_match_reject);
        reject.setOnClickListener(v -> {
            //拒绝
            removeQuickMatchVideoView();
            AppUtil.trackEvent(this, "click_VideoDate_RefuseBT");
        });

        // Stored in a field; a non-null windowManager together with quickMatchView is how removal
        // knows the overlay is attached.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // 2. 创建浮动窗口参数
        initWindowParams();

        // 3. 将按钮添加到浮动窗口
        windowManager.addView(quickMatchView, windowParams);
        // 4. 5秒后自动移除浮动窗口
        ActivityStack.mainHandler.postDelayed(quickMatchTimeout, 5000);


    }

    private void initWindowParams() {
        // Params are built once per showing; removal nulls them, so the next offer builds them
        // again and rechecks the overlay permission.
        if (windowParams != null) return;
        windowParams = new WindowManager.LayoutParams();
        // Both overlay types need the draw-over-other-apps permission; without it the offer shows
        // in this page's own window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !android.provider.Settings.canDrawOverlays(this))
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY; // Android 8.0+ 使用 TYPE_APPLICATION_OVERLAY 系统警告窗口
        else {
            // Below Android 8.0, with the overlay permission, the older system-alert type is used.
            windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Not focusable, so keys and the keyboard stay with the page; not touch-modal, so touches
        // outside the overlay reach the windows beneath.
        windowParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | // 窗口之外的事件传递到底层
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN; // 允许窗口扩展到屏幕外;

        windowParams.format = PixelFormat.TRANSLUCENT; // 支持透明效果
        // Example: 1080px screen width at density 3 gives 1080 - 276 = 804px wide.
        windowParams.width = XSystemUtil.getWidthPx(this) - AppUtil.dip2px(this, 92); // 设置窗口宽度为屏幕宽度减去92dp
        windowParams.height = AppUtil.dip2px(this, 70); // 设置窗口高度为70dp
        // 设置窗口对齐方式
        windowParams.gravity = Gravity.LEFT;
        // The y offset is in pixels, 200px above the vertical centre the left gravity gives.
        windowParams.y = -200; // y 坐标
    }

    /**
     * Safe to call repeatedly: the timeout is always cancelled, and the view is removed only when
     * it is attached.
     */
    private void removeQuickMatchVideoView() {
        ActivityStack.mainHandler.removeCallbacks(quickMatchTimeout);
        if (windowManager != null && quickMatchView != null) {
            quickMatchView.setVisibility(View.GONE);
            windowManager.removeView(quickMatchView);
            quickMatchView = null;
            windowManager = null;
            // Clearing all three lets the next quick-match event pass the visibility guard and
            // build fresh window params.
            windowParams = null;
        }
    }
}
