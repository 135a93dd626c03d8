/*
 * Chains home-page dialogs so each one opens after the previous one reports back:
 * showReComebackGift leads to showDailyHello, which leads to showAdvertisement. Each step sets
 * DialogState.homeDialogShowing before handing its callback to a fresh HomeDialogManager, and the
 * callback clears the flag before starting the next step. The advertisement step repeats itself
 * each time its callback reports 1, after advancing HomeInit's show index.
 */
package app.push;

import android.app.Activity;

import com.jaltavel.baselibrary.callback.CallbackInt;

import app.media.DebugLog;

import zyxd.ycm.live.utils.HomeInit;

/**
 * 首页弹窗链管理
 */
public class HomeDialogChain {

    // 3. 活动弹窗（广告）
    private static void showAdvertisement(Activity act) {
        DialogState.homeDialogShowing = true;
        DebugLog.logFlow("HomeDialogBoy_advertisement");
        CallbackInt ci = look -> onAdvertisementBack(act, look);
        HomeDialogManager homeDialogManager = new HomeDialogManager();
        homeDialogManager.showActivityAd(act, ci);
    }

    private static void onAdvertisementBack(Activity act, int look) {
        DialogState.homeDialogShowing = false;
        DebugLog.logFlow("HomeDialogBoy_advertisement app_back");
        // A result of 1 advances the index and shows the next advertisement; any other value ends
        // the chain with the flag left false.
        if (look == 1) {
            HomeInit.getInstance().setShowIndex();
            showAdvertisement(act);
        }
    }

    // 2. 入门问候弹窗
    private static void onDailyHelloBack(Activity act, int look) {
        DialogState.homeDialogShowing = false;
        DebugLog.logFlow("HomeDialogBoy_showDailyHello app_back");
        showAdvertisement(act);
    }

    // 1. 回归礼弹窗
    private static void onComebackGiftBack(Activity act, int look) {
        DialogState.homeDialogShowing = false;
        DebugLog.logFlow("HomeDialogBoy_showReComebackGift app_back");
        showDailyHello(act);
    }

    /**
     * 2. 首页弹窗，入门问候
     */
    public static void showDailyHello(Activity act) {
        DialogState.homeDialogShowing = true;
        DebugLog.logFlow("HomeDialogBoy_showDailyHello");
        CallbackInt ci = look -> onDailyHelloBack(act, look);
        HomeDialogManager homeDialogManager = new HomeDialogManager();
        homeDialogManager.showGuideDialog(act, ci);
    }

    /**
     * 1. 展示回归礼弹窗
     */
    public static void showReComebackGift(Activity act) {
        DialogState.homeDialogShowing = true;
        DebugLog.logFlow("HomeDialogBoy_showReComebackGift");
        CallbackInt ci = look -> onComebackGiftBack(act, look);
        HomeDialogManager homeDialogManager = new HomeDialogManager();
        homeDialogManager.checkReComeback(act, ci);
    }


}
