/*
 * Keeps one floating video overlay in static state shared by all callers. show adds the overlay
 * through the application WindowManager, or makes an existing one visible again, and plays the
 * remote user's video in it; the view is held weakly and tagged 1 for a call or 2 for an answer.
 * Vertical drags move it by changing layoutParams.y, and a tap without a drag opens ActivityCall
 * or AnswerActivity under a 5-second click lock that ResetTask clears. hide only makes the view
 * gone, close removes it, and release removes it and clears the manager, layout parameters, touch
 * listener and drag state.
 */
package app.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ckujth.yu.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;

import app.ui.AppForegroundTracker;

import app.media.AppConfig2;
import app.media.AppHandlers;
import app.media.DebugLog;
import app.media.FloatCallTracker;

import zyxd.ycm.live.App;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.AnswerActivity;
import zyxd.ycm.live.utils.AppUtil;

public class VideoFloatWindow
{
    /**
     * Weak, so the view can be collected; readers check for null and treat a cleared reference as
     * no window.
     */
    private static WeakReference<View> floatViewRef;
    private static WindowManager windowManager;               //窗口管理器
    private static WindowManager.LayoutParams layoutParams;   //窗口管理器管理的视图内容的布局参数
    /**
     * Set by setRemindView; when it is true, a view created later in show gets the remind layout
     * added.
     */
    private static boolean pendingShow = false;
    /**
     * Set by handleTouch once a gesture passes the drag threshold and reset on each ACTION_DOWN;
     * onFloatClick ignores clicks while it is true.
     */
    private static Boolean moved = false;
    /**
     * From the last ACTION_DOWN, downX is relative to the view, while downY and downRawX are
     * screen positions.
     */
    private static int downX, downY, downRawX;
    private static boolean isCall;
    /**
     * Package-private so that ResetTask can clear it.
     */
    static boolean clickLocked = false;
    /**
     * Starts true; onCameraStateChanged records here whether the app was in the foreground at its
     * last call.
     */
    private static boolean lastCameraState = true;
    /**
     * Screen Y of the previous touch event, so each move shifts the window by the step since then
     * rather than by the total.
     */
    private static int lastRawY;
    private static View.OnTouchListener touchListener;
    /**
     * A single ResetTask created on the first click and reused, so hide can cancel the pending
     * reset by passing the same instance.
     */
    private static Runnable resetRunnable;

    /**
     * Launches the activity only on a false-to-true change: a call made while the app is in the
     * background stores false, and the next call with the app in the foreground sets true and
     * starts the activity. state is passed on, where 1 selects ActivityCall.
     */
    public static void onCameraStateChanged(Activity activity, int state) {
        if (!lastCameraState && AppForegroundTracker.isAppForeground()) {
            lastCameraState = true;
            startAnswerActivity(activity, state);
        } else {
            lastCameraState = AppForegroundTracker.isAppForeground();
        }
    }

    private static View getFloatView() {
        return floatViewRef != null ? floatViewRef.get() : null;
    }

