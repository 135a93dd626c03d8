/*
 * Runs the home screen's pop-up checks one at a time, and each check either shows something or
 * calls the given CallbackInt with 0 so the caller can go on to the next check. Several checks
 * first read a flag in AppPrefs or a cached value and skip when it says so. The version info,
 * TaskInit and my-tab data can be loaded asynchronously, and the version and TaskInit results are
 * posted back to the main handler before any UI is touched. For the re-comeback, video-show and
 * avatar dialogs built here, the callback waits until the dialog closes.
 */
package app.push;

import app.login.YoungModelDialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCBannerBean;
import com.jaltavel.baselibrary.bean.TLDCMyTabRes;
import com.jaltavel.baselibrary.bean.TLDCReComebackInfo;
import com.jaltavel.baselibrary.bean.VersionInfo;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;

import kotlin.Unit;

import dialog.CommonDialog;

import app.ui.DialogManager;

import app.domain.AvatarPicker;

import app.update.UpdateDialog;

import app.media.AnchorSide;
import app.media.AppHandlers;
import app.media.AppPrefs;
import app.media.DebugLog;
import app.media.EventTracker;
import app.media.ImageHelper;

import app.task.BackgroundExecutors;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUpdateInit;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.HomeInit;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.TaskInit;

/**
 * 主页弹窗管理器 - 负责管理所有主页相关的弹窗显示
 */
public class HomeDialogManager {

    /**
     * Prefix added to the log messages this class writes.
     */
    private final String logTag = "HomeDialogManager_";

    public HomeDialogManager() {
    }

    /**
     * 显示引导弹窗（TodayFateManager）
     */
    public void showGuideDialog(Activity activity, final CallbackInt ci) {
        // Once isShowDailyHello2 reports true the guide is skipped and the chain continues with 0;
        // otherwise the flag is set before the guide opens.
        if (AppPrefs.INSTANCE.isShowDailyHello2()) {
            if (ci != null) ci.onBack(0);
        } else {
            AppPrefs.INSTANCE.setShowDailyHello(true);

            // Any manager still held by FateManagerHolder is released before the new one is
            // registered in its place, and ci is handed to open rather than called here.
            FateManagerHolder.getInstance().release();
            TodayFateManager manager = new TodayFateManager();
            FateManagerHolder.getInstance().setManager(manager);
            manager.open(activity, 2, ci);
        }
    }

    /**
     * 检查悬浮窗权限
     */
    public void checkFloatWindow(Activity activity, final CallbackInt ci) {
        // Continues the chain with 0 when the float window is off, when the sex value is 1, or
        // when overlay permission is already granted; only a missing permission shows the dialog,
        // and on that path ci is not called.
        if (!HomeInit.getInstance().isShowWindowFloat()) {
            DebugLog.logFlow("HomeDialogGirl_1");
            if (ci != null) ci.onBack(0);
            return;
        }
        if (CacheData.INSTANCE.getMSex() == 1) {
            DebugLog.logFlow("HomeDialogGirl_3");
            if (ci != null) ci.onBack(0);
            return;
        }
        if (Settings.canDrawOverlays(activity)) {
            DebugLog.logFlow("HomeDialogGirl_4");
            if (ci != null) ci.onBack(0);
        } else {
            DebugLog.logFlow("HomeDialogGirl_5");
            showOverlayPermissionDialog(activity);
        }
    }

