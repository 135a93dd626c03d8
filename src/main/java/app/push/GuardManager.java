/*
 * Runs the "guard" purchase flow between the current user and another user: it binds guard buttons
 * on a profile screen and a chat screen, shows a GuardDialog of pay items, and then either deducts
 * from the balance through ApiRequests.openGuard2 or sends the user through PayRouter to recharge
 * first. The entry methods showGuardPayPanel and inviteGuard store activity, target id, type, pay
 * info and message in fields. The dialog and API callbacks later read those fields, so one of the
 * entry methods must run before them. The paying flag blocks a second deduct request while one is
 * in flight. A successful open dismisses the current dialog, shows a toast and posts an EventBus
 * event.
 */
package app.push;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.jaltavel.baselibrary.bean.TLDCGuardInfo;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.callback.CallBackObj;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.callback.PayCallback;

import dialog.ListCallback;

import events.GuardEvent;
import events.GuardMessageEvent;

import org.greenrobot.eventbus.EventBus;

import app.media.ActivityStack;
import app.media.AppPrefs;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.DeviceInfo;
import app.media.ImageHelper;
import app.media.ToastUtils;

import zyxd.ycm.live.data.CacheData;
import app.live.ui.view.GuardDialog;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 守护功能管理类
 */
public class GuardManager {

    private String logTag = "守护功能-manager-";
    private Activity activity;
    private GuardDialog guardDialog;
    private TLDCGuardInfo guardInfo; // 守护信息
    private int inviterId; //对方用户ID

    /**
     * Index into guardInfo.getGuardPayItem(), set in onGuardItemSelected; every price getter
     * parses the item at this index.
     */
    private int selectedItem; // 选中项
    /**
     * Set to 0 by the profile entries, 1 by the chat entries and 2 by inviteGuard; it picks the
     * event notifyGuardChanged posts and the tracking events.
     */
    private int guardType;  //类型
    /**
     * Set true just before a deduct request and cleared in both API callbacks; while it is true, a
     * repeated confirm only shows a toast.
     */
    private boolean paying = false; //是否支付中
    /**
     * Chat message stored by inviteGuard and sent with GuardMessageEvent when guardType is 2.
     */
    private V2TIMMessage message;

    /**
     * Returns field 4 of the selected pay item as text for the recharge dialog. For an item
     * "30:x:520:480:abc" it returns "abc", and "0" when the item cannot be parsed.
     */
    private String getGuardPriceText() {

        String[] arr = parseGuardPayItem();
        if (arr == null) {
            return "0";
        }
        return arr[4];
    }

    /**
     * Field 2 of the selected item as an int, 520 in the example "30:x:520:480:abc". Callers pass
     * it as the cId of the open request and of PayRouter.
     */
    private int getOpenPrice() {

        String[] arr = parseGuardPayItem();
        if (arr == null) {
            return 0;
        }

        return AppUtils.parseInt(arr[2]);
    }

    /**
     * Field 3 as an int (480 in the example); it is compared against the balance and shown in the
     * deduct and recharge dialogs.
     */
    private int getRenewPrice() {//扣费金额
        String[] arr = parseGuardPayItem();
        if (arr == null) {
            return 0;
        }

        return AppUtils.parseInt(arr[3]);
    }

    /**
     * Field 0 as an int (30 in the example); onPayTypeResult passes it as the PayRouter type.
     */
    private int getGuardCount() {
        String[] arr = parseGuardPayItem();
        if (arr == null) {
            return 0;
        }
        return AppUtils.parseInt(arr[0]);
    }

    // 选中的支付项按 ":" 拆分
    private String[] parseGuardPayItem() {
        // Returns null when there is no info, no item list, or an empty entry, so callers fall
        // back to "0" or 0.
        if (guardInfo == null) {
            return null;
        }

        List<String> list = guardInfo.getGuardPayItem();
        if (list == null) {
            return null;
        }

        // selectedItem must be a valid index; List.get throws on an index outside the list.
        String text = list.get(selectedItem);
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        String[] arr = text.split(":");
        if (arr == null) {
            return null;
        }
        return arr;
    }


