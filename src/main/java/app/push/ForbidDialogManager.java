/*
 * Shows one blocking dialog for an account restriction code. Code 7 gets the forbid layout with a
 * customer-service link, and any other code gets the warning layout. show() is the entry point: it
 * drops empty text and text equal to lastMessage, the message already on screen, and cancels any
 * pending retry. tryShow then looks for the main activity, retrying every 100 ms while none is
 * usable, and moves to the main looper before showDialog picks the layout. Codes 2 and 7 clear the
 * cached user id and token when the dialog is built and again on its login button. Every close
 * path resets lastMessage so the same text can be shown again.
 */
package app.push;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ckujth.yu.R;

import dialog.CommonDialog;

import app.media.ActivityStack;
import app.media.AppPrefs;
import app.media.AppUtils;
import app.media.DebugLog;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 禁用对话框提示
 */
public class ForbidDialogManager {


    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile ForbidDialogManager instance;

    /**
     * Pending retry posted on the main handler. It is static so show() can cancel it. It is built
     * once from the message that first needed a retry and reused by later retries until show()
     * clears it.
     */
    private static Runnable next;

    /**
     * Text of the dialog on screen, used by show() to drop repeats. It is set only after a dialog
     * shows, and cleared by every button, every dismiss and every failed show.
     */
    private static String lastMessage;

    /**
     * Attempts since the last show() call. tryShow lets values 0 through 30 pass, so a message
     * gets at most 31 attempts, about 3 seconds at 100 ms each.
     */
    private static int count;

    private final String tag = "ForbidDialogManager_";

    private ForbidDialogManager() {
    }

    // 清空用户
    private void logoutOnCode(int code) {
        // Only codes 2 and 7 log out. The id becomes 0 and the token an empty string; other codes
        // leave the session as it is.
        if (code == 2 || code == 7) {
            DebugLog.logInfo("清空用户id，去掉立即登录--code=" + code);
            CacheData.INSTANCE.setMUserId(0L);
            CacheData.INSTANCE.setMToken("");
        }
    }

    /**
     * Lazy singleton using double-checked locking on the class.
     */
    public static ForbidDialogManager getInstance() {
        if (instance == null) {
            synchronized (ForbidDialogManager.class) {
                if (instance == null) {
                    instance = new ForbidDialogManager();
                }
            }
        }
        return instance;
    }


    /**
     * The forbid dialog is not cancelable and this button does not dismiss it, so the dialog stays
     * open behind the customer-service page.
     */
    private void onForbidConfirm(Activity activity, View view) {
        lastMessage = "";
        DebugLog.logFlow(tag + "forbid dialog click confirm");
        AppUtil.startCustomerWeb(activity);
    }

    /**
     * A failing dismiss is only printed, so the logout and the login navigation still run.
     */
    private void onForbidCancel(CommonDialog dialog, int code, Activity activity, View view) {
        lastMessage = "";
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        logoutOnCode(code);
        DebugLog.logFlow(tag + "forbid dialog click cancel");
        DialogHelper2.startLogin(activity, 0);
    }

    private void onForbidDismiss(DialogInterface dialog) {
        lastMessage = "";
        DebugLog.logFlow(tag + "forbid dialog dismiss");
    }

