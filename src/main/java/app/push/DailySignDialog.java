/*
 * Builds and runs a themed daily sign-in dialog, then a reward dialog once the sign-in request
 * succeeds. open() takes the cached task response from TaskInfoHolder, or fetches it first, and
 * showDialog() inflates a layout chosen by ThemeUtil. fillDialog() lays out the day cards, styles
 * each one through updateSignState(), and stores the pending day and reward in static fields. The
 * confirm button calls requestSign(), whose success handler refreshes the task data, dismisses the
 * sign dialog and opens showRewardDialog(). All state is static, so at most one sign-in flow is
 * tracked at a time, and the showing flag blocks a second open() while a dialog is up.
 */
package app.push;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.jaltavel.baselibrary.bean.TLDCSignInfo;
import com.jaltavel.baselibrary.bean.TLDCTaskResponds;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.media.EventTracker;
import app.device.TrackEvent;
import app.api.ApiCallback;
import app.api.ApiRequests;

import dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import theme.ThemeUtil;

import app.media.ActivityStack;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.DrawableUtils;
import app.media.ToastUtils;

import zyxd.ycm.live.ui.activity.DailyRewardActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

import static theme.UiChannel.*;

/**
 * 每日签到功能
 */

public class DailySignDialog {
    /**
     * True from a successful show until the dialog is dismissed or closed; open() returns early
     * while it is set, so repeated calls cannot stack dialogs.
     */
    private static boolean showing = false;

    private static String logTag = "签到弹框--";
    /**
     * Stored by open() and called with 0 by the close and reward-dialog handlers, which then set
     * it to null so each open() gets at most one call.
     */
    private static CallbackInt backCallback;
    /**
     * Called with 1 by both reward-dialog buttons when non-null; unlike backCallback it is not
     * cleared after the call.
     */
    private static CallbackInt awardCallback;

    /**
     * 1-based day index that fillDialog() marks as today's or the last signed card, or -1 when no
     * card matched; showRewardDialog() reads it to pick the day-7 layout.
     */
    private static int selectedDay;
    /**
     * Coin amount taken from the reward list for selectedDay, reset to "" on every fillDialog()
     * and passed to requestSign() when the confirm button is clicked.
     */
    private static String selectedReward;

    /**
     * Picks one of three event names; getI() is tested before getH(), so when both are true only
     * the SVIP event is sent.
     */
    private static void trackClick(Activity activity, TLDCTaskResponds taskInfo) {
        if (activity == null || taskInfo == null) {
            return;
        }
        if (taskInfo.getI()) {
            AppUtil.trackEvent(activity, "click_SignInBT_SVIP");
        } else if (taskInfo.getH()) {
            AppUtil.trackEvent(activity, "click_SignInBT_VIP");
        } else {
            AppUtil.trackEvent(activity, "click_SignInBT");
        }
    }

    /**
     * Does nothing when the activity is null or finishing, and in that case showing keeps its
     * previous value.
     */
    private static void showDialog(Activity activity, TLDCTaskResponds responds) {
        if (activity != null && !activity.isFinishing()) {
            CommonDialog mDialog = new CommonDialog.Builder(activity, R.style.theme_dialog)
                    .setLayout(getDialogLayout())//设置弹框的布局文件
                    .setCancelable(false)//设置false点击空白处弹框不消失
                    .setDefaults()
                    .build();
            // Any exception while filling or showing, such as a card missing an expected view, is
            // caught here and leaves showing false, so a later open() can try again.
            try {
                fillDialog(activity, mDialog, responds);
                mDialog.show();
                showing = true;
                EventTracker.getInstance().track(TrackEvent.pop_SignIn.getName());
            } catch (Exception e) {
                e.printStackTrace();
                showing = false;
            }
            // The dismiss listener resets showing however the dialog goes away, including the
            // dismiss after a successful sign-in.
            mDialog.setOnDismissListener((DialogInterface dialog) -> onDialogDismiss(dialog));
        }
    }