    /**
     * Sends current user id, inviterId and cId. The callback runs only on success and always gets
     * 1. On failure, SettingUtil handles the error code, the message is toasted and paying is
     * cleared, so the user can retry.
     */
    private void requestOpenGuard(PayCallback payCallback, int cId) {//守护请求
        DebugLog.logInfoWithTag(logTag, "开通请求接口");

        if (payCallback == null) {
            return;
        }

        if (activity == null) {
            return;
        }

        ApiRequests.openGuard2(activity, CacheData.INSTANCE.getMUserId(), inviterId, cId, new ApiCallback() {
            @Override
            public void onFail(String msg, int errCode, int failType) {
                super.onFail(msg, errCode, failType);

                SettingUtil.INSTANCE.dealWithError(errCode, 0, activity, msg);

                AppUtil.showToast(msg);
                paying = false;
                DebugLog.logInfoWithTag(logTag, "开通请求接口" + msg);
            }

            @Override
            public void onSuccess(Object object, String msg, int code, int failType) {
                super.onSuccess(object, msg, code, failType);

                DebugLog.logInfoWithTag(logTag, "开通请求接口成功--object--" + object + "--msg--" + msg + "--code--" + code);
                paying = false;

                payCallback.onUpdate(1);
            }
        });
    }

    /**
     * Type 2, the chat invite card, posts GuardMessageEvent with the stored message. Profile and
     * chat entries instead toast and post GuardEvent carrying the type.
     */
    private void notifyGuardChanged() {

        if (guardType == 2) {
            EventBus.getDefault().post(new GuardMessageEvent(guardType, message));
        } else {
            ToastUtils.showMessage("操作成功");
            EventBus.getDefault().post(new GuardEvent(guardType));
        }
    }

    /**
     * Handles the deduct dialog opened by inviteGuard: which 1 means confirm and opens the guard
     * with cId; any other value dismisses the dialog. The lambda argument named payCallback is the
     * int result code.
     */
    private void handleBalanceEnough(Activity activity, CallBackObj callBack, V2TIMMessage message, int cId, int which) {
        DebugLog.logInfoWithTag(logTag, "余额充足扣费操作--" + which);

        if (paying) {
            ToastUtils.showMessage("正在支付中...");
            return;
        }

        if (which == 1) {
            paying = true;
            requestOpenGuard(payCallback -> onGuardDeductResult(activity, callBack, message, payCallback), cId);
        } else {
            paying = false;
            guardDialog.dismiss();
        }
    }

    /**
     * Reached from the recharge dialog in inviteGuard, and only code 1 proceeds. which 11 routes
     * through PayRouter code 11, any other value through code 15. In both, a successful payment
     * leads to requestOpenGuard with cId, and its success ends in showGuardSuccess.
     */
    private void handlePayType(final Activity activity, int type, final int cId, final String text, int which, int code) {
        DebugLog.logInfoWithTag(logTag, "支付类型--" + which);

        if (code != 1) {
            return;
        }

        if (which == 11) {
            runWithActivityOther((resultCode) -> {
                onRechargeFinishedA(activity, resultCode);
            }, type, cId);
        } else {
            runWithActivity((resultCode) -> {
                onRechargeFinishedB(activity, resultCode);
            }, type, cId);
        }
    }

    /**
     * Continues only when the open request reported 1. It shows success, then hands the chat
     * message back to the caller's callback.
     */
    private void onGuardDeductResult(Activity activity, CallBackObj callBack, V2TIMMessage message, int payCallback) {
        DebugLog.logInfoWithTag(logTag, "--守护扣费成功回调--" + payCallback);
        if (payCallback != 1) {
            return;
        }

        showGuardSuccess(activity);
        if (callBack != null) {
            callBack.onBack(message);
        }
    }

    /**
     * Chat entrance for the sex 0 branch of bindChatEntrance. It opens the confirm/panel flow as
     * type 1 and tracks a different event for guard 1 than for other values.
     */
    private void onInviteGuardClick(Activity activity, TLDCGuardInfo info, int pid, Long gold, View v) {
        DebugLog.logFlow("点击守护入口1");
        int type = 1; // 类型(0:个人页面入口,1:聊天入口)
        showGuardConfirm(activity, info, pid, gold, type);

        if (info.getGuard() == 1) {
            AppUtil.trackEvent(activity, "click_InviteGuard_Female_InMsgPage");
        } else {
            AppUtil.trackEvent(activity, "click_InviteExtendGuard_Female_InMsgPage");
        }
    }

