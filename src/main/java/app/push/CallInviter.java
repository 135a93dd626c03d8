/*
 * Runs the checks that gate an outgoing call and, when all pass, opens the call screen. The two
 * public entry points start a chain of private steps linked by async callbacks: the permission
 * request, a server clock check, a profile fetch, local availability checks, a coin check only
 * when the current user is the paying side, a real-person check, an intimacy check, and finally
 * the launch. Each step calls the next only on its success path. Any failed check shows a toast or
 * dialog and ends the chain. The class keeps no fields, so every value travels as a parameter.
 */
package app.push;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.bean.TLDCIntimacyInfo;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.bean.TLDCServerTimeRes;
import com.jaltavel.baselibrary.bean.TLDCUserMoney;
import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.ui.CallPageManager;
import app.ui.CallRingManager;

import app.media.DebugLog;
import app.media.PreferenceStore;
import app.media.PermissionHelper;
import app.media.AppHelper;
import app.media.AppConfig2;
import app.media.AppConfig3;
import app.media.ToastUtils;

import dialog.AlertDialogBuilder;

import app.state.CallBusyState;

import zyxd.ycm.live.data.CacheData;
import app.live.ui.view.RealPersonDialog;
import zyxd.ycm.live.utils.DialogHelper;
import zyxd.ycm.live.utils.DialogUtil;
import zyxd.ycm.live.utils.MFGT;

public class CallInviter {

    // ==================== 权限检查与视频通话请求 ====================

