/*
 * Sends the user to the screen that matches a login or verification status code. Each public check
 * method launches at once when given a live activity; otherwise it asks ActivityStack to wait for
 * one and launches from that callback. Both launch methods use the same code-to-screen table. Some
 * codes start their screen through AppUtil or MFGT helpers and return, while the rest build an
 * Intent and may then finish the calling activity. setCallback stores a shared static callback.
 */
package app.push;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.ui.AppForegroundTracker;

import app.callback.VerifyCallback;

import app.media.ActivityStack;
import app.media.DebugLog;

import zyxd.ycm.live.ui.activity.ActivityPhoneVerify;
import zyxd.ycm.live.ui.activity.LoginByPhoneActivity;
import zyxd.ycm.live.ui.activity.RealNameVerifyActivity;
import zyxd.ycm.live.ui.activity.RealPersonVerifyActivity;
import zyxd.ycm.live.ui.activity.VerifyCentreActivity;
import zyxd.ycm.live.ui.activity.VideoSureActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

public class LoginVerifyNavigator {

    /**
     * Static, so every caller shares the one value; it is written by setCallback.
     */
    private static VerifyCallback callback;

    private static boolean isMainPage(Activity act, int statusFlag) {
        // True only when statusFlag is 6 and the activity's tracked name is non-empty and contains
        // MainActivity. In that case the launch methods return before finishing the caller.
        if (statusFlag == 6) {
            String pageName = AppForegroundTracker.getActivityName(act);
            return !TextUtils.isEmpty(pageName) && pageName.contains("MainActivity");
        }
        return false;
    }

    /**
     * A null or finishing activity cannot start another, so the launch is deferred until
     * ActivityStack supplies a usable one.
     */
    public static void checkLoginStatus(Activity act, int statusFlag, boolean finishAfter) {
        /* 检查登录状态 */
        if (act != null && !act.isFinishing()) {
            // 直接启动
            startVerifyActivity(act, statusFlag, finishAfter);
        } else {
            // 等待可用的Activity后再启动
            DebugLog.logFlow("SampleApp_登录认证状态：activity null");
            ActivityStack.waitForActivity(current -> {
                launchAfterWait(statusFlag, finishAfter, current);
            });
        }
    }

    /**
     * Works like checkLoginStatus, but passes showSkip and the source page through to the launched
     * screen.
     */
    public static void checkLoginStatusWithExtra(Activity act, int statusFlag, boolean finishAfter, boolean showSkip, String page) {
        /* 检查登录状态 */
        if (act != null && !act.isFinishing()) {
            // 直接启动
            startVerifyActivityWithExtra(act, statusFlag, finishAfter, showSkip, page);
        } else {
            // 等待可用的Activity后再启动
            ActivityStack.waitForActivity(current -> {
                launchAfterWaitWithExtra(statusFlag, finishAfter, showSkip, page, current);
            });
        }
    }

    public static void checkLoginStatusWithFlag(Activity act, int statusFlag, boolean finishAfter, int flag) {
        /* 检查登录状态 */
        DebugLog.logFlow("SampleApp_登录认证状态：activity flag:" + flag);
        // flag is only logged; the launch path is the same as in checkLoginStatus.
        if (act != null && !act.isFinishing()) {
            // 直接启动
            startVerifyActivity(act, statusFlag, finishAfter);
        } else {
            // 等待可用的Activity后再启动
            DebugLog.logFlow("SampleApp_登录认证状态：activity null");
            ActivityStack.waitForActivity(current -> {
                launchAfterWaitWithFlag(statusFlag, finishAfter, current);
            });
        }
    }