    /**
     * Chat entrance for the other sex branch; the flow is the same as onInviteGuardClick, with
     * different tracking events.
     */
    private void onGuardHerClick(Activity activity, TLDCGuardInfo info, int pid, Long gold, View v) {
        DebugLog.logFlow("点击守护入口2");

        int type = 1; // 类型(0:个人页面入口,1:聊天入口)
        showGuardConfirm(activity, info, pid, gold, type);
        if (info.getGuard() == 1) {
            AppUtil.trackEvent(activity, "click_GuardHer_Male_InMsgPage");
        } else {
            AppUtil.trackEvent(activity, "click_ExtendGuardHer_Male_InMsgPage");
        }
    }

    /**
     * The person's recharge gold is widened to Long and used as the balance for the later
     * comparison with the renew price.
     */
    private void onGuardHerInHpClick(Activity activity, TLDCGuardInfo info, int otherId, TLDCPersonaRespond person, View v) {// 个人页面入口点击
        showGuardConfirm(activity, info, otherId, (long) person.getRechargeGold(), 0);
        AppUtil.trackEvent(activity, "click_GuardHer_Male_InHP");
    }

    private void onGuardedHerInHpClick(Activity activity, TLDCGuardInfo info, int otherId, TLDCPersonaRespond person, View v) {// 续费
        showGuardConfirm(activity, info, otherId, (long) person.getRechargeGold(), 0);
        AppUtil.trackEvent(activity, "click_GuardedHer_Male_InHP");
    }

    /**
     * PayRouter is started with code 15. A result of 1 continues to the open request through
     * onGuardConfirmResult.
     */
    private void runGuardRequest(PayCallback payCallback, int cId, int type, Activity activity) {
        PayRouter.startPayDefault(activity, type, 15, (argA) -> onGuardConfirmResult(payCallback, cId, argA));
    }

    /**
     * Same as runGuardRequest, but with PayRouter code 11 and onGuardConfirmResultOther.
     */
    private void runGuardRequestOther(PayCallback payCallback, int cId, int type, Activity activity) {
        PayRouter.startPayDefault(activity, type, 11, (argA) -> onGuardConfirmResultOther(payCallback, cId, argA));
    }

    /**
     * Reached after the open request succeeds in the which 11 route of handlePayType.
     */
    private void onRechargeFinishedA(Activity activity, int code) {
        if (code == 1) {
            showGuardSuccess(activity);
        }
    }

    private void onRechargeFinishedB(Activity activity, int code) {
        if (code == 1) {
            showGuardSuccess(activity);
        }
    }

    /**
     * Reached after the deduct request from onBalanceDeductDialog; only 1 shows the success state.
     */
    private void onBalanceRechargeSuccess(int code) {
        DebugLog.logInfoWithTag(logTag, "--余额充值扣费成功回调--" + code);

        if (code != 1) {
            return;
        }

        showGuardSuccess(activity);
    }

    /**
     * Handles the deduct dialog of the pay panel flow. Confirm (1) opens the guard with
     * getOpenPrice as cId; any other code dismisses. Tracking runs for both choices, but not when
     * a payment is already in flight.
     */
    private void onBalanceDeductDialog(int code) {
        DebugLog.logInfoWithTag(logTag, "--余额充足扣费弹框情况--" + code);
        if (paying) {
            ToastUtils.showMessage("正在支付中...");
            return;
        }

        if (code == 1) {
            paying = true;
            requestOpenGuard(resultCode -> onBalanceRechargeSuccess(resultCode), getOpenPrice());
        } else {
            paying = false;
            guardDialog.dismiss();
        }

        //埋点
        trackGuardDialog(code);
    }

    /**
     * Gate between PayRouter and the open request: anything but 1 stops the flow silently.
     */
    private void onGuardConfirmResult(PayCallback payCallback, int cId, int code) {
        if (code != 1) {
            return;
        }

        requestGuard(payCallback, cId);
    }

    private void onGuardConfirmResultOther(PayCallback payCallback, int cId, int code) {
        if (code != 1) {
            return;
        }

        requestGuard(payCallback, cId);
    }

    /**
     * Only a confirm on the "continue guarding" dialog goes on to the pay panel.
     */
    private void onContinueGuardConfirm(Activity activity, int otherId, Long gold, TLDCGuardInfo info, int type, int code) {
        if (code == 1) {
            showGuardPayPanel(activity, otherId, gold, info, type);
        }
    }

