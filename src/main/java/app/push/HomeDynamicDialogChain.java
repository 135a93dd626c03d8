/*
 * Chains two dialogs on the dynamic page: when the daily sign dialog's callback returns,
 * showTeenagerModel runs, and that dialog's callback ends the chain. Both steps set
 * DialogState.dynamicDialogShowing while their dialog is up and clear it in the callback, whatever
 * result value arrives.
 */
package app.push;

import android.app.Activity;

import com.jaltavel.baselibrary.callback.CallbackInt;

import app.media.DebugLog;

/**
 * 动态弹窗链管理
 */
public class HomeDynamicDialogChain {

    // 签到弹窗关闭后展示青少年模式弹窗
    private static void onDailySignBack(Activity act, int look) {
        DialogState.dynamicDialogShowing = false;
        DebugLog.logFlow("HomeDynamicDialogBoy_showDailySign app_back");
        showTeenagerModel(act);
    }

    // 青少年模式弹窗关闭
    private static void onTeenagerModelBack(int look) {
        // The result value is ignored; the callback only clears the flag.
        DialogState.dynamicDialogShowing = false;
        DebugLog.logFlow("HomeDynamicDialogBoy_teenagerModel app_back");
    }


    /**
     * 展示签到弹窗
     */
    public static void showDailySign(Activity act) {
        DialogState.dynamicDialogShowing = true;
        DebugLog.logFlow("HomeDynamicDialogBoy_showDailySign");
        CallbackInt ci = look -> onDailySignBack(act, look);
        HomeDialogManager homeDialogManager = new HomeDialogManager();
        homeDialogManager.checkDailySign(act, ci);
    }

    /**
     * 展示青少年模式弹窗
     */
    public static void showTeenagerModel(Activity act) {
        DialogState.dynamicDialogShowing = true;
        DebugLog.logFlow("HomeDynamicDialogBoy_teenagerModel");
        CallbackInt ci = look -> onTeenagerModelBack(look);
        HomeDialogManager homeDialogManager = new HomeDialogManager();
        homeDialogManager.showUpdateDialog(act, ci);
    }

}