    /**
     * 签到展示
     * tag 0:已签到 1:可签到 2:未签到
     */
    private static void updateSignState(Activity activity, TLDCTaskResponds info, View signItemTopFl, View signBgView,
                                        TextView signGoldTv, TextView signDayTv, int tag) {
        // Applies one of three looks to a single day card: tag 0 shows the top badge with signed
        // colours, tag 1 hides it with today's colours, tag 2 hides it with future colours; other
        // tag values change nothing. signDayTv is not part of the null check, so callers must pass
        // a real view.
        if (activity == null || info == null || signItemTopFl == null || signBgView == null || signGoldTv == null) {
            return;
        }

        DebugLog.logInfo(logTag + "更新签到状态UI--tag= " + tag);
        // The shared item4 background replaces the themed one only for tags 0 and 1, and only when
        // getI() or getH() is true on a Ui8 theme.
        boolean useUi8CardSkin = (info.getI() || info.getH()) && ThemeUtil.isUi8();
        switch (tag) {
            case 0: {
                DebugLog.logInfo(logTag + "更新已签到状态UI--");
                signItemTopFl.setVisibility(View.VISIBLE);
                if (useUi8CardSkin) {
                    signBgView.setBackgroundResource(R.drawable.comnearby_shape_bg_sign_item4);//整个礼包背景
                } else {
                    signBgView.setBackgroundResource(getSignedItemBackground());//整个礼包背景
                }
                signGoldTv.setTextColor(activity.getColor(getSignedTextColor()));
                signDayTv.setTextColor(activity.getColor(getSignedTextColor()));
                break;
            }
            case 1: {
                DebugLog.logInfo(logTag + "更新可签到状态UI--");
                signItemTopFl.setVisibility(View.GONE);
                if (useUi8CardSkin) {
                    signBgView.setBackgroundResource(R.drawable.comnearby_shape_bg_sign_item4);//整个礼包背景
                } else {
                    signBgView.setBackgroundResource(getTodayItemBackground());//整个礼包背景
                }
                signGoldTv.setTextColor(activity.getColor(getTodayTextColor()));
                signDayTv.setTextColor(activity.getColor(getTodayTextColor()));
                break;
            }
            case 2: {
                DebugLog.logInfo(logTag + "更新未签到状态UI--");
                signItemTopFl.setVisibility(View.GONE);
                // Future days always use the themed future background, with no special case for
                // getI() or getH().
                signBgView.setBackgroundResource(getFutureItemBackground());
                signGoldTv.setTextColor(activity.getColor(getUnsignedTextColor()));
                signDayTv.setTextColor(activity.getColor(getUnsignedTextColor()));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sets the confirm button text from getD() and attaches the click handler; info.getB() must be
     * non-null because getD() is read from it without a check.
     */
    private static void bindConfirm(Activity activity, CommonDialog mDialog, TLDCTaskResponds info) {
        if (activity == null || mDialog == null || info == null) {
            return;
        }
        TLDCSignInfo signInfo = info.getB();
        //判断是否签到了
        boolean hasSign = signInfo.getD();
        TextView signConfirmBtn = mDialog.findViewById(R.id.dailySignConfirm);//点击领取
        // The button text doubles as the signed state: onConfirmClick() compares against "明日再来" to
        // decide between a toast and a request, and onSignSuccess() sets the same text after
        // success.
        if (hasSign) {
            signConfirmBtn.setText("明日再来");
            signConfirmBtn.setAlpha(0.5f);
        } else {
            signConfirmBtn.setText("立即签到");
        }
        // The lambda captures this dialog and info, so a click always signs against the data the
        // dialog was filled with.
        signConfirmBtn.setOnClickListener((View view) -> onConfirmClick(signConfirmBtn, activity, info, mDialog, signInfo, view));
    }


    /**
     * Sends the sign-in request; reward is the value captured at click time, so a later
     * fillDialog() that resets selectedReward does not change what the reward dialog shows.
     */
    private static void requestSign(Activity mContext, Dialog mDialog, TLDCTaskResponds mInfo, TextView signConfirmBtn,
                                    TLDCSignInfo signInfo, String reward) {
        // 签到
        ApiRequests.uploadDailySign(new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int tag) {
                super.onFail(msg, code, tag);
                // Both outcomes are posted to ActivityStack.mainHandler, so error handling and
                // view updates run on that handler's thread whatever thread invokes the callback.
                ActivityStack.mainHandler.post(() -> showSignError(code, msg));
            }

            @Override
            public void onSuccess(Object obj, String msg, int code, int tag) {
                super.onSuccess(obj, msg, code, tag);
                ActivityStack.mainHandler.post(() -> onSignSuccess(signConfirmBtn, mDialog, mContext, mInfo, signInfo, reward));
            }

            private void showSignError(int errorCode, String msg) {
                // Errors are routed to the main activity from ActivityStack rather than the
                // activity that opened the dialog.
                SettingUtil.INSTANCE.dealWithError(errorCode, 0, ActivityStack.getMainActivity(), msg);
            }

            private void onSignSuccess(TextView signConfirmBtn, Dialog mDialog, Activity mContext,
                                       TLDCTaskResponds mInfo, TLDCSignInfo signInfo, String reward) {
                DebugLog.logFlow("每日签到任务 成功");
                // Setting the button to the signed text makes any further click before dismissal
                // show the toast instead of sending a second request.
                signConfirmBtn.setText("明日再来");
                signConfirmBtn.setAlpha(0.6f);
                DebugLog.logFlow("每日签到任务 更新数据");
                // Refetches the task info with no callback so the next open() builds the dialog
                // from updated sign-in data.
                TaskInfoHolder.fetchTaskInfo(null);
                try {
                    // Dismissing fires onDialogDismiss(), which clears showing before the reward
                    // dialog appears.
                    mDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DebugLog.logFlow("每日签到任务 展示确认弹窗");
                // Shown even if the dismiss above threw, since the exception is only printed.
                showRewardDialog(mContext, mInfo, signInfo, reward);
            }
        });
    }

    /**
     * Chooses the reward dialog layout by theme; the checks run in order and the first true one
     * wins, with the plain confirm layout as fallback.
     */
    private static int getConfirmLayout() {
        int layout;
        if (ThemeUtil.isUi11()) {
            layout = R.layout.comnearby_daily_sign_confirm_ui11;
        } else if (ThemeUtil.isUi8()) {
            layout = R.layout.comnearby_daily_sign_confirm_ui8;
        } else if (ThemeUtil.isAnyUi(UI_FJSL, UI_SPYL)) {
            layout = R.layout.comnearby_daily_sign_confirm_ui10;
        } else if (ThemeUtil.isUi14()) {
            layout = R.layout.comnearby_daily_sign_confirm_ui14;
        } else if (ThemeUtil.isAnyUi(UI_FJCL, UI_FJJY)) {
            layout = R.layout.comnearby_daily_sign_confirm_fjcl;
        } else if (ThemeUtil.isUiLele()) {
            layout = R.layout.comnearby_daily_sign_confirm_uilele;
        } else {
            layout = R.layout.comnearby_daily_sign_confirm;
        }
        return layout;
    }

    /**
     * 主页签到弹框-顶部背景
     */
    private static int getTopBackground(TLDCTaskResponds responds) {
        // Returns the header image for the active theme in three variants, tested getI() first,
        // then getH(), then the plain one. It returns 0 when no theme check matches; fillDialog()
        // calls it only for the UI channels listed in its switch.
        int res = 0;
        if (ThemeUtil.isUi9()) {
            res = responds.getI() ? R.mipmap.comnearby_lib_bg_sign_top_svip_ui9 : responds.getH() ?
                    R.mipmap.comnearby_lib_bg_sign_top_vip_ui9 : R.mipmap.comnearby_lib_bg_sign_top_ui9;
        } else if (ThemeUtil.isUi7()) {
            res = responds.getI() ? R.mipmap.comnearby_lib_bg_sign_top_svip_ui7 :
                    responds.getH() ? R.mipmap.comnearby_lib_bg_sign_top_vip_ui7 :
                            R.mipmap.comnearby_lib_bg_sign_top_ui7;
        } else if (ThemeUtil.isUi11()) {
            res = responds.getI() ? R.mipmap.comnearby_lib_bg_sign_top_svip_ui11 :
                    responds.getH() ? R.mipmap.comnearby_lib_bg_sign_top_vip_ui11 :
                            R.mipmap.comnearby_lib_bg_sign_top_ui11;
        } else if (ThemeUtil.isAnyUi(UI_HXL, UI_MEIAI)) {
            res = responds.getI() ? R.mipmap.comnearby_lib_bg_sign_top_svip_ui12 :
                    responds.getH() ? R.mipmap.comnearby_lib_bg_sign_top_vip_ui12 :
                            R.mipmap.comnearby_lib_bg_sign_top_ui12;
        } else if (ThemeUtil.isUi8()) {
            res = responds.getI() ? R.mipmap.comnearby_ic_bg_sign_top_svip_ui8 : responds.getH() ?
                    R.mipmap.comnearby_ic_bg_sign_top_vip_ui8 : R.mipmap.comnearby_ic_bg_sign_top_ui8;
        } else if (ThemeUtil.isUiAxy()) {
            res = responds.getI() ? R.mipmap.comnearby_ic_bg_sign_top_svip_uiaxy : responds.getH() ?
                    R.mipmap.comnearby_ic_bg_sign_top_vip_uiaxy : R.mipmap.comnearby_ic_bg_sign_top_uiaxy;
        } else if (ThemeUtil.isUi6()) {
            res = responds.getI() ? R.mipmap.comnearby_lib_bg_sign_top_svip_ui6 :
                    responds.getH() ? R.mipmap.comnearby_lib_bg_sign_top_vip_ui6 :
                            R.mipmap.comnearby_lib_bg_sign_top_ui6;
        } else if (ThemeUtil.isAnyUi(UI_FJSL, UI_SPYL)){
            res = responds.getI() ? R.mipmap.comnearby_lib_bg_sign_top_svip_ui10 :
                    responds.getH() ? R.mipmap.comnearby_lib_bg_sign_top_vip_ui10 :
                            R.mipmap.comnearby_lib_bg_sign_top_ui10;
        } else if (ThemeUtil.isUi14()) {
            res = responds.getI() ? R.mipmap.comnearby_lib_bg_sign_top_svip_ui14 :
                    responds.getH() ? R.mipmap.comnearby_lib_bg_sign_top_vip_ui14 :
                            R.mipmap.comnearby_lib_bg_sign_top_ui14;
        } else if (ThemeUtil.isAnyUi(UI_FJCL, UI_FJJY)) {
            if (responds.getI()) {
                res = R.mipmap.comnearby_lib_bg_sign_top_svip_fjcl;
            } else if (responds.getH()) {
                res = R.mipmap.comnearby_lib_bg_sign_top_vip_fjcl;
            } else {
                res = R.mipmap.comnearby_lib_bg_sign_top_fjcl;
            }
        } else if (ThemeUtil.isUiFjcl()){
            if (responds.getI()) {
                res = R.mipmap.comnearby_lib_bg_sign_top_svip_fjcl;
            } else if (responds.getH()) {
                res = R.mipmap.comnearby_lib_bg_sign_top_vip_fjcl;
            } else {
                res = R.mipmap.comnearby_lib_bg_sign_top_fjcl;
            }
        } else if (ThemeUtil.isUiLele()) {
            res = responds.getI() ? R.mipmap.comnearby_lib_bg_sign_top_svip_uilele :
                    responds.getH() ? R.mipmap.comnearby_lib_bg_sign_top_vip_uilele :
                            R.mipmap.comnearby_lib_bg_sign_top_uilele;
        }
        return res;
    }

    /**
     * 签到成功文案 字体颜色
     */
    private static int getSignedTextColor() {
        // Text colour for signed days; white unless a listed theme matches, checked in order.
        int res = R.color.white;
        if (ThemeUtil.isAnyUi(UI_AXY, UI_TCCL, UI_LXLLA, UI_FJSL, UI_MY, UI_HXL, UI_MEIAI, UI_LELE, UI_SPYL)) {
            res = R.color.color_666666;//UI_AXY UI_TCCL UI_LXLLA 灰色
        } else if (ThemeUtil.isUi6()) {
            res = R.color.color_9C9C9C;
        } else if (ThemeUtil.isUi14()) {
            res = R.color.color_F04833;
        } else if (ThemeUtil.isAnyUi(UI_FJCL, UI_FJJY)) {
            res = R.color.color_FF6F00;
        } else if (ThemeUtil.isUiFjcl()){
            res = R.color.color_FF6F00;
        }
        return res;
    }

    /**
     * 今日可领取文案 字体颜色
     */
    private static int getTodayTextColor() {
        // Text colour for today's card; white unless a listed theme matches, checked in order.
        int res = R.color.white;
        if (ThemeUtil.isUi9()) {
            res = R.color.color_FF556D;
        } else if (ThemeUtil.isAnyUi(UI_FJSL, UI_SPYL)) {
            res = R.color.color_8A5EFF;
        } else if (ThemeUtil.isUi11()) {
            res = R.color.color_FF5973;
        } else if (ThemeUtil.isAnyUi(UI_HXL, UI_MEIAI)) {
            res = R.color.color_FF5973;
        } else if (ThemeUtil.isUi6()) {
            res = R.color.color_FF556D;
        } else if (ThemeUtil.isUi14()) {
            res = R.color.color_F04833;
        } else if (ThemeUtil.isAnyUi(UI_FJCL, UI_FJJY)) {
            res = R.color.color_FF6F00;
        } else if (ThemeUtil.isUiAxy()) {
            res = R.color.main_color;
        } else if (ThemeUtil.isUiFjcl()){
            res = R.color.color_FF6F00;
        } else if (ThemeUtil.isUiLele()) {
            res = R.color.color_FF199D;
        }
        return res;
    }

    /**
     * 未签到文案 字体颜色
     */
    private static int getUnsignedTextColor() {
        // Text colour for future days; the long channel list maps to grey, Ui8 to its own colour,
        // and every other theme to the default red.
        int res = R.color.color_FF2B4D;
        if (ThemeUtil.isAnyUi(UI_HXL, UI_MEIAI, UI_AXY, UI_LL, UI_MY, UI_TCCL, UI_LXYH, UI_FJSL, UI_BDXY, UI_LXLLA, UI_SPYL, UI_FJCL, UI_FJJY, UI_FJZNYA, UI_LELE)) {
            res = R.color.color_666666;//UI_AXY 灰色 UI_LL 灰色 UI_FJSL 灰色 UI_SPYL 灰色 UI_LELE 灰色
        } else if (ThemeUtil.isUi8()) {
            res = R.color.color_1D2129;
        }
        return res;
    }

/**
 * 主页签到弹框-主布局
 */
private static int getDialogLayout() {
    // Chooses the main sign dialog layout by theme, first matching check wins, with the ui7 layout
    // as fallback; every layout is expected to provide the view IDs that fillDialog() looks up.
    int res;
    if (ThemeUtil.isUi8()) {
        res = R.layout.comnearby_daily_sign_dialog_ui8;
    } else if (ThemeUtil.isUi9()) {
        res = R.layout.comnearby_daily_sign_dialog_ui9;
    } else if (ThemeUtil.isAnyUi(UI_FJSL, UI_SPYL)) {
        res = R.layout.comnearby_daily_sign_dialog_ui10;
    } else if (ThemeUtil.isUi11()) {
        res = R.layout.comnearby_daily_sign_dialog_ui11;
    } else if (ThemeUtil.isAnyUi(UI_HXL, UI_MEIAI)) {
        res = R.layout.comnearby_daily_sign_dialog_ui12;
    } else if (ThemeUtil.isUi6()) {
        res = R.layout.comnearby_daily_sign_dialog_ui6;
    } else if (ThemeUtil.isUi14()) {
        res = R.layout.comnearby_daily_sign_dialog_ui14;
    } else if (ThemeUtil.isAnyUi(UI_FJCL, UI_FJJY)) {
        res = R.layout.comnearby_daily_sign_dialog_fjcl;
    } else if (ThemeUtil.isUiAxy()) {
        res = R.layout.comnearby_daily_sign_dialog_axy;
    } else if (ThemeUtil.isUiFjcl()){
        res = R.layout.comnearby_daily_sign_dialog_fjcl;
    } else if (ThemeUtil.isUiLele()) {
        res = R.layout.comnearby_daily_sign_dialog_uilele;
    } else {
        res = R.layout.comnearby_daily_sign_dialog_ui7;
    }
    return res;
}

/**
 * 签到成功后 礼包栏背景
 */
private static int getSignedItemBackground() {
    // Card background for signed days, first matching theme check wins, ui7 background as
    // fallback.
    int res;
    if (ThemeUtil.isUi8()) {
        res = R.drawable.comnearby_bg_sign_item_ui8;
    } else if (ThemeUtil.isUiAxy()) {
        res = R.drawable.comnearby_bg_sign_item1_uiaxy;
    } else if (ThemeUtil.isUi9()) {
        res = R.drawable.comnearby_bg_sign_item3_ui9;
    } else if (ThemeUtil.isAnyUi(UI_FJSL, UI_SPYL)) {
        res = R.drawable.comnearby_bg_sign_item3_ui12;
    } else if (ThemeUtil.isUi11()) {
        res = R.drawable.comnearby_bg_sign_item3_ui12;
    } else if (ThemeUtil.isAnyUi(UI_HXL, UI_MEIAI)) {
        res = R.drawable.comnearby_bg_sign_item3_ui12;
    } else if (ThemeUtil.isUi6()) {
        res = R.drawable.comnearby_bg_sign_item3_ui6;
    } else if (ThemeUtil.isUi14()) {
        res = R.drawable.comnearby_bg_sign_item_ui14;
    } else if (ThemeUtil.isAnyUi(UI_FJCL, UI_FJJY)) {
        res = R.drawable.comnearby_bg_sign_item3_fjcl;
    } else if (ThemeUtil.isUiFjcl()){
        res = R.drawable.comnearby_bg_sign_item3_fjcl;
    } else if (ThemeUtil.isUiLele()) {
        res = R.drawable.comnearby_bg_sign_item_uilele;
    } else {
        res = R.drawable.comnearby_bg_sign_item_ui7;
    }
    return res;
}

/**
 * Card background for today's card; starts from the ui7 drawable and keeps it when no theme check
 * matches.
 */
private static int getTodayItemBackground() {
    int res = R.drawable.comnearby_bg_sign_item_ui7;
    if (ThemeUtil.isUi8()) {
        res = R.drawable.comnearby_bg_sign_item_ui8;
    } else if (ThemeUtil.isUiAxy()) {
        res = R.drawable.comnearby_bg_sign_item_uiaxy;
    } else if (ThemeUtil.isUi9()) {
        res = R.drawable.comnearby_bg_sign_item_ui9;
    } else if (ThemeUtil.isAnyUi(UI_FJSL, UI_SPYL)) {
        res = R.drawable.comnearby_bg_sign_item_ui10;
    } else if (ThemeUtil.isUi11()) {
        res = R.drawable.comnearby_bg_sign_item_ui12;
    } else if (ThemeUtil.isAnyUi(UI_HXL, UI_MEIAI)) {
        res = R.drawable.comnearby_bg_sign_item_ui12;
    } else if (ThemeUtil.isUi6()) {
        res = R.drawable.comnearby_bg_sign_item_ui6;
    } else if (ThemeUtil.isUi14()) {
        res = R.drawable.comnearby_bg_sign_item_ui14;
    } else if (ThemeUtil.isAnyUi(UI_FJCL, UI_FJJY)) {
        res = R.drawable.comnearby_bg_sign_item_fjcl;
    } else if (ThemeUtil.isUiFjcl()){
        res = R.drawable.comnearby_bg_sign_item_fjcl;
    }  else if (ThemeUtil.isUiLele()) {
        res = R.drawable.comnearby_bg_sign_item2_uilele;
    }
    return res;
}

/**
 * 未签到  礼包背景
 */
private static int getFutureItemBackground() {
    // Card background for future days, first matching theme check wins, ui7 background as
    // fallback.
    int res;
    if (ThemeUtil.isUi8()) {
        res = R.drawable.comnearby_bg_sign_item3_ui8;
    } else if (ThemeUtil.isUiAxy()) {
        res = R.drawable.comnearby_bg_sign_item3_uiaxy;
    } else if (ThemeUtil.isUi9()) {
        res = R.drawable.comnearby_bg_sign_item3_ui9;
    } else if (ThemeUtil.isAnyUi(UI_FJSL, UI_SPYL)) {
        res = R.drawable.comnearby_bg_sign_item3_ui12;
    } else if (ThemeUtil.isUi11()) {
        res = R.drawable.comnearby_bg_sign_item3_ui12;
    } else if (ThemeUtil.isAnyUi(UI_HXL, UI_MEIAI)) {
        res = R.drawable.comnearby_bg_sign_item3_ui12;
    } else if (ThemeUtil.isUi6()) {
        res = R.drawable.comnearby_bg_sign_item3_ui6;
    } else if (ThemeUtil.isAnyUi(UI_FJCL, UI_FJZNYA, UI_FJJY, UI_BDXY, UI_LXYH)) {
        res = R.drawable.comnearby_bg_sign_item3_ui14;
    } else if (ThemeUtil.isUiLele()) {
        res = R.drawable.comnearby_bg_sign_item3_uilele;
    } else {
        res = R.drawable.comnearby_bg_sign_item3_ui7;
    }
    return res;
}

/**
 * Close button of the sign dialog: clears showing, dismisses, then reports 0 to backCallback once
 * and drops it.
 */
private static void onDialogClose(CommonDialog mDialog, View view) {
    try {
        showing = false;
        mDialog.dismiss();
        if (backCallback != null) {
            backCallback.onBack(0);
            backCallback = null;
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
}

/**
 * Continuation of open() after a fetch; only code 1 with a non-null cached response shows the
 * dialog, and any other result ends the flow with backCallback still stored.
 */
private static void onDataCallback(Activity activity, int code) {
    if (code == 1) {
        TLDCTaskResponds responds = TaskInfoHolder.getResponds();
        if (responds != null) {
            showDialog(activity, responds);
        }
    }
}

/**
 * Close button of the reward dialog: reports 1 to awardCallback and 0 to backCallback, then tracks
 * the close event.
 */
private static void onAwardClose(CommonDialog mDialog, View view) {
    try {
        mDialog.dismiss();
        if (awardCallback != null) {
            awardCallback.onBack(1);
        }
        if (backCallback != null) {
            backCallback.onBack(0);
            backCallback = null;
        }
        EventTracker.getInstance().track(TrackEvent.click_closeBT_Award_SignIn.getName());
    } catch (Exception e) {
        e.printStackTrace();
    }
}

/**
 * Confirm button of the reward dialog: opens DailyRewardActivity unless the current activity
 * already is one, then runs the same callbacks as onAwardClose() and tracks the confirm event.
 */
private static void onAwardConfirm(Activity activity, CommonDialog mDialog, View view) {
    try {
        if (!(activity instanceof DailyRewardActivity)) {
            DebugLog.logInfo(logTag + "没在每日奖励页面跳转该页面");
            AppUtils.startActivity(activity, DailyRewardActivity.class, false);
        }
        mDialog.dismiss();
        if (awardCallback != null) {
            awardCallback.onBack(1);
        }
        if (backCallback != null) {
            backCallback.onBack(0);
            backCallback = null;
        }
        EventTracker.getInstance().track(TrackEvent.click_BT_Award_SignIn.getName());
    } catch (Exception e) {
        e.printStackTrace();
    }
}

/**
 * Attached in showDialog(); guarantees showing is cleared for every dismissal of the sign dialog.
 */
private static void onDialogDismiss(DialogInterface dialog) {
    DebugLog.logInfo(logTag + "重置showing为false");
    showing = false;
}

private static void onConfirmClick(TextView signConfirmBtn, Activity activity, TLDCTaskResponds info,
                                   CommonDialog mDialog, TLDCSignInfo signInfo, View view) {
    DebugLog.logInfo(logTag + "领取按钮点击事件");
    // Compares against the exact text set by bindConfirm() and onSignSuccess(), so changing either
    // string without this one would let signed users send the request again.
    if (signConfirmBtn.getText().equals("明日再来")) {
        ToastUtils.showMessage("今日已签到，请明日再来");
    } else {
        trackClick(activity, info);
        // selectedReward is read here at click time, so it holds whatever the most recent
        // fillDialog() left, or "" if no card matched today.
        requestSign(activity, mDialog, info, signConfirmBtn, signInfo, selectedReward);
    }
}

/**
 * 填充签到弹框
 */
private static void fillDialog(Activity activity, CommonDialog mDialog, TLDCTaskResponds info) {
    // Fills the sign dialog and sets selectedDay and selectedReward as a side effect, so it must
    // run before the confirm button can be clicked.
    LinearLayout dailySignLine1, dailySignLine2;
    // Only the listed channels get a header image, each into a different view ID; all other
    // channels keep what the layout defines.
    switch (AppConfig.uiChannel) {
        case UI_YDD:
        case UI_LL:
            ImageView signTopBg = mDialog.getView(R.id.signTopBg);
            signTopBg.setImageResource(getTopBackground(info));
            break;
        case UI_AY:
        case UI_AXY:
        case UI_TCCL: {
            View signTopFl = mDialog.getView(R.id.contentLayout);
            signTopFl.setBackgroundResource(getTopBackground(info));
            break;
        }
        case UI_MY:
        case UI_HXL:
        case UI_BDXY:
        case UI_MEIAI:
        case UI_FJJY:
        case UI_FJCL: {
            ImageView signTopIconIv = mDialog.getView(R.id.signTopIconIv);
            signTopIconIv.setImageResource(getTopBackground(info));
            break;
        }
        default:
            break;
    }
    // info.getB() must be non-null; its getB(), getC() and getD() values drive the rewards, the
    // streak count and the signed-today flag below.
    TLDCSignInfo signInfo = info.getB();

    // Cards are collected from the first row, then the second, so list index i is day i + 1; every
    // child of both rows must be a LinearLayout or the cast throws.
    List<View> viewList = new ArrayList<>(7);
    dailySignLine1 = mDialog.findViewById(R.id.dailySignLine1);
    dailySignLine2 = mDialog.findViewById(R.id.dailySignLine2);

    for (int i = 0, count = dailySignLine1.getChildCount(); i < count; i++) {
        viewList.add((LinearLayout) dailySignLine1.getChildAt(i));
    }

    for (int i = 0, count = dailySignLine2.getChildCount(); i < count; i++) {
        viewList.add((LinearLayout) dailySignLine2.getChildAt(i));
    }

    //获取奖励列表并获取每天的奖励金额
    List<String> rewards = signInfo.getB();
    List<String> rewardMoney = new ArrayList<>();
    // Each entry is split on ":" and kept only if it has exactly two parts; for example "3:50"
    // adds "50", while "", "50" or "a:b:c" are skipped. A skipped entry moves every later amount
    // one slot earlier against the day cards.
    for (String item : rewards) {
        if (TextUtils.isEmpty(item)) {
            continue;
        }
        String[] str = item.split(":");
        if (str.length != 2) {
            continue;
        }
        rewardMoney.add(str[1]);
    }

    // Reset before the card loop so a dialog in which no card matches leaves day -1 and an empty
    // reward, not values from an earlier fill.
    selectedReward = "";
    selectedDay = -1;

    //已连续签到天数
    int hasSignDay = signInfo.getC();
    boolean hasSign = signInfo.getD();

    TextView signDay = mDialog.findViewById(R.id.dailySignDay);
    // Ui7 shows a full sentence, the listed channels show only the number, and any other theme
    // leaves the layout's text untouched.
    if (ThemeUtil.isUi7()) {
        signDay.setText("已连续签到" + hasSignDay + "天");
    } else if (ThemeUtil.isAnyUi(UI_LL, UI_TCCL, UI_HXL, UI_MEIAI, UI_FJCL, UI_FJJY, UI_BDXY, UI_LXYH, UI_AXY, UI_FJZNYA)) {
        signDay.setText(String.valueOf(hasSignDay));
    }
    // The confirm and close handlers are bound before the cards are styled; an exception in the
    // card loop still escapes to showDialog(), which then skips showing the dialog.
    bindConfirm(activity, mDialog, info);
    //关闭按钮
    mDialog.findViewById(R.id.dailySignClose)
            .setOnClickListener((View view) -> onDialogClose(mDialog, view));
    // Each card is styled from hasSign and hasSignDay. If signed today with hasSignDay 3, days 1
    // to 3 get tag 0 and day 3 is selected, while days 4 to 7 get tag 2. If not signed with
    // hasSignDay 2, days 1 and 2 get tag 0, day 3 is labelled today with tag 1 and selected, and
    // days 4 to 7 get tag 2.
    for (int i = 0; i < viewList.size(); i++) {
        /**
         * tag 0:已签到 1:可签到 2:未签到
         */
        LinearLayout li = (LinearLayout) viewList.get(i);
        View llNewSign = li.findViewById(R.id.llNewSign);
        View signItemTopFl = li.findViewById(R.id.signItemTopFl);
        ImageView signIcon = li.findViewById(R.id.signIcon);
        //已签到展示
        ImageView signedIv = li.findViewById(R.id.signedIv);
        TextView signDayTv = li.findViewById(R.id.tvSignDay);
        // Cards whose index has no parsed reward keep the gold text from the layout, and the label
        // may later be replaced by markSigned() or "今天".
        signDayTv.setText("第" + (i + 1) + "天");
        //金币文本
        TextView signGoldTv = li.findViewById(R.id.tvSignGold);
        if (i < rewardMoney.size()) {
            signGoldTv.setText("金币x" + rewardMoney.get(i));
        }
        //签到礼包展示
        if (!ThemeUtil.isUiAxy()) {
            // Days 1 to 4 use the first coin icon and days 5 and 6 the second; day 7 gets a box
            // icon only on the four listed themes and keeps the layout image otherwise. The Axy
            // theme skips icon changes entirely.
            if ((i + 1) <= 4) {
                signIcon.setImageResource(R.mipmap.comnearby_lib_icon_coins_sign_item);
            } else if ((i + 1) == 7) {
                if (ThemeUtil.isUi7()) {
                    signIcon.setImageResource(R.mipmap.comnearby_app_ic_box_sign_item_ui7);
                } else if (ThemeUtil.isUi9()) {
                    signIcon.setImageResource(R.mipmap.comnearby_app_ic_box_sign_item_ui9);
                } else if (ThemeUtil.isUi6()) {
                    signIcon.setImageResource(R.mipmap.comnearby_app_ic_box_sign_item_ui6);
                } else if (ThemeUtil.isUi14()) {
                    signIcon.setImageResource(R.mipmap.comnearby_app_ic_box_sign_item_ui14);
                }
            } else {
                signIcon.setImageResource(R.mipmap.comnearby_lib_icon_coins2_sign_item);
            }
        }
        //判断今日是否已签到
        if (hasSign) {
            // When already signed, the card equal to hasSignDay is the one just claimed; if
            // hasSignDay is 0 or larger than the card count, no card is selected and selectedDay
            // stays -1.
            if ((i + 1) == hasSignDay) {
                selectedReward = i < rewardMoney.size() ? rewardMoney.get(i) : "";
                selectedDay = i + 1;
            }
            //小于等于已签到天数的为已签到，大于的为未签到
            if ((i + 1) <= hasSignDay) {
                DebugLog.logInfo(logTag + "已签到的天数状态--hasSign= " + hasSign);
                markSigned(signDayTv);
                DrawableUtils.imageLoader.showView(signedIv);//已签到展示
                updateSignState(activity, info, signItemTopFl, llNewSign, signGoldTv, signDayTv, 0);
            } else {
                DebugLog.logInfo(logTag + "未签到的天数状态--hasSign= " + hasSign);
                updateSignState(activity, info, signItemTopFl, llNewSign, signGoldTv, signDayTv, 2);
            }
        } else {
            // The unsigned day is hasSignDay + 1, so hasSignDay 0 selects day 1; the first test is
            // already covered by the second.
            if ((i + 1) == 1 && hasSignDay == 0 || (i + 1) == hasSignDay + 1) {
                DebugLog.logInfo(logTag + "今日未领取天数状态--hasSign= " + hasSign);
                selectedReward = i < rewardMoney.size() ? rewardMoney.get(i) : "";
                selectedDay = i + 1;
                signDayTv.setText("今天");
                updateSignState(activity, info, signItemTopFl, llNewSign, signGoldTv, signDayTv, 1);
            } else {
                // Cards before today are shown as signed and cards after it as future; today's
                // card is handled only by the branch above.
                if ((i + 1) <= hasSignDay) {
                    DebugLog.logInfo(logTag + "今日可签到前面状态--hasSign= " + hasSign);
                    markSigned(signDayTv);
                    DrawableUtils.imageLoader.showView(signedIv);//已签到展示
                    updateSignState(activity, info, signItemTopFl, llNewSign, signGoldTv, signDayTv, 0);
                }
                if ((i + 1) > (hasSignDay + 1)) {
                    DebugLog.logInfo(logTag + "今日可签到后面状态--hasSign= " + hasSign);
                    updateSignState(activity, info, signItemTopFl, llNewSign, signGoldTv, signDayTv, 2);
                }
            }
        }
    }
}

/**
 * Replaces the day label with "已签到" only on Ui7 and Axy themes; other themes keep the "第N天" label.
 */
private static void markSigned(TextView signDayTv) {
    if (signDayTv == null) {
        return;
    }
    if (ThemeUtil.isUi7() || ThemeUtil.isUiAxy()) {
        signDayTv.setText("已签到");
    }
}

/**
 * 打开每日签到界面
 */
public static void open(Activity activity, CallbackInt callback) {
    // Returns without storing the new callback while a dialog is showing, so that caller gets no
    // callback.
    if (showing) {
        DebugLog.logInfo(logTag + "签到弹框正在显示--" + showing);
        return;
    }
    // Replaces any callback left by an earlier flow that ended without calling it.
    backCallback = callback;
    //没有获取到数据则重新请求签到数据
    TLDCTaskResponds responds = TaskInfoHolder.getResponds();
    // Without cached data the dialog is deferred to onDataCallback(), which shows it only if the
    // fetch reports code 1.
    if (responds == null) {
        DebugLog.logInfo(logTag + "数据为空重新请求数据--");
        TaskInfoHolder.fetchTaskInfo((int code) -> onDataCallback(activity, code));
        return;
    }
    //展示签到弹框
    showDialog(activity, responds);
}

/**
 * Shows the reward dialog after a successful sign-in; it is skipped when the activity is null or
 * finishing, which leaves backCallback uncalled.
 */
private static void showRewardDialog(Activity activity, TLDCTaskResponds mInfo, TLDCSignInfo signInfo, String reward) {
    //当前页面被回收了 弹窗不能显示
        if (activity == null ||  activity.isFinishing()) {
            DebugLog.logFlow("每日签到任务 展示确认弹窗，页面被回收");
            return;
        }
        int selectedLayop;
        // Day 7 gets its own layout; any other selected day, or -1, uses the theme layout from
        // getConfirmLayout().
        if (selectedDay != -1) {
            selectedLayop = selectedDay == 7 ? R.layout.comnearby_daily_sign_confirm2 : getConfirmLayout();
        } else {
            selectedLayop = getConfirmLayout();
        }
        final CommonDialog mDialog = new CommonDialog.Builder(activity, R.style.theme_dialog)
                .setLayout(selectedLayop)//设置弹框的布局文件
                .setCancelable(false)//设置false点击空白处弹框不消失
                .setDefaults()
                .build();
        // The reward string is shown as given, so an empty reward displays as "金币x" with no
        // number.
        TextView signRewardsCoins = mDialog.findViewById(R.id.dailySignRewardsCoins);
        signRewardsCoins.setText("金币x" + reward);

        //关闭按钮
        mDialog.findViewById(R.id.dailySignClose)
                .setOnClickListener((View view) -> onAwardClose(mDialog, view));
        //跳转每日奖励
        mDialog.findViewById(R.id.dailySignConfirm).setOnClickListener((View view) -> onAwardConfirm(activity, mDialog, view));

        // A failed show is only printed; the callbacks are not invoked in that case.
        try {
            mDialog.show();
            EventTracker.getInstance().track(TrackEvent.pop_Award_SignIn.getName());
            DebugLog.logFlow("每日签到任务 展示确认弹窗，展示中");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