    // 充值
    private void onPayTypeResult(String payName, int which, int code) {
        // Recharge route for the pay panel flow: getGuardCount becomes the PayRouter type and
        // getOpenPrice the cId; tracking fires only after code 1.
        DebugLog.logInfoWithTag(logTag, "支付类型--" + which);

        if (code != 1) {
            return;
        }

        if (which == 11) {
            runWithActivityOther((resultCode) -> {
                onRechargeSuccess(resultCode);
            }, getGuardCount(), getOpenPrice());
        } else {
            runWithActivity((resultCode) -> {
                onRechargeSuccessOther(resultCode);
            }, getGuardCount(), getOpenPrice());
        }

        trackRechargeGuard();
    }

    private void requestGuard(PayCallback payCallback, int cId) {
        if (payCallback == null) {
            return;
        }

        requestOpenGuard(payCallback, cId);
    }

    /**
     * The code is not checked because this callback is only reached through requestOpenGuard's
     * success path, which always passes 1.
     */
    private void onRechargeSuccess(int code) {
        showGuardSuccess(activity);
    }

    private void onRechargeSuccessOther(int code) {
        showGuardSuccess(activity);
    }

    /**
     * Open path for the sex 0 branch of onGuardItemSelected, which skips the balance dialogs and
     * does not set paying. It dismisses the item dialog and posts the change event.
     */
    private void onInviteGuardSuccess(Activity activity, int code) {
        DebugLog.logInfoWithTag(logTag, "--女号邀请守护成功回调--" + code);
        if (code != 1) {
            return;
        }
        guardDialog.dismiss();

        notifyGuardChanged();
        checkActivityAlive(activity);
    }

    private void checkActivityAlive(Activity activity) {
        boolean isFinish = false;
        if (activity != null) {
            if (activity.isFinishing()) {
                isFinish = true;
            }
        }
    }

    // 点击item项
    private void onGuardItemSelected(int type, Long gold, Activity activity, String text, int which, int code) {
        DebugLog.logInfoWithTag(logTag, "选中项--" + which + "--自己项--" + text);
        if (code != 1) {
            return;
        }
        selectedItem = which;

        if (type == 0) {
            checkBalanceAndPay(gold);
        } else {
            int sex = CacheData.INSTANCE.getMSex();
            if (sex == 0) {
                requestOpenGuard(resultCode -> onInviteGuardSuccess(activity, resultCode), getOpenPrice());
            } else {
                checkBalanceAndPay(gold);
            }
        }
    }

    /**
     * Only guardType 0 and 1 have events here, so the invite card flow (type 2) tracks nothing at
     * this step.
     */
    private void trackGuardDialog(int which) {
        if (activity == null) {
            return;
        }
        if (guardType == 0) {
            if (which == 1) {
                AppUtil.trackEvent(activity, "click_SureAndGuard_Male_InHP");
            } else {
                AppUtil.trackEvent(activity, "click_Cancle_Male_OpenGuardBox_InHP");
            }
        } else if (guardType == 1) {
            if (which == 1) {
                AppUtil.trackEvent(activity, "click_SureAndGuard_Male_InMsgPage");
            } else {
                AppUtil.trackEvent(activity, "click_Cancle_Male_OpenGuardBox_InMsgPage");
            }
        }
    }

    /**
     * Dismisses whichever GuardDialog is current, so guardDialog must already have been created by
     * one of the show methods.
     */
    private void showGuardSuccess(Activity activity) {
        guardDialog.dismiss();
        AppUtil.showToast("恭喜！成功开通守护！");
        // 刷新页面
        notifyGuardChanged();

        DebugLog.logFlow("聊天页面刷新 0");
    }

    private void trackRechargeGuard() {
        if (activity == null) {
            return;
        }
        if (guardType == 0) {
            AppUtil.trackEvent(activity, "click_RechargeAndGuard_Male_InHP");
        } else if (guardType == 1) {
            AppUtil.trackEvent(activity, "click_RechargeAndGuard_Male_InMsgPage");
        }
    }

