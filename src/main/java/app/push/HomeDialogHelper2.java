/*
 * Chooses which dialog chain to start for the home, audit and mine entry points, gated by the
 * flags in DialogState. The home and audit paths run HomeDialogManager.checkAppVersion first and
 * then branch on the cached sex: sex 0 takes one dialog and any other value another. The int the
 * version callback passes is not used by either branch. showHomeDialog also yields once to a
 * pending push-permission request.
 */
package app.push;

import android.app.Activity;

import app.media.AppPrefs;
import app.media.DebugLog;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppInit;

public class HomeDialogHelper2 {

    /**
     * 根据性别显示首页弹框
     */
    private static void showHomeDialogBySex(Activity activity, int f) {
        if (CacheData.INSTANCE.getMSex() == 0) {
            HomeDialogHelper.showFloatWindow(activity);
        } else {
            HomeDialogChain.showReComebackGift(activity);
        }
    }

    /**
     * 根据性别显示缘分弹框
     */
    private static void showMatchDialogBySex(Activity activity, int obj) {
        DebugLog.logFlow("HomeDialog_准备展示--缘分");
        if (CacheData.INSTANCE.getMSex() == 0) {
            TeenagerDialogLauncher.showTeenagerDialog(activity);
        } else {
            HomeDynamicDialogChain.showDailySign(activity);
        }
    }

    /**
     * 首页弹框
     */
    public static void showHomeDialog(Activity activity) {
        if (DialogState.homeDialogShowing || activity == null) {
            DebugLog.logFlow("HomeDialog_正在展示");
            return;
        }
        //正在申请推送权限
        AppPrefs prefs = AppPrefs.INSTANCE;
        // State 0 is switched to 2 and the call returns, so the next call passes this check and
        // goes on to the dialogs.
        if (prefs.getApplyPushPermissionState() == 0) {
            DebugLog.logFlow("HomeDialog_正在申请推送权限");
            prefs.setApplyPushPermissionState(2);
            return;
        }
        new HomeDialogManager().checkAppVersion(activity, i -> showHomeDialogBySex(activity, i));
    }

    public static void showAuditDialog(final Activity activity) {
        if (DialogState.dynamicDialogShowing) {
            DebugLog.logFlow("HomeDialog_正在展示--缘分");
            return;
        }
        // When the audit check is true, the teenager dialog opens directly and the version check
        // is skipped.
        if (AppInit.getInstance().checkAppAudit()) {
            TeenagerDialogLauncher.showTeenagerDialog(activity);
            return;
        }
        new HomeDialogManager().checkAppVersion(activity, i -> showMatchDialogBySex(activity, i));
    }

    public static void showMineDialog(Activity activity) {
        if (DialogState.commentDialogShowing) {
            DebugLog.logFlow("HomeDialog_正在展示--我的");
            return;
        }
        DebugLog.logFlow("HomeDialog_准备展示--我的--性别= " + CacheData.INSTANCE.getMSex());
        // Sex is only logged here, and the video dialog opens for every user.
        MineVideoDialogHelper.showVideoDialog(activity);
    }
}
