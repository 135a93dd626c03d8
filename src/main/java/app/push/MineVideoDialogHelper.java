/*
 * Shows the Mine-tab video dialog through HomeDialogManager.checkMyTab.
 * DialogState.commentDialogShowing is set while the dialog is pending and cleared when the
 * callback returns, whatever the result.
 */
package app.push;

import android.app.Activity;

import com.jaltavel.baselibrary.callback.CallbackInt;

import app.media.DebugLog;

public class MineVideoDialogHelper {
    private static void onVideoDialogBack(int result) {
        DialogState.commentDialogShowing = false;
        DebugLog.logFlow("HomeMineDialogGirl_videoShowDialog app_back");
    }

    public static void showVideoDialog(Activity activity) {
        DialogState.commentDialogShowing = true;
        DebugLog.logFlow("HomeMineDialogGirl_videoShowDialog");

        CallbackInt callback = result -> onVideoDialogBack(result);
        new HomeDialogManager().checkMyTab(activity, callback);
    }
}