    /**
     * The view stays attached to the window manager and only becomes GONE, so show can reuse it;
     * the click lock and its pending reset are cleared first.
     */
    public static void hide() {
        clickLocked = false;
        if (resetRunnable != null) {
            AppHandlers.mainHandler.removeCallbacks(resetRunnable);
            resetRunnable = null;
        }
        if (floatViewRef == null) {
            DebugLog.logFlow("添加悬浮窗2");
            return;
        }
        DebugLog.logFlow("添加悬浮窗3");
        View floatView = floatViewRef.get();
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    // 布局参数初始化
    private static void initLayoutParams(final Activity activity, int state) {
        layoutParams = new WindowManager.LayoutParams();
        // From API 26 TYPE_APPLICATION_OVERLAY is used in place of TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Not focusable and not touch-modal, so key input and touches outside the overlay go to
        // the windows beneath it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;

        // State 2 or 4 gives a 100 x 180 dp window, converted with dip2px; any other state uses
        // 240 x 220 raw pixels.
        if (state == 2 || state == 4) {
            layoutParams.width = AppUtil.dip2px(activity, 100f);
            layoutParams.height = AppUtil.dip2px(activity, 180f);
        } else {
            layoutParams.width = 240;
            layoutParams.height = 220;
        }
        // Anchored to the right and centered vertically, so layoutParams.y is an offset from the
        // center and drags change only that offset.
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    }

    // 触摸监听器初始化
    @SuppressLint("ClickableViewAccessibility")
    private static void initTouchListener(final View floatView) {
        // Built once until release clears it. The lambda acts on the view the touch is delivered to.
        if (touchListener != null) return;
        touchListener = (view, event) -> handleTouch(view,view, event);
    }

    /**
     * ACTION_DOWN resets moved and returns false, so the view still gets the press and can produce
     * a click. ACTION_MOVE adds the raw Y step to layoutParams.y and lays the window out again.
     * Example: raw Y going from 500 to 507 moves the window down 7 px, and because 7 >= 5 it marks
     * the gesture as moved. While moved is true the returned value consumes the rest of the
     * gesture, including ACTION_UP.
     */
    private static boolean handleTouch(View floatView,View view, MotionEvent event) {
        final int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                downX = x;
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                try {
                    int movedRawY = (int) event.getRawY();
                    layoutParams.y += (movedRawY - lastRawY);

                    if (windowManager != null && floatView != null) {
                        windowManager.updateViewLayout(floatView, layoutParams);
                    }
                    lastRawY = movedRawY;

                    // dx compares X values relative to the view, while dy compares screen Y
                    // against the down position.
                    float dx = x - downX;
                    float dy = event.getRawY() - downY;
                    // A tap counts as a drag once either axis moves 5 px or more from the
                    // down point.
                    if (Math.abs(dx) >= 5 || Math.abs(dy) >= 5) {
                        moved = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return moved;
    }

    // 点击事件处理
    private static void onFloatClick(boolean isCall,final Activity activity, View v) {
        // A click at the end of a drag is ignored, and later clicks are ignored until the 5000 ms
        // reset posted here runs or hide clears the lock.
        if (moved) return;
        if(clickLocked){
            DebugLog.logFlow("启动AnswerActivity 已经点击");
            return;
        }
        if(resetRunnable == null){
            resetRunnable = new ResetTask();
        }
        clickLocked = true;
        AppHandlers.mainHandler.postDelayed(resetRunnable,5000);

        // Records in the static field which screen the float leads to.
        VideoFloatWindow.isCall = isCall;
        final Intent videoIntent;
        if (isCall) {
            DebugLog.logFlow("启动AnswerActivity call");
            videoIntent = new Intent(activity, ActivityCall.class);
        } else {
            DebugLog.logFlow("启动AnswerActivity answer");
            videoIntent = new Intent(activity, AnswerActivity.class);
        }
        // The tracker is told the float is hidden before the activity starts, but the overlay
        // itself is not removed here.
        FloatCallTracker.Companion.onFloatHidden();
        activity.startActivity(videoIntent);
    }

    /**
     * Does nothing without a live view and window manager, while ActivityCall or AnswerActivity is
     * the current page, or unless AppForegroundTracker.inChat is true; inChat is then set to
     * false, so one chat visit leads to at most one relaunch.
     */
    public static void reattach(Context activity) {
        DebugLog.logFlow("添加悬浮窗1");
        if (floatViewRef == null) {
            DebugLog.logFlow("添加悬浮窗2");
            return;
        }
        DebugLog.logFlow("添加悬浮窗3");
        View floatView = floatViewRef.get();
        if (floatView == null || windowManager == null) {
            return;
        }
        DebugLog.logFlow("添加悬浮窗");
        if(AppForegroundTracker.isOnPage("ActivityCall")){
            return;
        }
        if(AppForegroundTracker.isOnPage("AnswerActivity")){
            return;
        }
        if(!AppForegroundTracker.inChat){
            return;
        }
        AppForegroundTracker.inChat = false;
        Intent videoIntent;
        // The tag set in show picks the screen: 1 reopens ActivityCall, and any other value opens
        // AnswerActivity.
        int tag = (int) floatView.getTag();
        if (tag == 1) {
            DebugLog.logFlow("启动AnswerActivity call float");
            videoIntent = new Intent(activity, ActivityCall.class);
        } else {
            DebugLog.logFlow("启动AnswerActivity answer float");
            videoIntent = new Intent(activity, AnswerActivity.class);
        }
        // Before the activity starts, the view is removed and added again with the same
        // layoutParams through the application context's window manager.
        windowManager.removeView(floatView);
        windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(floatView, layoutParams);
        activity.startActivity(videoIntent);

    }

    /**
     * Resets drag state and pendingShow, removes the view when both it and the window manager
     * exist, and nulls the manager, params, listener and reference, so the next show inflates a
     * new view with new layout parameters. clickLocked and resetRunnable are left as they are.
     */
    public static void release() {
        pendingShow = false;
        downX = 0;
        downY = 0;
        lastRawY = 0;
        downRawX = 0;
        moved = false;

        if (windowManager != null) {
            View floatView = getFloatView();
            if (floatView != null) {
                windowManager.removeView(floatView);
            }
            windowManager = null;
        }
        if (layoutParams != null) {
            layoutParams = null;
        }
        if (touchListener != null) {
            touchListener = null;
        }
        if (floatViewRef != null) {
            floatViewRef.clear();
            floatViewRef = null;
        }
    }

    /**
     * Unlike release, keeps windowManager, layoutParams and the touch listener, and removes the
     * view only while it is still alive; mute and the window flag are cleared in every case.
     */
    public static void close() {
        FloatCallTracker.Companion.onFloatHidden();
        AppConfig2.isMuted = false;
        CacheData.INSTANCE.setIswindow(false);
        if (floatViewRef != null) {
            View floatView = floatViewRef.get();
            if (floatView != null) {
                windowManager.removeView(floatView);
                floatViewRef.clear();
                floatViewRef = null;
            }
        }
    }

    /**
     * state 1 opens ActivityCall; every other value opens AnswerActivity.
     */
    public static void startAnswerActivity(final Activity activity, int state) {
        Intent videoIntent;
        if (state == 1) {
            DebugLog.logFlow("启动AnswerActivity call float");
            videoIntent = new Intent(activity, ActivityCall.class);
        } else {
            DebugLog.logFlow("启动AnswerActivity answer float");
            videoIntent = new Intent(activity, AnswerActivity.class);
        }
        activity.startActivity(videoIntent);
    }

    /**
     * Returns at once for a null or finishing activity. layoutParams are built only when null, so
     * the size follows the state passed to the first show after a release.
     */
    public static void show(Context context, final Activity activity, int state, long touid, boolean isCamera, boolean isCall) {
        if (activity == null || activity.isFinishing()) return;

        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }

        if (layoutParams == null) {
            initLayoutParams(activity, state);
        }
        AppConfig2.isMuted = true;
        CacheData.INSTANCE.setIswindow(true);

        // 复用已存在的视图
        View floatView = getFloatView();
        // Reuse path: the view is still attached, so it is not added again; only the camera cover,
        // the remote video for touid, the tag and the click handler are refreshed before it
        // becomes visible.
        if (floatView != null) {
            updateCameraCloseState(isCamera);
            TXCloudVideoView txCloudVideoView = floatView.findViewById(R.id.videoFloatVideo);
            App.Companion.getAppCallController().stopRemoteView("" + touid);
            App.Companion.getAppCallController().startRemoteView("" + touid, txCloudVideoView);
            floatView.setTag(isCall ? 1 : 2);
            floatView.setOnClickListener(v -> onFloatClick(isCall, activity, v));
            floatView.setVisibility(View.VISIBLE);
            return;
        }

        // 创建新视图
        floatView = activity.getLayoutInflater().inflate(R.layout.comnearby_video_float_view, null);
        if (isCall) {
            floatView.setTag(1);
        } else {
            floatView.setTag(2);
        }
        // The reference is stored before setRemindView and updateCameraCloseState run, because
        // both find the view through getFloatView.
        floatViewRef = new WeakReference<>(floatView);

        TXCloudVideoView txCloudVideoView = floatView.findViewById(R.id.videoFloatVideo);
        App.Companion.getAppCallController().stopRemoteView("" + touid);
        App.Companion.getAppCallController().startRemoteView("" + touid, txCloudVideoView);

        // Applies a remind request made while no view existed.
        if (pendingShow) {
            setRemindView(activity, true);
        }

        // 添加窗口
        windowManager.addView(floatView, layoutParams);
        FloatCallTracker.Companion.onFloatShown();

        // 初始化触摸监听
        if (touchListener == null) {
            initTouchListener(floatView);
        }
        // The shared listener is created only once until release clears it, then attached to this
        // new view.
        floatView.setOnTouchListener(touchListener);

        updateCameraCloseState(isCamera);
        AppConfig2.isMuted = true;

        // 设置点击事件
        final View finalFloatView = floatView;
        finalFloatView.setOnClickListener(v -> onFloatClick(isCall, activity, v));
    }
    /**
     * Shows the closed-camera cover when isCameraClose is true and hides it otherwise; does
     * nothing without a live view.
     */
    public static void updateCameraCloseState(boolean isCameraClose) {
        DebugLog.logFlow("关闭摄像头状态：" + isCameraClose);
        View floatView = getFloatView();
        if (floatView != null) {
            LinearLayout videoFloatCloseBg = floatView.findViewById(R.id.videoFloatCloseBg);
            if (isCameraClose) {
                videoFloatCloseBg.setVisibility(View.VISIBLE);
            } else {
                videoFloatCloseBg.setVisibility(View.GONE);
            }
        }
    }

    // 提醒视图状态管理
    public static void setRemindView(final Context context, boolean isRemind) {
        // pendingShow is stored even when no view exists, so show applies it later. The remind
        // layout is added under the id video_float_view only when no child with that id is
        // present, which stops repeated calls from stacking copies; false removes it.
        pendingShow = isRemind;
        final View floatView = getFloatView();
        if (floatView != null) {
            DebugLog.logFlow("获取设置的消息信息 接收 xx");
            FrameLayout videoFloatParent = floatView.findViewById(R.id.videoFloatParent);
            View sexRemindView = LayoutInflater.from(context).inflate(R.layout.comnearby_sex_remind_layout, null);
            sexRemindView.setId(R.id.video_float_view);
            if (pendingShow) {
                if (videoFloatParent.findViewById(R.id.video_float_view) == null) {
                    videoFloatParent.addView(sexRemindView);
                }
            } else {
                View sexRemindViewView = videoFloatParent.findViewById(R.id.video_float_view);
                if (sexRemindViewView != null) {
                    videoFloatParent.removeView(sexRemindViewView);
                }
            }
        }
    }

}
