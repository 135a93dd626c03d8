/*
 * Estimates the soft keyboard height by polling the window's visible frame every 200 ms on
 * ActivityStack's main handler, reporting each reading to the registered CallbackInt. showKeyboard
 * focuses an EditText, asks InputMethodManager to show input and starts polling. hideKeyboard
 * reports 0, stops polling and, if a show was requested, clears the field and hides input. The
 * height is the stored screen height minus the visible frame height minus the status bar height.
 * The screen height comes first from AppConfig3 and is later replaced by the measured content view
 * height. All state is static, so only one keyboard session is tracked at a time.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.jaltavel.baselibrary.callback.CallbackInt;

import java.lang.ref.WeakReference;

import app.media.ActivityStack;
import app.media.AppConfig3;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.StatusBarHelper;

/**
 * 监听输入框软键盘弹出状态
 */
public class  SoftKeyboardManager {
    /**
     * Weak reference to the field last shown, so hideKeyboard can still find it when called with
     * null.
     */
    private static WeakReference<EditText> pendingEditText = null;
    /**
     * Set by showKeyboard and reset in hideKeyboard's finally block; it decides whether
     * hideKeyboard clears the text and hides input.
     */
    private static boolean isShowRequested = false;
    private static CallbackInt keyboardCallback = null;
    /**
     * Last computed height in pixels; 0 is taken to mean the keyboard is closed.
     */
    private static int keyboardHeight = 0;
    /**
     * Non-null while polling; the runnable reposts itself, so removing it from the handler is what
     * ends the loop.
     */
    private static Runnable layoutChecker = null;
    /**
     * Zero until initScreenHeight assigns it; startMonitoring calls that only while it is zero.
     */
    private static int screenHeight;
    private static int visibleHeight = 0;


    public static void startMonitoring(final Activity mActivity) {
        // stopMonitoring also reports 0 to any registered callback and clears it, so a callback
        // must be set after showKeyboard or startMonitoring to receive heights.
        stopMonitoring();
        layoutChecker = new Runnable() {
            @Override
            public void run() {
                checkKeyboardHeight(mActivity);
            }
        };
        if (SoftKeyboardManager.screenHeight == 0) {
            initScreenHeight(mActivity);
        }

        // The first check runs after 200 ms, and each check schedules the next.
        ActivityStack.mainHandler.postDelayed(layoutChecker, 200);
    }