    /**
     * ActivityStack.waitForActivity supplies the Activity that PayRouter is started with; the
     * Activity field is not used here.
     */
    private void runWithActivity(PayCallback payCallback, int type, int cId) {
        ActivityStack.waitForActivity(activity -> runGuardRequest(payCallback, cId, type, activity));
    }

    private void runWithActivityOther(PayCallback payCallback, int type, int cId) {
        ActivityStack.waitForActivity(activity -> runGuardRequestOther(payCallback, cId, type, activity));
    }

    // 已在守护中且今天未提示过时，先确认是否继续守护
    private void showGuardConfirm(Activity activity, TLDCGuardInfo info, int otherId, Long gold, int type) {
        if (info.getB()) {
            if (isGuardShownToday(otherId)) {
                DebugLog.logFlow("展示当前的守护存储信息 是否已经展示," + otherId + ":true");
                showGuardPayPanel(activity, otherId, gold, info, type);
                return;
            }
            DebugLog.logFlow("展示当前的守护存储信息 是否已经展示," + otherId + ":false");
            String text = "您已守护她" + info.getA() + "天，确认要继续守护吗？";
            ListCallback.getInstance().showConfirmDialog(activity, text,
                    code -> onContinueGuardConfirm(activity, otherId, gold, info, type, code));
            return;
        }
        showGuardPayPanel(activity, otherId, gold, info, type);
    }

    /**
     * Replaces guardDialog with a new instance; checkBalanceAndPay has just dismissed the item
     * dialog.
     */
    private void showDeductDialog(Long gold) {
        DebugLog.logInfoWithTag(logTag, "扣费弹框确认--");
        if (activity == null) {
            return;
        }
        guardDialog = new GuardDialog();
        guardDialog.showDeductConfirm(activity, gold, getRenewPrice(), which -> onBalanceDeductDialog(which));
    }

    private void showRechargeDialog(Long gold) {
        if (activity == null) {
            return;
        }
        guardDialog = new GuardDialog();
        guardDialog.showRechargePay(activity, gold, getRenewPrice(), getGuardPriceText(),
                (payName, which, code) -> onPayTypeResult(payName, which, code));
    }

    /**
     * The item dialog is closed first, then a balance equal to or above the renew price counts as
     * enough. With gold 500 and price 480 the deduct dialog opens; with 400 the recharge dialog
     * opens.
     */
    private void checkBalanceAndPay(Long gold) {
        guardDialog.dismiss();
        DebugLog.logInfoWithTag(logTag, "--总金额--" + gold + "--扣费金额--" + getRenewPrice());
        if (gold >= getRenewPrice()) {
            showDeductDialog(gold);
        } else {
            showRechargeDialog(gold);
        }
    }

    // 展示当前的守护存储信息 是否每天都展示，已经展示过了不弹
    public boolean isGuardShownToday(long otherId) {
        // The key pairs the current user id with otherId, for example "7_9", and the value is
        // today's date as yyyy-MM-dd.
        String time = DeviceInfo.INSTANCE.formatDateWithPattern(System.currentTimeMillis(), "yyyy-MM-dd");
        String key = CacheData.INSTANCE.getMUserId() + "_" + otherId;
        String showGuardDialog = AppPrefs.INSTANCE.getShowGuardSureDialog();
        // With nothing stored yet, a map holding just this pair is saved and false is returned, so
        // the first check of a day reports "not shown".
        if (TextUtils.isEmpty(showGuardDialog)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(key, time);
            String json = new Gson().toJson(map);
            AppPrefs.INSTANCE.setShowGuardSureDialog(json);
            return false;
        } else {
            // Entries for other pairs are kept. This pair's date is overwritten with today unless
            // it already equals today, in which case the method returns true without writing.
            HashMap<String, String> map = new Gson().fromJson(showGuardDialog, new TypeToken<HashMap<String, String>>() {
            }.getType());
            if (map.containsKey(key)) {
                String timeBefore = map.get(key);
                if (TextUtils.equals(time, timeBefore)) {
                    DebugLog.logFlow("展示当前的守护存储信息 今天已经展示");
                    // 已经展示
                    return true;
                }
            }
            map.put(key, time);
            String json = new Gson().toJson(map);
            AppPrefs.INSTANCE.setShowGuardSureDialog(json);
        }
        return false;
    }