    /**
     * Compares the text on screen, not a stored message. Only the login-timeout text releases
     * lastLonginErrMessage, so that text can be shown again later.
     */
    private void onWarningConfirm(TextView forbidMsgTvTwo, CommonDialog dialog, int code, Activity activity, View view) {
        if (TextUtils.equals(AppUtils.getText(forbidMsgTvTwo), "登录超时，请重新登录")) {
            this.lastLonginErrMessage = "";
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLog.logFlow(tag + "click warning dialog");
        lastMessage = "";
        logoutOnCode(code);
        DialogHelper2.startLogin(activity, 0);
    }

    /**
     * Runs on every dismiss, including the one onWarningConfirm triggers. A button press therefore
     * runs both handlers, and DialogHelper2.onWarningClosed is called on every close path.
     */
    private void onWarningDismiss(TextView forbidMsgTvTwo, Activity activity, DialogInterface dialog) {
        if (TextUtils.equals(AppUtils.getText(forbidMsgTvTwo), "登录超时，请重新登录")) {
            this.lastLonginErrMessage = "";
        }
        lastMessage = "";
        DialogHelper2.onWarningClosed(activity);
        DebugLog.logFlow(tag + "warning dialog dismiss");
    }

    /**
     * Code 7 gets the forbid layout; every other code, 2 included, gets the warning layout. For
     * example, code 2 shows the warning dialog and also logs out.
     */
    private synchronized void showDialog(Activity activity, String message, int code) {
        if (code == 7) {
            DebugLog.logFlow("ForbidDialogManager_forbid");
            showForbidDialog(activity, message, code);
        } else {
            DebugLog.logFlow("ForbidDialogManager_warning");
            showWarningDialog(activity, message, code);
        }
    }

    /**
     * prepareForbid runs before the dialog is built. logoutOnCode runs before show(), so the
     * credentials are cleared even if show() throws.
     */
    private synchronized void showForbidDialog(Activity activity, String message, int code) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            DebugLog.logFlow(tag + "forbid dialog finish");
            return;
        }
        DialogHelper2.prepareForbid();
        CommonDialog commonDialog = new CommonDialog.Builder(activity, R.style.theme_dialog)
            .setLayout(R.layout.comnearby_dialog_forbid_view_three)
            .setCancelable(false)
            .setDefaults()
            .setDimBehind(true)
            .build();
        TextView tvMsg = commonDialog.findViewById(R.id.forbidMsgTvThree);
        tvMsg.setText(message);
        View linkService = commonDialog.findViewById(R.id.forbidThreeCustomer);
        View btLogin = commonDialog.findViewById(R.id.forbidBtThree);
        linkService.setOnClickListener(v -> onForbidConfirm(activity, v));
        logoutOnCode(code);
        btLogin.setOnClickListener(v -> onForbidCancel(commonDialog, code, activity, v));
        commonDialog.setOnDismissListener(dialog -> onForbidDismiss(dialog));
        try {
            // lastMessage is recorded only once the dialog is up. On failure it is cleared so a
            // later show() of the same text is not dropped as a repeat.
            commonDialog.show();
            lastMessage = message;
            DebugLog.logFlow(tag + "forbid dialog showing");
        } catch (Exception e) {
            e.printStackTrace();
            lastMessage = "";
            DebugLog.logFlow(tag + "forbid dialog Exception");
        }
    }

    /**
     * Builds the warning dialog for any code other than 7. Its service link opens the customer
     * page, and its login button logs out codes 2 and 7 and opens login.
     */
    private synchronized void showWarningDialog(Activity activity, String message, int logoutCode) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            DebugLog.logFlow(tag + "click warning finish");
            return;
        }
        // Extra guard for the login-timeout text. With code 2 it shows only when isLogonHome() is
        // true, and it shows at most once until its dialog closes.
        if (TextUtils.equals(message, "登录超时，请重新登录")) {
            if (logoutCode == 2) {
                if (!AppPrefs.INSTANCE.isLogonHome()) {
                    DebugLog.logFlow("ForbidDialogManager_不是登录状态，不显示登录超时，请重新登录提示");
                    return;
                }
            }
            if (TextUtils.equals(lastLonginErrMessage, message)) {
                DebugLog.logFlow("ForbidDialogManager_登录超时，请重新登录已经显示");
                return;
            }
            lastLonginErrMessage = message;
        }
        CommonDialog dialog = new CommonDialog.Builder(activity, R.style.theme_dialog)
            .setLayout(R.layout.comnearby_dialog_forbid_view_two).setCancelable(false)
            .setDefaults()
            .setDimBehind(true)
            .build();
        // 在线客服
        View onLineService = dialog.findViewById(R.id.linkServiceTv);
        onLineService.setOnClickListener(v -> openService(activity, v));
        TextView forbidMsgTvTwo = dialog.findViewById(R.id.forbidMsgTvTwo);
        forbidMsgTvTwo.setText(message);
        View btLogin = dialog.findViewById(R.id.forbidBtTwo);
        logoutOnCode(logoutCode);
        btLogin.setOnClickListener(v -> onWarningConfirm(forbidMsgTvTwo, dialog, logoutCode, activity, v));
        dialog.setOnDismissListener(enAction -> onWarningDismiss(forbidMsgTvTwo, activity, enAction));
        try {
            // The activity is checked again right before show(). If it has finished, the
            // login-timeout marker set above is released, so a later timeout is not wrongly
            // treated as already shown.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
                lastMessage = message;
                DebugLog.logFlow(tag + "warning dialog showing");
            } else if (TextUtils.equals(lastLonginErrMessage, message)) {
                lastLonginErrMessage = "";
            }
        } catch (Exception e) {
            // A failed show releases both markers, so the same message can be tried again.
            e.printStackTrace();
            lastMessage = "";
            if (TextUtils.equals(lastLonginErrMessage, message)) {
                lastLonginErrMessage = "";
            }
            DebugLog.logFlow(tag + "warning dialog Exception");
        }
    }

    /**
     * Separate from lastMessage. The warning dialog's confirm or dismiss clears it, as does a
     * warning dialog that fails to show.
     */
    private String lastLonginErrMessage;

    /**
     * While the main activity is missing or finishing, the retry runnable is re-posted after 100
     * ms. Off the main thread, the dialog is posted with the activity captured now. For example,
     * if the activity appears on the fourth attempt, count is 4 and the dialog is shown on the
     * main looper.
     */
    private synchronized void tryShow(String message, int logoutCode) {
        if (count > 30) {
            DebugLog.logFlow(tag + "tryCount > 30");
            return;
        }
        count++;
        Activity activity = ActivityStack.getMainActivity();
        if (activity == null || activity.isFinishing()) {
            DebugLog.logFlow(tag + "activity null");
            if (ForbidDialogManager.next == null) {
                ForbidDialogManager.next = () -> {
                    retryShow(message, logoutCode);
                };
            }
            ActivityStack.mainHandler.postDelayed(ForbidDialogManager.next, 100);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showDialog(activity, message, logoutCode);
        } else {
            ActivityStack.mainHandler.post(() -> showOnMainThread(activity, message, logoutCode));
        }
    }

    /**
     * Resets count so each new message gets its own 31 attempts. Messages are matched by text, so
     * a second identical message is dropped while the first is on screen.
     */
    public synchronized void show(String message, int logoutCode) {
        count = 0;
        DebugLog.logFlow(tag + "警告提示信息：" + logoutCode + "_" + message);
        DebugLog.logFlow(tag + "code:" + logoutCode + "_" + message);
        if (TextUtils.isEmpty(message)) {
            DebugLog.logFlow(tag + "isEmpty");
            return;
        }
        if (TextUtils.equals(lastMessage, message)) {
            DebugLog.logFlow(tag + "equals");
            return;
        }
        // A pending retry belongs to an older message. Removing it makes only the latest message
        // keep retrying.
        if (ForbidDialogManager.next != null) {
            ActivityStack.mainHandler.removeCallbacks(ForbidDialogManager.next);
            // 重试任务绑定了旧消息，需重新创建
            ForbidDialogManager.next = null;
        }
        tryShow(message, logoutCode);
    }

    private static void openService(Activity activity, View view) {
        AppUtil.startCustomerWeb(activity);
    }

    private void retryShow(String message, int logoutCode) {
        tryShow(message, logoutCode);
    }

    private void showOnMainThread(Activity activity, String message, int logoutCode) {
        showDialog(activity, message, logoutCode);
    }

}
