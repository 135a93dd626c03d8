/*
 * Chains home-page dialogs. showFloatWindow runs the float-window check, and when its callback
 * returns, the activity ad is shown next. DialogState.homeDialogShowing is set while each dialog
 * is pending and cleared in each callback. After the ad, a result of 1 advances HomeInit's show
 * index and shows the ad again, so the ads repeat until a callback reports another value.
 */
package app.push;

import android.app.Activity;

import com.jaltavel.baselibrary.callback.CallbackInt;

import app.media.DebugLog;

import zyxd.ycm.live.utils.HomeInit;

public class HomeDialogHelper {
    private static void showAdvertisement(Activity activity) {
        DialogState.homeDialogShowing = true;
        DebugLog.logFlow("HomeDialogGirl_advertisement");

        CallbackInt callback = result -> onAdvertisementBack(activity, result);
        new HomeDialogManager().showActivityAd(activity, callback);
    }

    public static void showFloatWindow(Activity activity) {
        DialogState.homeDialogShowing = true;
        DebugLog.logFlow("HomeDialogGirl_悬浮窗");

        CallbackInt callback = result -> onFloatWindowBack(activity, result);
        new HomeDialogManager().checkFloatWindow(activity, callback);
    }

    private static void onAdvertisementBack(Activity activity, int result) {
        DialogState.homeDialogShowing = false;
        DebugLog.logFlow("HomeDialogGirl_advertisement app_back");
        if (result == 1) {
            HomeInit.getInstance().setShowIndex();
            showAdvertisement(activity);
        }
    }

    private static void onFloatWindowBack(Activity activity, int result) {
        DialogState.homeDialogShowing = false;
        DebugLog.logFlow("HomeDialogGirl_悬浮窗 app_back");
        showAdvertisement(activity);
    }
}