    private void showOverlayPermissionDialog(final Activity activity) {
        // Not cancelable, so the dialog closes only through its confirm button.
        final CommonDialog dialog = new CommonDialog.Builder(activity)
                .setContentLayout(R.layout.comnearby_dialog_home_quanxian)
                .setCancelable(false)
                .setDimBehind(true)
                .create();
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            try {
                DebugLog.logFlow("HomeDialogGirl_7");
                dialog.dismiss();
                // Clears the shared DialogState.homeDialogShowing flag together with the
                // dismissal, before the settings screen opens.
                DialogState.homeDialogShowing = false;
                // Opens the system overlay-permission screen for the package named in the URI; the
                // result comes back to the activity's onActivityResult under request code 122.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:com.ckujth.yu"));
                activity.startActivityForResult(intent, 122);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // A failure to show is caught and printed, and ci stays uncalled.
        try {
            DebugLog.logFlow("HomeDialogGirl_6");
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查版本更新
     */
    public void checkAppVersion(final Activity activity, final CallbackInt ci) {
        // Uses the cached version info when present; otherwise it requests it and posts the result
        // to the main handler, because handleVersionInfo may show a dialog. A null result
        // continues the chain with 0.
        VersionInfo versionInfo = AppUpdateInit.getInstance().getCheckVersion();
        if (versionInfo == null) {
            AppUpdateInit.getInstance().getCheckVersion(result -> AppHandlers.mainHandler.post(() -> {
                if (result == null) {
                    if (ci != null) ci.onBack(0);
                } else {
                    handleVersionInfo(activity, (VersionInfo) result, ci);
                }
            }));
        } else {
            handleVersionInfo(activity, versionInfo, ci);
        }
    }

    /**
     * IsForce (getA) selects the case: 0 or an empty upgrade text skips; 1 is shown only while
     * isShowUpdateApp2 reports false, with setShowUpdateApp(true) recorded before showing; 2 is
     * passed to UpdateDialog as 1. Example: IsForce 2 with a non-empty text shows the dialog with
     * 1 on every check, while IsForce 1 passes 0. ci is not called once UpdateDialog is shown.
     */
    private void handleVersionInfo(Activity activity, VersionInfo result, final CallbackInt ci) {
        int IsForce = result.getA();
        String BuildUpgradeInfo = result.getC();
        String BuildVersion = result.getD();
        String BuildUrl = result.getB();
        if (IsForce == 0 || TextUtils.isEmpty(BuildUpgradeInfo)) {
            if (ci != null) ci.onBack(0);
            return;
        }
        if (IsForce == 1 && AppPrefs.INSTANCE.isShowUpdateApp2()) {
            if (ci != null) ci.onBack(0);
            return;
        }
        if (IsForce == 1) {
            AppPrefs.INSTANCE.setShowUpdateApp(true);
        }
        UpdateDialog.show(activity, BuildUrl, BuildVersion, IsForce == 2 ? 1 : 0, BuildUpgradeInfo);
    }

    /**
     * 检查重新回归奖励弹窗
     */
    public void checkReComeback(Activity activity, final CallbackInt ci) {
        // Skipped once isShowReComebackGift2 reports true. Otherwise the info cached by a fresh
        // TaskInit is used when present, and only when it is null does init run, with its result
        // posted to the main thread.
        if (AppPrefs.INSTANCE.isShowReComebackGift2()) {
            if (ci != null) ci.onBack(0);
        } else {
            final TaskInit taskInit = new TaskInit();
            TLDCReComebackInfo info = taskInit.getReComebackGiftInfo();
            if (info != null) {
                // getC decides whether the gift dialog is shown at all; false continues the chain.
                if (info.getC()) {
                    showReComebackDialog(activity, info, ci);
                } else {
                    if (ci != null) ci.onBack(0);
                }
                return;
            }
            taskInit.init(code -> AppHandlers.mainHandler.post(() -> handleReComeback(taskInit, code, ci, activity)));
        }
    }

    /**
     * Runs on the main thread after TaskInit.init finishes and reads the info again from the same
     * TaskInit instance that ran init.
     */
    private void handleReComeback(TaskInit taskInit, int code, final CallbackInt ci, Activity activity) {
        TLDCReComebackInfo info = taskInit.getReComebackGiftInfo();
        // INIT_FAIL is treated as a failed load and simply continues the chain.
        if (info == null || code == TaskInit.INIT_FAIL) {
            if (ci != null) ci.onBack(0);
            return;
        }
        if (!info.getC()) {
            if (ci != null) ci.onBack(0);
        } else {
            showReComebackDialog(activity, info, ci);
        }
    }

    /**
     * getA and getB fill the two text lines. Both buttons dismiss and continue the chain with 0,
     * and the dialog is not cancelable, so the chain waits for one of them.
     */
    private void showReComebackDialog(Activity activity, final TLDCReComebackInfo info, final CallbackInt ci) {
        final CommonDialog dialog = new CommonDialog.Builder(activity)
                .setContentLayout(R.layout.comnearby_re_comeback_rewards_gift_view)
                .setCancelable(false)
                .setDimBehind(true)
                .create();
        View homeGoldClose = dialog.findViewById(R.id.home_gold_close);
        View homeGoldNext = dialog.findViewById(R.id.home_gold_next);
        TextView homeGoldText1 = dialog.findViewById(R.id.home_gold_text1);
        TextView homeGoldText2 = dialog.findViewById(R.id.home_gold_text2);
        homeGoldText1.setText(info.getA());
        homeGoldText2.setText(info.getB());
        homeGoldNext.setOnClickListener(v -> {
            try {
                dialog.dismiss();
                if (ci != null) ci.onBack(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        homeGoldClose.setOnClickListener(v -> {
            try {
                dialog.dismiss();
                if (ci != null) ci.onBack(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The shown flag is set and the stored gift info is replaced with an empty string only
        // after show returns, so a failed show leaves both untouched and does not call ci.
        try {
            dialog.show();
            AppPrefs.INSTANCE.setShowReComebackGift(true);
            AppPrefs.INSTANCE.setReComebackGiftInfo("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查每日签到弹窗
     */
    public void checkDailySign(Activity activity, final CallbackInt ci) {
        // Skipped once isShowDailySign2 reports true.
        if (AppPrefs.INSTANCE.isShowDailySign2()) {
            if (ci != null) {
                DebugLog.logFlow(logTag + "showDailySign callback 1");
                ci.onBack(0);
            }
            return;
        }
        final TaskInit taskInit = new TaskInit();
        // When TaskInit has no init info yet, init runs first and the check finishes in
        // showDailySignIfNeeded on the main thread; otherwise the same check runs inline.
        if (taskInit.getInitInfo() == null) {
            taskInit.init(code -> AppHandlers.mainHandler.post(() -> showDailySignIfNeeded(taskInit, ci, activity)));
        } else {
            if (!taskInit.isShowDailySign()) {
                if (ci != null) {
                    DebugLog.logFlow(logTag + "showDailySign callback 3");
                    ci.onBack(0);
                }
                return;
            } else {
                // The flag is set before the task page opens, and TaskInfoHolder.showTaskPage
                // receives ci to continue the chain from there.
                AppPrefs.INSTANCE.setShowDailySign(true);
            }
            TaskInfoHolder.showTaskPage(activity, ci);
        }
    }

    /**
     * Makes the same decision as the inline branch of checkDailySign, run after TaskInit.init; the
     * log text (callback 2 against callback 3) tells the two paths apart.
     */
    private void showDailySignIfNeeded(TaskInit taskInit, final CallbackInt ci, Activity activity) {
        if (!taskInit.isShowDailySign()) {
            if (ci != null) {
                DebugLog.logFlow(logTag + "showDailySign callback 2");
                ci.onBack(0);
            }
            return;
        } else {
            AppPrefs.INSTANCE.setShowDailySign(true);
        }
        TaskInfoHolder.showTaskPage(activity, ci);
    }

    /**
     * 显示活动广告弹窗
     */
    public void showActivityAd(Activity activity, final CallbackInt ci) {
        // Skipped when there is no advertisement or its image URL is empty.
        TLDCBannerBean adv = HomeInit.getInstance().getAdvertisement();
        if (adv == null || TextUtils.isEmpty(adv.getImg())) {
            if (ci != null) ci.onBack(0);
            return;
        }
        // activeCallValue holds a time in millis; when it is positive and AppUtil.isSameData
        // matches it with the current millis, the ad is skipped. A value of 0 or less never skips.
        long activeCallValue = CacheData.INSTANCE.getActivityQiXiValue();
        String currentDate = String.valueOf(System.currentTimeMillis());
        if (activeCallValue > 0 && AppUtil.isSameData(currentDate, String.valueOf(activeCallValue))) {
            DebugLog.logFlow(logTag + "advertisement 今日不再弹出活动弹框");
            if (ci != null) ci.onBack(0);
            return;
        }
        // The image URL, the jump URL and the show flag are handed over through CacheData to
        // ActiveDialogManager, which takes ci and continues the chain.
        CacheData.INSTANCE.setActDialogPicUrl(adv.getImg());
        CacheData.INSTANCE.setActivityQiXiShow(true);
        CacheData.INSTANCE.setActDialogPicJumpUrl(adv.getUrl());
        ActiveDialogManager.getInstance().tryShow(activity, ci);
    }

    /**
     * 检查我的Tab弹窗
     */
    public void checkMyTab(final Activity activity, final CallbackInt ci) {
        // getA takes priority over getB. Without a TLDCMyTabRes bean, or when the request fails,
        // ci is called at once, so the chain goes on.
        ApiRequests.requestMyTab(new ApiCallback() {
            @Override
            public void onSuccess(Object bean, String msg, int code, int from) {
                super.onSuccess(bean, msg, code, from);
                if (bean instanceof TLDCMyTabRes) {
                    TLDCMyTabRes res = (TLDCMyTabRes) bean;
                    if (res.getA()) {
                        showVideoShowDialog(activity, ci);
                    } else if (res.getB()) {
                        showAvatarUploadHint(activity, res.getC(), ci);
                    } else {
                        callBack(ci);
                    }
                } else {
                    callBack(ci);
                }
            }

            @Override
            public void onFail(String msg, int code, int from) {
                super.onFail(msg, code, from);
                callBack(ci);
            }
        });
    }

    /**
     * Cancelable, so back or an outside tap also closes it. Every close path, including sureBtn
     * after it opens the video cover screen, goes through the dismiss listener and continues the
     * chain. If show throws, the chain continues at once.
     */
    private void showVideoShowDialog(Activity activity, final CallbackInt ci) {
        final CommonDialog dialog = new CommonDialog.Builder(activity)
                .setContentLayout(R.layout.comnearby_dialog_video_show)
                .setCancelable(true)
                .create();
        dialog.setViewClickListener(R.id.closeDialog, dataBean -> dialog.dismiss());
        dialog.setViewClickListener(R.id.sureBtn, dataBean -> {
            dialog.dismiss();
            MFGT.INSTANCE.gotoVideoCoverAt(activity);
        });
        dialog.setOnDismissListener(di -> {
            DebugLog.logInfo(logTag + "检测视频秀弹框关闭");
            callBack(ci);
        });
        try {
            dialog.show();
            DebugLog.logPrint(logTag + "视频秀弹框显示");
        } catch (Exception e) {
            callBack(ci);
        }
    }

    /**
     * Shared continuation that calls ci with 0 when it is not null.
     */
    private void callBack(final CallbackInt ci) {
        if (ci != null) ci.onBack(0);
    }

    /**
     * Closing the dialog continues the chain through the dismiss listener, and editInfoTv opens
     * the avatar picker.
     */
    public void showAvatarUploadHint(Activity activity, String content, final CallbackInt ci) {
        EventTracker.onEvent("load_Avatar_DialogBox");
        final CommonDialog dialog = new CommonDialog.Builder(activity)
                .setContentLayout(R.layout.comnearby_dialog_boy_avatar_upload_hint)
                .create();
        final TextView vipDayTv = dialog.findViewById(R.id.vipDayTv);
        final ImageView imageView = dialog.findViewById(R.id.avatarIv);
        vipDayTv.setText(content);
        dialog.setOnDismissListener(di -> callBack(ci));
        dialog.setViewClickListener(R.id.closeDialogIv, dataBean -> dialog.dismiss());
        dialog.setViewClickListener(R.id.editInfoTv, dataBean -> {
            EventTracker.onEvent("click_Avatar_DialogBox_Edit");
            // When the picker returns a non-empty path, the image is shown in avatarIv with
            // radius-10 rounding on every corner.
            AvatarPicker.pickAvatar(filePath ->
                    BackgroundExecutors.INSTANCE.execute(() -> {
                        if (!TextUtils.isEmpty(filePath)) {
                            ImageHelper.loadRoundedImage(imageView, filePath, AnchorSide.ALL, 10);
                        }
                        // Runs whether or not a path came back, so closeAndRecord closes the
                        // dialog 300 ms after the picker returns.
                        BackgroundExecutors.INSTANCE.executeDelayed(300L, () -> {
                            closeAndRecord(dialog);
                            return null;
                        });
                        return null;
                    }));
        });
        // If show fails, the chain continues here, because the dismiss listener will not fire for
        // a dialog that never appeared.
        try {
            dialog.show();
        } catch (Exception e) {
            callBack(ci);
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog through the DialogManager singleton rather than by calling dismiss
     * directly.
     */
    private static Unit closeAndRecord(CommonDialog dialog) {
        DialogManager.getInstance().dismissDialog(dialog);
        return null;
    }

    /**
     * Shows the YoungModelDialog singleton's dialog, passing ci so that it continues the chain.
     */
    public void showUpdateDialog(Activity activity, final CallbackInt ci) {
        YoungModelDialog.getInstance().show(activity, ci);
    }
}
