/*
 * Shows the teenager-mode dialog and marks a dynamic dialog as showing in DialogState. When the
 * dialog calls back, it clears that flag and continues with the daily sign-in dialog.
 */
package app.push;

import android.app.Activity;

import com.jaltavel.baselibrary.callback.CallbackInt;

import app.media.DebugLog;

public class TeenagerDialogLauncher {

    /**
     * The result value is ignored, so every callback ends the same way.
     */
    private static void onTeenagerDialogBack(Activity activity, int result) {
        DialogState.dynamicDialogShowing = false;
        DebugLog.logFlow("HomeDynamicDialogGirl_teenagerModel app_back");
        HomeDynamicDialogChain.showDailySign(activity);
    }

    /** 显示未成年弹窗。 */
    public static void showTeenagerDialog(Activity activity) {
        DialogState.dynamicDialogShowing = true;
        DebugLog.logFlow("HomeDynamicDialogGirl_teenagerModel");
        CallbackInt callback = back -> onTeenagerDialogBack(activity, back);
        new DynamicDialog().showUpdateDialog(activity, callback);
    }
}