    private void requestVideoCall(final FragmentActivity fragmentActivity, final long userId, final int callType) {
        // Refuses before asking for any permission when either global flag, AppConfig2.isAdmin or
        // CallBusyState.onMic, is set, and shows a separate toast for each case.
        if (AppConfig2.isAdmin) {
            ToastUtils.showMessage("正在通话中，请稍后重试");
            return;
        }
        if (CallBusyState.onMic) {
            ToastUtils.showMessage("你还在聊天室的麦位上，请先下麦才能拨打视频通话哦~");
            return;
        }
        // Camera and microphone are requested together; onPermissionResult continues only on
        // result 1, so any other result quietly ends the attempt.
        PermissionHelper.requestMissingPermissions(fragmentActivity,
                permissionResult -> onPermissionResult(fragmentActivity, userId, callType, permissionResult),
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    private void onPermissionResult(FragmentActivity fragmentActivity, long userId, int callType, int permissionResult) {
        if (permissionResult == 1) {
            checkServerTime(fragmentActivity, userId, callType);
        }
    }

    // ==================== 校验服务器时间 ====================

    private void checkServerTime(final FragmentActivity fragmentActivity, final long userId, final int callType) {
        // Fetches server time to compare against the device clock. A failure or a non-zero code
        // shows the server message, and a payload of another type ends the chain silently.
        ApiRequests.requestServerTime2(null, 0, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int businessCode) {
                super.onFail(msg, code, businessCode);
                ToastUtils.showMessage(msg);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int businessCode) {
                super.onSuccess(data, msg, code, businessCode);
                if (code != 0) {
                    ToastUtils.showMessage(msg);
                    return;
                }
                if (!(data instanceof TLDCServerTimeRes)) {
                    return;
                }
                TLDCServerTimeRes serverTime = (TLDCServerTimeRes) data;
                long serverTimeStamp = serverTime.getA();
                if (serverTimeStamp > 0) {
                    // The stamp is treated as epoch milliseconds, and a non-positive stamp skips
                    // the check. The gap is divided by 1000 before Math.abs and truncates toward
                    // zero, so a 29999 ms gap gives 29 and passes, while a 45000 ms gap gives 45
                    // and blocks.
                    long diff = Math.abs((System.currentTimeMillis() - serverTimeStamp) / 1000);
                    if (diff >= 30) {
                        AlertDialogBuilder builder = new AlertDialogBuilder();
                        // The dialog button opens the system date settings, and the catch keeps a
                        // device without that screen from crashing. The chain has already
                        // returned, so the user must start the call again.
                        builder.showDialog(fragmentActivity, "通话提醒", "由于您当前手机时间不是正确的北京时间，暂时无法拨打视频。请打开“自动设置时间”开关后再试", "去设置", result -> {
                            try {
                                Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                                fragmentActivity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        return;
                    }
                }
                fetchPersona(fragmentActivity, userId, callType);
            }
        });
    }

    // ==================== 获取用户主页信息 ====================

    private void fetchPersona(final FragmentActivity fragmentActivity, final long userId, final int callType) {
        // Loads the callee's profile. The same TLDCPersonaRespond object is handed down through
        // every later step, including the final launch.
        ApiRequests.loadPersonaHome(userId, null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int businessCode) {
                super.onSuccess(data, msg, code, businessCode);
                DebugLog.logFlow("用户个人主页信息：" + data);
                checkCallable(fragmentActivity, (TLDCPersonaRespond) data, userId, callType);
            }
        });
    }

    // ==================== 检查通话条件 ====================

    private void checkCallable(FragmentActivity fragmentActivity, TLDCPersonaRespond personaInfo, long userId, int callType) {
        // 检查是否封号
        if (personaInfo.getBan() == 1) {
            // Ban and logout show a blocking dialog rather than a toast and, unlike the three
            // availability checks below, do not reset ringing.
            new DialogHelper().showForbidView(fragmentActivity, "对方违反平台相关规定，已被封号。谨防受骗！");
            return;
        }
        // 检查是否已注销
        if (personaInfo.getLogout() == 2) {
            new DialogHelper().showForbidView(fragmentActivity, "对方已注销账号。");
            return;
        }
        // 检查用户通话状态
        if (!checkCallStatus(personaInfo, callType)) {
            ToastUtils.showMessage("对方暂时不方便接听视频电话");
            // Each availability failure from here on resets CallRingManager's ringing before
            // returning.
            CallRingManager.getInstance().resetRinging();
            return;
        }
        // 检查对方是否支持特惠视频
        if (personaInfo.getV5() == 0 && callType == 5) {
            // Type 5 is also refused when getV5 returns 0; other call types ignore that value.
            ToastUtils.showMessage("对方暂时不支持特惠视频");
            CallRingManager.getInstance().resetRinging();
            return;
        }
        // 检查对方是否在手机通话中
        if (!isIdle(personaInfo)) {
            ToastUtils.showMessage("对方正在手机电话中，请稍后再试");
            CallRingManager.getInstance().resetRinging();
            return;
        }
        long payUserId = personaInfo.getPayUserId();
        CacheData cacheData = CacheData.INSTANCE;
        long currentUserId = cacheData.getMUserId();
        DebugLog.logInfo("开始打视频--付费用户ID= " + payUserId + "--当前用户 ID= " + currentUserId);
        // 自己是付费方时先校验金币
        if (currentUserId == personaInfo.getPayUserId()) {
            // The current user pays when their cached id equals getPayUserId. In that case the
            // balance check runs first and its code becomes coinId; otherwise the coin check is
            // skipped and the non-paying path later passes coinId 0.
            fetchUserMoney(fragmentActivity, personaInfo, callType, type -> verifyAuth(personaInfo, fragmentActivity, userId, callType, type));
        } else {
            DebugLog.logFlow("拨打视频--校验认证状况-非付费--性别= " + cacheData.getMSex() + "--自己=" + personaInfo.getJ1() + "--他人= " + personaInfo.getK1());
            verifyRealPerson(fragmentActivity, personaInfo, userId, () -> checkIntimacyNonPaying(fragmentActivity, personaInfo, userId, callType));
        }
    }

    // ==================== 验证认证（付费方） ====================

    private void verifyAuth(TLDCPersonaRespond personaInfo, FragmentActivity fragmentActivity, long userId, int callType, int coinId) {
        CacheData cacheData = CacheData.INSTANCE;
        DebugLog.logFlow("拨打视频--校验认证状况--性别= " + cacheData.getMSex() + "--自己=" + personaInfo.getJ1() + "--他人= " + personaInfo.getK1());
        verifyRealPerson(fragmentActivity, personaInfo, userId, () -> checkIntimacy(fragmentActivity, personaInfo, userId, callType, coinId));
    }

    /**
     * Shared gate for both paths. A getU1 value of 1 or 2 shows the self-authentication dialog and
     * stops. Otherwise, when the cached sex is 1 and getK1 is false, the callee-authentication
     * dialog is shown. The callback runs only when neither applies, so either dialog ends the
     * chain.
     */
    private void verifyRealPerson(Activity activity, TLDCPersonaRespond personaInfo, long userId, Callback callback) {
        // 校验自己的认证状态
        if (personaInfo.getU1() == 1 || personaInfo.getU1() == 2) {
            DebugLog.logFlow("拨打视频--校验女号自己--没有真人认证");
            new RealPersonDialog().showFemaleSelfAuth(activity, personaInfo.getU1(), null);
            return;
        }
        // 男号拨打时校验对方的真人认证
        if (CacheData.INSTANCE.getMSex() == 1 && !personaInfo.getK1()) {
            DebugLog.logFlow("拨打视频--校验男号对方--没有真人认证");
            new RealPersonDialog().showRealPersonAuth(activity, userId, null);
        } else {
            DebugLog.logFlow("拨打视频--校验真人认证通过");
            callback.callback();
        }
    }

    // ==================== 校验亲密度 ====================

    private void checkIntimacy(FragmentActivity fragmentActivity, TLDCPersonaRespond personaInfo, long userId, int callType, int coinId) {
        DebugLog.logFlow("校验亲密度");
        fetchIntimacy(fragmentActivity, personaInfo, userId, callType, coinId);
    }

    /**
     * Both intimacy entry points land here. The paying path passes the code from checkCoinBalance
     * as coinId, and the non-paying path passes 0.
     */
    private void fetchIntimacy(final FragmentActivity fragmentActivity, final TLDCPersonaRespond personaInfo, final long userId, final int callType, final int coinId) {
        ApiRequests.getIntimacy(userId, null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int businessCode) {
                super.onSuccess(data, msg, code, businessCode);
                checkIntimacyThenCall(fragmentActivity, personaInfo, (TLDCIntimacyInfo) data, userId, callType, coinId);
            }
        });
    }

    private void checkIntimacyThenCall(FragmentActivity fragmentActivity, TLDCPersonaRespond personaInfo, TLDCIntimacyInfo intimacyInfo, long userId, int callType, int coinId) {
        long currentIntimacy = intimacyInfo.getA();
        long minIntimacy = intimacyInfo.getB();
        DebugLog.logFlow("当前亲密度：" + currentIntimacy + " " + minIntimacy);
        // Calling requires getA to be at least getB. With 40 and 50, the dialog shows the
        // threshold 50 and the chain stops; equal values proceed to the launch.
        if (currentIntimacy < minIntimacy) {
            String popText = "亲密度达" + minIntimacy + "解锁语音视频通话功能哦\n，快去和ta聊天或送礼物增加亲密度吧";
            new DialogHelper().showintimacySoundVideoDialog(fragmentActivity, popText);
        } else {
            startCallActivity(fragmentActivity, personaInfo, userId, callType, coinId);
        }
    }

    // ==================== 校验亲密度（非付费方） ====================

    private void checkIntimacyNonPaying(FragmentActivity fragmentActivity, TLDCPersonaRespond personaInfo, long userId, int callType) {
        DebugLog.logFlow("校验亲密度--非付费方");
        fetchIntimacy(fragmentActivity, personaInfo, userId, callType, 0);
    }

    // ==================== 用户金币校验 ====================

    private void fetchUserMoney(final Activity activity, final TLDCPersonaRespond personaInfo, final int callType, final CallbackInt callback) {
        ApiRequests.getUserPackage2(null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int businessCode) {
                super.onSuccess(data, msg, code, businessCode);
                checkCoinBalance(activity, personaInfo, (TLDCUserMoney) data, callType, callback);
            }
        });
    }

    private void checkCoinBalance(Activity activity, TLDCPersonaRespond personaInfo, TLDCUserMoney coinInfo, int callType, CallbackInt callback) {
        long mineCoin = coinInfo.getA();
        // Both the balance and the combined usable amount are cached before any decision, so they
        // update even when the call is then refused.
        PreferenceStore.saveBalance(mineCoin);
        int totalGift = coinInfo.getE();
        int remainCall = coinInfo.getD();
        long totalCall = mineCoin + totalGift;
        CacheData.INSTANCE.setUsefulCallCoins(totalCall);
        int requiredCoin = 0;
        // requiredCoin follows callType: getM for 2, getN for 1 and getV6 for 5. It stays 0 for
        // any other type, and 0 always passes the comparison below.
        if (callType == 2) {
            requiredCoin = personaInfo.getM();
        }
        if (callType == 1) {
            requiredCoin = personaInfo.getN();
        }
        if (callType == 5) {
            requiredCoin = personaInfo.getV6();
        }
        int code = coinInfo.getP();
        // A positive getP value skips the balance checks and is passed on as coinId. Otherwise a
        // matching free call type, or getA plus getE covering the price, passes with 0. For
        // example, 30 plus 20 against a price of 60 falls through to the recharge dialog.
        if (code > 0) {
            callback.onBack(code);
        } else {
            if (personaInfo.getF1() == AppHelper.getFreeCallType()) {
                callback.onBack(0);
            } else if (totalCall >= requiredCoin) {
                callback.onBack(0);
            } else {
                String hint;
                // The hint depends on getD. When getD is below the price, the hint reports too few
                // coins. Otherwise it says gifted coins cannot pay for this call type: video for
                // types 2 and 5, voice for the rest. The callback is never invoked on this branch,
                // so the chain ends at the dialog.
                if (remainCall < requiredCoin) {
                    hint = "您的金币不足哦";
                } else {
                    hint = "赠送金币无法使用" + (callType == 2 || callType == 5 ? "视频" : "语音") + "通话\n充值金币可无限制使用";
                }
                DialogUtil.showRechargeDialogByAcceptPhone(activity, hint);
            }
        }
    }

    // ==================== 检查用户通话状态 ====================

    private boolean checkCallStatus(TLDCPersonaRespond personaInfo, int callType) {
        DebugLog.logInfo("打视频检测--用户通话状态= " + personaInfo.getO() + "--个人主页信息= " + personaInfo);
        String status = personaInfo.getO();
        // An empty status, or one that does not split into exactly two parts on '#', counts as
        // available. split drops trailing empty strings, so "1#" yields one part and also passes.
        if (TextUtils.isEmpty(status)) {
            return true;
        }
        String[] parts = status.split("#");
        if (parts.length != 2) {
            return true;
        }
        // Type 1 reads the first part, types 2 and 5 read the second, and any other type compares
        // an empty string; only exactly "0" refuses. For "1#0", type 2 is refused while type 1
        // passes.
        String voiceStatus = callType == 1 ? parts[0] : "";
        String videoStatus = callType == 2 || callType == 5 ? parts[1] : voiceStatus;
        return !"0".equals(videoStatus);
    }

    // ==================== 启动通话页面 ====================

    private void startCallActivity(FragmentActivity fragmentActivity, TLDCPersonaRespond personaInfo, long userId, int callType, int coinId) {
        // The price is recomputed with the same mapping as checkCoinBalance, because only coinId
        // is carried forward.
        int requiredCoin = callType == 2 ? personaInfo.getM() : 0;
        if (callType == 1) {
            requiredCoin = personaInfo.getN();
        }
        if (callType == 5) {
            requiredCoin = personaInfo.getV6();
        }
        // Nothing happens when userId is the caller's own id. Otherwise the activity is cached
        // with CallPageManager before the call screen opens.
        if (userId != CacheData.INSTANCE.getMUserId()) {
            CallPageManager.cacheActivity(fragmentActivity);
            MFGT.INSTANCE.gotoCallActivity(fragmentActivity, personaInfo.getL(), personaInfo.getA(), userId, callType, requiredCoin, personaInfo.getB(), "", coinId);
        }
    }

    // ==================== 判断对方是否空闲 ====================

    private boolean isIdle(TLDCPersonaRespond personaInfo) {
        int status = personaInfo.getSta();
        // getSta values 1 and 3 count as busy; every other value, including 0, counts as idle.
        return status != 1 && status != 3;
    }

    // ==================== 公共API ====================

    public void startCall(FragmentActivity fragmentActivity, long userId) {
        // The plain entry point always uses call type 2.
        requestVideoCall(fragmentActivity, userId, 2);
    }

    public void startSameSexCheckedCall(final FragmentActivity fragmentActivity, final long userId) {
        if (fragmentActivity == null) {
            return;
        }
        // A null activity returns first. The call then proceeds only when AppConfig3's getMSex2
        // returns 1, and it uses call type 5.
        if (AppConfig3.INSTANCE.getMSex2() != 1) {
            ToastUtils.showMessage("暂不支持拨打同性");
            return;
        }
        requestVideoCall(fragmentActivity, userId, 5);
    }
}