    private static void startVerifyActivity(Activity act, int statusFlag, boolean finishAfter) {
        Class<?> targetActivity = null;
        // Codes 0, 6, 9, 11 and 13 hand off to helpers, which take finishAfter themselves, and
        // then return. Codes 1, 2, 3, 4, 12, 7 and 15 choose an activity class, and any other code
        // leaves targetActivity null.
        switch (statusFlag) {
            case 0:
                // 注册
                AppUtil.startRegisterActivity(act, finishAfter, 1);
                return;
            case 1:
                targetActivity = ActivityPhoneVerify.class;
                break;
            case 2:
                targetActivity = RealNameVerifyActivity.class;
                break;
            case 3:
                targetActivity = VideoSureActivity.class;
                break;
            case 4:
            case 12:
                targetActivity = VerifyCentreActivity.class;
                break;
            case 6:
                AppUtil.startHomeActivity(act, null, finishAfter, 0);
                return;
            case 7:
                targetActivity = LoginByPhoneActivity.class;
                break;
            case 9:
                AppUtil.startLoginActivity(act, null, finishAfter, 1);
                return;
            case 11:
                MFGT.INSTANCE.gotoEditActivity(act, finishAfter);
                return;
            case 13:
                AppUtil.startRegisterActivity(act, finishAfter, 2);
                return;
            case 15:
                // 真人认证
                targetActivity = RealPersonVerifyActivity.class;
                break;
            default:
                break;
        }

        try {
            DebugLog.logFlow("SampleApp_登录认证状态：startActivity");
            Intent intent = new Intent(act, targetActivity);
            act.startActivity(intent);

            if (isMainPage(act, statusFlag)) {
                return;
            }
            // With finishAfter, the caller is finished unless it is the same class as the target.
            // For example, VerifyCentreActivity launching VerifyCentreActivity keeps the caller
            // open.
            if (finishAfter) {
                if (targetActivity != null) {
                    String startPageStr = targetActivity.getSimpleName();
                    String currPageStr = act.getClass().getSimpleName();
                    DebugLog.logFlow("SampleApp_登录认证状态：startActivity finishPage:" + currPageStr + "_startPage:" + startPageStr);
                    if (startPageStr.equals(currPageStr)) {
                        return;
                    }
                }
                act.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void startVerifyActivityWithExtra(Activity act, int statusFlag, boolean finishAfter, boolean showSkip, String page) {
        Class<?> targetActivity = null;
        // Uses the same table as startVerifyActivity, but passes different numbers to the
        // register, home and login helpers. It also adds the showSkip and fromActivity extras to
        // the Intent.
        switch (statusFlag) {
            case 0:
                // 注册
                AppUtil.startRegisterActivity(act, finishAfter, 3);
                return;
            case 1:
                targetActivity = ActivityPhoneVerify.class;
                break;
            case 2:
                targetActivity = RealNameVerifyActivity.class;
                break;
            case 3:
                targetActivity = VideoSureActivity.class;
                break;
            case 4:
            case 12:
                targetActivity = VerifyCentreActivity.class;
                break;
            case 6:
                AppUtil.startHomeActivity(act, null, finishAfter, 2);
                return;
            case 7:
                targetActivity = LoginByPhoneActivity.class;
                break;
            case 9:
                AppUtil.startLoginActivity(act, null, finishAfter, 5);
                return;
            case 11:
                MFGT.INSTANCE.gotoEditActivity(act, finishAfter);
                return;
            case 13:
                AppUtil.startRegisterActivity(act, finishAfter, 4);
                return;
            case 15:
                // 真人认证
                targetActivity = RealPersonVerifyActivity.class;
                break;
            default:
                break;
        }
        try {
            Intent it = new Intent(act, targetActivity);
            it.putExtra("showSkip", showSkip);
            it.putExtra("fromActivity", page);
            act.startActivity(it);
            if (isMainPage(act, statusFlag)) {
                return;
            }
            if (finishAfter) {
                if (targetActivity != null) {
                    String startPageStr = targetActivity.getSimpleName();
                    String currPageStr = act.getClass().getSimpleName();
                    DebugLog.logFlow("SampleApp_登录认证状态：startActivity finishPage:" + currPageStr + "_startPage:" + startPageStr);
                    if (startPageStr.equals(currPageStr)) {
                        return;
                    }
                }
                act.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 统一的回调执行方法
    private static void launchAfterWait(int statusFlag, boolean finishAfter, Activity activity) {
        // Runs inside the ActivityStack wait callback with the activity that callback supplies.
        startVerifyActivity(activity, statusFlag, finishAfter);
    }

    private static void launchAfterWaitWithExtra(int statusFlag, boolean finishAfter,
                                                 boolean showSkip, String page, Activity activity) {
        // Same as launchAfterWait, but forwards showSkip and page to the extra-carrying launch.
        startVerifyActivityWithExtra(activity, statusFlag, finishAfter, showSkip, page);
    }

    private static void launchAfterWaitWithFlag(int statusFlag, boolean finishAfter, Activity activity) {
        startVerifyActivity(activity, statusFlag, finishAfter);
    }

    public static void setCallback(VerifyCallback callback) {
        // Replaces any earlier callback; passing null clears it.
        LoginVerifyNavigator.callback = callback;
    }
}
