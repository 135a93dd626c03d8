/*
 * Backs profile actions: a blacklist toggle through a report dialog, ordered label/value maps of
 * profile fields, and an accost or pat request. toggleBlacklist tracks the tap, throttles calls to
 * one per 3 seconds, and shows the report dialog, whose callback sends the blacklist request;
 * BlacklistCallback then flips blacklisted on success. The map builders read the same base info
 * and turn empty or "0" values into a not-filled label. sendAccost checks its input, sets
 * AppConfig2 fields by target page and user sex, and reports 1 or 0 to the PayCallback.
 */
package app.push;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.jaltavel.baselibrary.bean.TLDCAccostRequest;
import com.jaltavel.baselibrary.bean.TLDCEditUserBaseInfo;
import com.jaltavel.baselibrary.bean.TLDCPaiResult;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.callback.PayCallback;
import kotlin.Unit;
import app.media.AppConfig2;
import app.media.AppUtils;
import app.media.ClickThrottle;
import app.media.DebugLog;
import app.media.ToastUtils;
import app.task.BackgroundExecutors;

import java.util.LinkedHashMap;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DialogHelper;

public class PersonaActionHelper {


    /**
     * Passed unchanged to the report dialog; it is not assigned anywhere in this class.
     */
    private String remark = "";

    /** 1 while the profile's user is in my blacklist (set from the report state, flipped by BlacklistCallback). */
    public int blacklisted;

    /**
     * 弹出举报弹窗，回调中执行加入或移除黑名单请求。
     */
    public void toggleBlacklist(Activity activity, long targetUserId, TLDCPersonaRespond personaRespond) {
        // The current user's id is passed to the dialog and used as the requester in the blacklist
        // call.
        final long userId = CacheData.INSTANCE.getMUserId();
        // blacklisted 0 means the next action adds to the blacklist; otherwise it removes.
        // BlacklistCallback flips this value on success.
        if (blacklisted == 0) {
            AppUtil.trackEvent(activity, "click_AddToBlacklist_InMsgPage");
        } else {
            AppUtil.trackEvent(activity, "click_RemoveBlacklist_InPersonalHomepage");
        }
        // 功能防抖
        if (ClickThrottle.isTooFrequent(3000)) {
            return;
        }
        new DialogHelper().showReportDialog(activity, userId, data -> blacklistRequest(activity, userId, targetUserId, data), blacklisted, targetUserId, remark, personaRespond
        );
    }

    /**
     * The dialog's data is not used. The same addToBlacklist call serves add and remove, and
     * BlacklistCallback reads the flag to decide which toast to show and how to flip it.
     */
    private void blacklistRequest(Activity activity, long userId, long targetUserId, Object data) {
        // 请求接口用于加入或者移除黑名单。
        ApiRequests.addToBlacklist(activity, userId, targetUserId, null, new BlacklistCallback(this));
    }

    /**
     * Insertion order of the LinkedHashMap fixes the display order. Height and weight go through
     * String.valueOf, so a 0 becomes "0" and shows as not filled.
     */
    public LinkedHashMap<String, String> buildBaseInfoMap(TLDCPersonaRespond personaRespond) {
        LinkedHashMap<String, String> baseInfo = new LinkedHashMap<>();
        TLDCEditUserBaseInfo base = personaRespond.getBase();
        baseInfo.put("情感状况", valueOrDefault(base.getA()));
        baseInfo.put("身高", valueOrDefault(String.valueOf(base.getB())));
        baseInfo.put("体重", valueOrDefault(String.valueOf(base.getC())));
        baseInfo.put("月收入", valueOrDefault(base.getD()));
        baseInfo.put("学历", valueOrDefault(base.getE()));
        baseInfo.put("家乡", valueOrDefault(base.getI()));
        baseInfo.put("职业", valueOrDefault(base.getJ()));
        baseInfo.put("体型", valueOrDefault(base.getK()));
        return baseInfo;
    }

    /**
     * Dating acceptance and children are int codes with their own formatters; the remaining fields
     * are strings passed through valueOrDefault.
     */
    public LinkedHashMap<String, String> buildLifestyleMap(TLDCPersonaRespond personaRespond) {
        LinkedHashMap<String, String> lifestyle = new LinkedHashMap<>();
        TLDCEditUserBaseInfo base = personaRespond.getBase();
        lifestyle.put("接受约会", formatMeetAccept(base));
        lifestyle.put("居住情况", valueOrDefault(base.getN()));
        lifestyle.put("有无子女", formatHasChildren(base));
        lifestyle.put("是否购房", valueOrDefault(base.getP()));
        lifestyle.put("是否购车", valueOrDefault(base.getQ()));
        lifestyle.put("饮酒情况", valueOrDefault(base.getR()));
        lifestyle.put("抽烟情况", valueOrDefault(base.getS()));
        lifestyle.put("厨艺水平", valueOrDefault(base.getT()));
        lifestyle.put("对另一半的要求", valueOrDefault(base.getU()));
        lifestyle.put("交友目的", valueOrDefault(base.getV()));
        return lifestyle;
    }