    /**
     * Does nothing for sex 0, or when activity, person or guard info is missing. guard 0 hides the
     * container, 1 shows the open button, and 2 shows the renew panel with the current user's nick
     * and avatar, the remaining days and the guarded days.
     */
    public void bindPersonEntrance(Activity activity, TLDCPersonaRespond person, int otherId) {//绑定个人界面
        DebugLog.logInfoWithTag(logTag, "--otherid--" + otherId + "person--" + person);
        if (CacheData.INSTANCE.getMSex() == 0) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (person == null) {
            return;
        }
        TLDCGuardInfo info = person.getGuardInfo();
        if (info == null) {
            return;
        }

        View container = activity.findViewById(R.id.personGuardEntrance);
        ImageView guardEntrance = activity.findViewById(R.id.guardEntranceClick);
        RelativeLayout guardEntranceExtend = activity.findViewById(R.id.guardEntranceExtendClick);

        int guard = info.getGuard();
        switch (guard) {
            case 0:
                if (container == null) {
                    return;
                }
                container.setVisibility(View.GONE);
                break;

            case 1:
                // Returns before changing any visibility if one of the three views is missing from
                // the layout.
                if (container == null || guardEntranceExtend == null || guardEntrance == null) {
                    return;
                }
                container.setVisibility(View.VISIBLE);
                guardEntrance.setVisibility(View.VISIBLE);
                guardEntranceExtend.setVisibility(View.GONE);

                guardEntrance.setOnClickListener(v -> onGuardHerInHpClick(activity, info, otherId, person, v));
                break;

            case 2:
                if (container == null || guardEntranceExtend == null || guardEntrance == null) {
                    return;
                }
                container.setVisibility(View.VISIBLE);
                guardEntrance.setVisibility(View.GONE);
                guardEntranceExtend.setVisibility(View.VISIBLE);
                TextView nick = activity.findViewById(R.id.guardPersonNick);
                TextView personDay = activity.findViewById(R.id.guardPersonDay);
                ImageView headIcon = activity.findViewById(R.id.guardPersonHead);
                nick.setText(CacheData.INSTANCE.getMNick());
                ImageHelper.loadImageFlat(headIcon, CacheData.INSTANCE.getMAvatar());
                int surplus = person.getGuardSurplusDays();
                personDay.setText(String.format(activity.getResources().getString(R.string.guard_person_day), surplus));

                TextView time = activity.findViewById(R.id.guardTime);
                time.setText("已守护" + person.getGuardDays() + "天");
                guardEntranceExtend.setOnClickListener(v -> onGuardedHerInHpClick(activity, info, otherId, person, v));
                break;

            default:
                break;
        }
    }

    /**
     * Needs a live activity and a positive pId. The callback gets 1 only on success. Tracking runs
     * right after the request is sent, without waiting for its result; fromType 20 and 21 select
     * the event.
     */
    public void refuseGuard(Activity activity, int pId, int fromType, PayCallback callback) {//拒绝守护
        if (activity == null) {
            return;
        }
        if (pId <= 0) {
            return;
        }
        DebugLog.logInfo("拒绝守护请求--对方ID--" + pId);

        ApiRequests.rejectGuard(activity, CacheData.INSTANCE.getMUserId(), pId, new ApiCallback() {
            @Override
            public void onFail(String msg, int errCode, int failType) {
                super.onFail(msg, errCode, failType);

                SettingUtil.INSTANCE.dealWithError(errCode, 0, activity, msg);

                AppUtil.showToast(msg);
                DebugLog.logInfoWithTag(logTag, "拒绝请求接口失败" + msg);
            }

            @Override
            public void onSuccess(Object object, String msg, int code, int failType) {
                super.onSuccess(object, msg, code, failType);

                DebugLog.logInfoWithTag(logTag, "拒绝请求接口成功--object--" + object + "--msg--" + msg + "--code--" + code);
                if (callback != null) {
                    callback.onUpdate(1);
                }
            }
        });
        if (fromType == 20) {
            AppUtil.trackEvent(activity, "click_Refuse_Male_InviteBox_InMsgPage");
        } else if (fromType == 21) {
            AppUtil.trackEvent(activity, "click_Refuse_Male_InviteExtendBox_InMsgPage");
        }
    }