    /**
     * 获取当前窗口可见高度
     */
    private static int getVisibleHeight(final Activity activity) {
        if (AppUtils.isInvalidActivity(activity)) {
            return 0;
        }
        Window window = activity.getWindow();
        if (null == window) {
            return 0;
        }
        Rect r = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;

        if (!AppUtils.isFullscreenMode(activity)){
            int viewState = AppUtils.getNavigationBarHeight(activity);
            if (viewState <=100){
                visibleHeight = r.height();
            }
            // With no navigation bar, the frame bottom is used, so the area above the frame top
            // counts as visible: a top of 80 and a bottom of 2000 give 2000 instead of 1920.
            if (viewState == 0){
                visibleHeight = r.bottom;
            }
            DebugLog.logFlow("SoftKeyBoardManager_当前窗口可见高度："+r.height()+"_"+r.bottom+"_viH:"+viewState);
        }
        DebugLog.logFlow("SoftKeyBoardManager_当前窗口可见高度："+r.height()+"_"+r.bottom+"_");

        return visibleHeight;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Context context, @Nullable EditText editText) {
        try {
            if (keyboardCallback != null) {
                // The listener hears 0 first, even when no EditText is found later.
                keyboardCallback.onBack(0);
                keyboardCallback = null;
            }
            if (editText == null) {
                if (pendingEditText != null) {
                    editText = pendingEditText.get();
                }
            }
            stopMonitoring();
            // stopMonitoring has already run, so polling ends even when there is no field to hide.
            if (editText == null || context == null) {
                return;
            }


            // 仅在请求过展示键盘时处理
            if (isShowRequested) {
                // 隐藏键盘
                editText.setText("");
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                DebugLog.logFlow("SoftKeyBoardManager_当前窗口可见高度,展示：");
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                if (pendingEditText != null) {
                    pendingEditText.clear(); // 清除弱引用
                    pendingEditText = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isShowRequested = false; // 确保标志位被重置
        }
    }

    /**
     * 初始化屏幕高度
     *
     */
    public static void initScreenHeight(Activity activity) {
        if (activity == null || activity.isFinishing())
            return;
        final Window window = activity.getWindow();
        if (window == null)
            return;
        // The cached value is used at once; the measured content height replaces it one second
        // later, after layout.
        screenHeight = AppConfig3.INSTANCE.getScreenVisibilityHeight2();
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        content.postDelayed(() -> updateScreenHeight(content), 1000);
    }


    /**
     * 检测键盘高度
     *
     */
    private static void checkKeyboardHeight(Activity activity) {
        visibleHeight = getVisibleHeight(activity);
        int statusBarHeight = StatusBarHelper.getStatusBarHeight();
        // Example: a screen of 2200, a visible height of 1300 and a status bar of 80 give 820.
        int currentKeyboardHeight = screenHeight - visibleHeight - statusBarHeight;
        // A reading below the last non-zero height is reported as 0 instead of being stored. After
        // 820, a reading of 700 reports 0, and the next tick stores whatever it reads then.
        if (keyboardHeight == 0) {
            keyboardHeight = currentKeyboardHeight;
        } else {
            if (currentKeyboardHeight < keyboardHeight) {
                keyboardHeight = 0;
            } else {
                keyboardHeight = currentKeyboardHeight;
            }
        }
        DebugLog.logFlow("SoftKeyBoardManager_当前窗口可见高度,screenH:" + screenHeight + "_visibleHeight:" + visibleHeight + "_软键盘高度" + keyboardHeight);
        // Polling continues through this repost until stopMonitoring removes layoutChecker from
        // the handler.
        ActivityStack.mainHandler.postDelayed(layoutChecker, 200);
        if (keyboardCallback != null) {
            keyboardCallback.onBack(keyboardHeight);
        }
    }


    /**
     * 更新屏幕高度
     *
     */
    private static void updateScreenHeight(View content) {
        // getMeasuredHeight is 0 if the content view has not been measured yet, and that 0 is
        // stored in AppConfig3 as well.
        screenHeight = content.getMeasuredHeight();
        AppConfig3.INSTANCE.setScreenVisibilityHeight(screenHeight);
    }

    /**
     * 停止键盘的监听
     */
    public static void stopMonitoring() {
        if (keyboardCallback != null) {
            keyboardCallback.onBack(0);
            keyboardCallback = null;
        }
        if (layoutChecker != null) {
            ActivityStack.mainHandler.removeCallbacks(layoutChecker);
            layoutChecker = null;
            keyboardCallback = null;
        }
    }


    /**
     * 打开键盘
     *
     */
    public static void showKeyboard(Activity activity, EditText editText) {
        if (editText == null || activity == null)
            return;

        try {
            // 清除之前的弱引用（如果存在）
            if (pendingEditText != null) {
                pendingEditText.clear();
                pendingEditText = null;
            }

            // 创建新的弱引用
            pendingEditText = new WeakReference<>(editText);

            isShowRequested = true; // 标记展示请求

            // Focus is taken first because showSoftInput acts on the focused view.
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();

            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, 0);

            startMonitoring(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取软键盘回调
     *
     */
    public static CallbackInt getKeyboardCallback() {
        return keyboardCallback;
    }

    /**
     * 获取展示键盘的状态
     *
     */
    public static boolean isKeyboardShowRequested() {
        return isShowRequested;
    }


    /**
     * 设置软键盘回调
     *
     */
    public static void setKeyboardCallback(CallbackInt callback) {
        keyboardCallback = callback;
    }

}