    /**
     * Input flagged by AppUtils.isNullOrEmpty, or the literal "0", gives the not-filled text; for
     * example, "170" stays "170".
     */
    private String valueOrDefault(String input) {
        if (AppUtils.isNullOrEmpty(input) || "0".equals(input)) {
            return "未填写";
        }
        return input;
    }

    /**
     * getM code 0 gives yes, 1 gives no, and any other code gives not filled.
     */
    private String formatMeetAccept(TLDCEditUserBaseInfo base) {
        switch (base.getM()) {
            case 0:
                return "是";
            case 1:
                return "否";
            default:
                return "未填写";
        }
    }

    /**
     * getO code 0 gives none, 1 gives has, and any other code gives not filled.
     */
    private String formatHasChildren(TLDCEditUserBaseInfo base) {
        switch (base.getO()) {
            case 0:
                return "没有";
            case 1:
                return "有";
            default:
                return "未填写";
        }
    }


    public void sendAccost(Activity activity, long gUserId, int toPage, int price, PayCallback callback) {
        // The network check runs on a background executor and only shows a toast; the request
        // below goes ahead whatever it finds.
        BackgroundExecutors.INSTANCE.execute(PersonaActionHelper::checkNetwork);
        // A null activity or null callback ends the call early, and a present callback gets 0.
        if (activity == null || callback == null) {
            if (callback != null) {
                callback.onUpdate(0);
            }
            return;
        }
        // A non-positive target id is rejected with a toast whose wording depends on whether the
        // sex value is 0.
        if (gUserId <= 0) {
            AppUtil.showToast((CacheData.INSTANCE.getMSex() == 0) ? "请选择拍一拍对象" : "请选择搭讪对象");
            callback.onUpdate(0);
            return;
        }
        DebugLog.logTrace("男女用户搭讪或拍一拍请求用户id：" + gUserId);
        // For example, toPage 2 with sex 0 sets isRecording and with another sex sets isFollowing,
        // while toPage 0 sets isBlocked whatever the sex.
        if (toPage == 1 && CacheData.INSTANCE.getMSex() == 0) {
            AppConfig2.isVip = true;
        }
        if (toPage == 1 && CacheData.INSTANCE.getMSex() == 1) {
            AppConfig2.hasNewMessage = true;
        }
        if (toPage == 0) {
            AppConfig2.isBlocked = true;
        }
        if (toPage == 2) {
            if (CacheData.INSTANCE.getMSex() == 0) {
                AppConfig2.isRecording = true;
            } else {
                AppConfig2.isFollowing = true;
            }
        }
        // lastGiftTime holds the target id while the request is pending; failure resets it to 0,
        // and success sets it again.
        AppConfig2.lastGiftTime = gUserId;
        ApiRequests.interactAccost(activity, new TLDCAccostRequest(CacheData.INSTANCE.getMUserId(), gUserId, price), new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int subError) {
                DebugLog.logInfo("搭讪或拍一拍结果_失败_" + msg + code + subError);
                AppConfig2.lastGiftTime = 0;
                if (!TextUtils.isEmpty(msg)) {
                    AppUtil.showToast(msg);
                }
                callback.onUpdate(0);
            }

            @Override
            public void onSuccess(Object object, String msg, int code, int subError) {
                AppConfig2.lastGiftTime = gUserId;
                DebugLog.logFlow("搭讪或拍一拍结果成功2222");
                DebugLog.logInfo("搭讪或拍一拍结果结果_成功_" + msg + code + subError + "_object_" + object);
                if (!TextUtils.isEmpty(msg)) {
                    AppUtil.showToast(msg);
                }
                // A success with no result body is reported to the callback as 0.
                if (object == null) {
                    callback.onUpdate(0);
                    return;
                }
                TLDCPaiResult paiResult = (TLDCPaiResult) object;
                DebugLog.logInfo("搭讪或拍一拍奖励= " + object);
                if (activity == null) {
                    return;
                }
                AppConfig2.lastHeartbeatTime = paiResult.getF();
                DebugLog.logInfo("搭讪或拍一拍--开始展示红包");
                if (paiResult.getA() > 0) {
                    TextUtils.isEmpty(paiResult.getB());
                }
                // A non-empty getE() text is shown in a CancelDialog before the callback receives
                // 1.
                if (!TextUtils.isEmpty(paiResult.getE())) {
                    CancelDialog cancelDialog = new CancelDialog();
                    cancelDialog.showCancelHideDialog(activity, paiResult.getE());
                }
                callback.onUpdate(1);
            }
        });
    }

    /**
     * Shows a toast when NetworkUtils reports no connection; the null return carries no result.
     */
    private static Unit checkNetwork() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showMessage("网络异常，请稍后重试！");
        }
        return null;
    }
}