    /**
     * Entry point of the pay panel flow: it stores activity, info and target id for the later
     * callbacks. gold is captured in the item callback and used for the balance check.
     */
    public void showGuardPayPanel(Activity activity, int otherId, Long gold, TLDCGuardInfo info, int type) {//展示页面
        DebugLog.logInfoWithTag(logTag, "别的用户ID-" + otherId + "--总金额--" + gold + "--type--" + type);
        DebugLog.logInfoWithTag(logTag, "--守护信息--" + info);
        if (activity == null) {
            return;
        }
        if (info == null) {
            return;
        }
        this.activity = activity;
        this.guardInfo = info;
        this.inviterId = otherId;

        guardType = type;
        guardDialog = new GuardDialog();
        guardDialog.showGuardItems(activity, info, type, (argA, argB, argC) -> onGuardItemSelected(type, gold, activity, argA, argB, argC));
    }

    public void inviteGuard(Activity activity, int otherId, Long gold, int payGold, String price, int cId, int type, int fId, V2TIMMessage msg, CallBackObj callBackObj) {//邀请守护 在聊天详情页面，男号收到邀请守护卡片点击确定的时候

        if (CacheData.INSTANCE.getMSex() == 0) {
            return;
        }
        if (activity == null) {
            return;
        }

        this.activity = activity;
        this.inviterId = otherId;
        this.guardType = 2;
        this.message = msg;

        DebugLog.logInfoWithTag(logTag, "--聊天详情页男号收到邀请守护卡片确认点击--总金额--" + gold + "--扣费金额--" + payGold + "--邀请ID--" + otherId);

        if (gold >= payGold) {
            DebugLog.logInfoWithTag(logTag, "扣费弹框确认--");
            guardDialog = new GuardDialog();
            guardDialog.showDeductConfirm(activity, gold, payGold, which -> {
                handleBalanceEnough(activity, callBackObj, msg, cId, which);
            });
        } else {
            guardDialog = new GuardDialog();
            // The recharge route passes type and cId on to PayRouter and then to the open request.
            guardDialog.showRechargePay(activity, gold, payGold, price, (argA, which, code) -> {
                handlePayType(activity, type, cId, argA, which, code);
            });
        }
        // fId 1 tracks the invite event; any other value tracks the extend-invite event.
        if (fId == 1) {
            AppUtil.trackEvent(activity, "click_GuardHer_Male_InviteBox_InMsgPage");
        } else {
            AppUtil.trackEvent(activity, "click_GuardHer_Male_InviteExtendBox_InMsgPage");
        }
    }

    /**
     * Needs both chat image views. guard 1 or 2 shows the sex-specific button with an icon chosen
     * by the guard value and binds its click; any other value hides both.
     */
    public void bindChatEntrance(Activity activity, TLDCGuardInfo info, int otherid, Long gold) {
        if (activity == null) {
            return;
        }
        if (info == null) {
            return;
        }
        ImageView entrance = activity.findViewById(R.id.guardChatEntranceClick);

        ImageView entranceWoman = activity.findViewById(R.id.guardChatEntranceWomanClick);

        if (entrance == null || entranceWoman == null) {
            return;
        }
        if (info.getGuard() == 1 || info.getGuard() == 2) {
            //显示 女号显示邀请守护入口 男号显示守护入口
            if (CacheData.INSTANCE.getMSex() == 0) {//女
                entrance.setVisibility(View.GONE);
                entranceWoman.setVisibility(View.VISIBLE);
                if (info.getGuard() == 1) {
                    entranceWoman.setImageResource(R.mipmap.comnearby_lib_guard_chat_woman_icon1);
                } else {
                    entranceWoman.setImageResource(R.mipmap.comnearby_lib_guard_chat_woman_icon);
                }
                entranceWoman.setOnClickListener(v -> onInviteGuardClick(activity, info, otherid, gold, v));
            } else {//男
                entranceWoman.setVisibility(View.GONE);
                entrance.setVisibility(View.VISIBLE);
                if (info.getGuard() == 1) {
                    entrance.setImageResource(R.mipmap.comnearby_lib_guard_chat_icon);
                } else {
                    entrance.setImageResource(R.mipmap.comnearby_lib_guard_chat_extend_icon);
                }
                entrance.setOnClickListener(v -> onGuardHerClick(activity, info, otherid, gold, v));
            }
        } else {//不显示
            entrance.setVisibility(View.GONE);
            entranceWoman.setVisibility(View.GONE);
        }
    }
}
