/*
 * Serves the chat and room screens, where each method either starts a request through ApiRequests
 * or opens a dialog on the top activity. Results go to a caller-supplied ApiCallback or are posted
 * as a TLCFChatPageEventRsp through EventDispatcher, and listeners tell those events apart by flag
 * and code. The only per-instance state is the pending hello-config Disposable and one
 * HelloDialogHelper, so startRequest, cancelRequest and sendQuickHello depend on going through the
 * same instance. Most dialog paths re-check the top activity first and return silently when it is
 * invalid. The guard flow runs handleGuardMessage, then an optional confirm dialog, then
 * showPurchaseDialog, whose result is posted with code 2 and flag 9.
 */
package app.push;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.ckujth.yu.R;
import com.tencent.imsdk.conversation.ConversationAppHelper;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.jaltavel.baselibrary.bean.TLDCFamilyBlackReq;
import com.jaltavel.baselibrary.bean.TLDCGuardInfo;
import com.jaltavel.baselibrary.bean.TLDCImPageInfo;
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg;
import com.jaltavel.baselibrary.bean.TLDCRoomUserOptReq;
import com.jaltavel.baselibrary.bean.TLDCSendChatUpHttpResultV2;
import com.jaltavel.baselibrary.bean.TLDCSendInviteRequest;
import com.jaltavel.baselibrary.bean.TLDCUserMoney;
import com.jaltavel.baselibrary.bean.TLDCVersionCheck;
import com.jaltavel.baselibrary.bean.VersionInfo;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.event.TLCFChatPageEventRsp;

import io.reactivex.disposables.Disposable;

import app.api.ApiCallback;
import app.api.ApiRequests;

import dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dialog.ListCallback;

import msgparse.MessageContentParser;

import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.UserSession;
import app.media.CoinCache;
import app.media.DebugLog;
import app.media.DeviceInfo;
import app.media.AppUtils;
import app.media.EventTracker;
import app.media.PreferenceStore;
import app.media.ToastUtils;

import app.event.EventDispatcher;

import app.update.UpdateDialog;

import zyxd.fish.chat.data.bean.TLCFTipsBean;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.ui.activity.ActivityAboutApp;
import app.live.ui.view.HelloDialogHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.CustHelloListener;
import zyxd.ycm.live.utils.DialogHelper;
import zyxd.ycm.live.utils.MFGT;

public class ChatPageHelper {
    /**
     * Holds the hello-config request in flight. startRequest replaces it and cancelRequest
     * disposes it, but the reference is kept after disposal.
     */
    private Disposable disposable;

    /**
     * There is one dialog helper per instance, so sendQuickHello can see whether its own hello
     * dialog is already open and refuse to open a second one.
     */
    protected HelloDialogHelper helloDialogHelper = new HelloDialogHelper();


    public void cancelRequest() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void startRequest(int flag) {
        // Any earlier request is disposed first, so this instance holds at most one hello-config
        // request at a time.
        if (disposable != null) {
            disposable.dispose();
        }
        // The reply comes back through createCallback, which turns it into a chat-page event
        // tagged with this flag; the second argument is passed as 1.
        disposable = ApiRequests.requestHelloContentCfg(flag, 1, createCallback());
    }

    /**
     * Both outcomes become events under the request's flag: a failure posts null data with the
     * server message and code, and a success posts the response object.
     */
    protected ApiCallback createCallback() {
        return new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                postChatPageEvent(null, msg, code, flag);
            }

            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                super.onSuccess(obj, msg, code, flag);
                postChatPageEvent(obj, msg, code, flag);
            }
        };
    }

    public void sendQuickHello(final TLDCMyHelloContentCfg tldcMyHelloContentCfg, final String userId, int flag) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Taps are gated by AppUtils.isFastClick with 500; when it returns false, nothing happens.
        if (!AppUtils.isFastClick(500)) {
            return;
        }
        Dialog dialog = helloDialogHelper.getDialog();
        // A hello dialog that is already showing blocks a second one.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        AppUtil.trackEvent(activity, "click_SendQuickMessageBT_InMsgPage");
        helloDialogHelper.showHelloDialog(activity, tldcMyHelloContentCfg, new CustHelloListener() {
            @Override
            public void SendMessage2(String str, String title, String siteIdFrom) {
                DebugLog.logInfo("发送自动打招呼信息--弹框回调");
                // The request targets a single user: the userId string is parsed to a long and
                // wrapped in a one-element list, then sent with the current user's id from
                // CacheData.
                List<Long> userIds = new ArrayList<>();
                userIds.add(AppUtils.parseLong(userId));
                TLDCSendChatUpHttpResultV2 tldcSendChatUpHttpResult2 = new TLDCSendChatUpHttpResultV2(CacheData.INSTANCE.getMUserId(), userIds, str, title, 1, false, siteIdFrom);
                DebugLog.logInfo("发送自动打招呼信息--参数= " + tldcSendChatUpHttpResult2);
                // The caller's flag goes to the request, but success is posted with the fixed code
                // 2 and flag 18, so listeners must match on those values. Failures post nothing
                // here.
                ApiRequests.sendAutoHello(tldcSendChatUpHttpResult2, null, flag, new ApiCallback() {
                    @Override
                    public void onSuccess(Object obj, String str, int code, int flag) {
                        super.onSuccess(obj, str, code, flag);
                        postChatPageEvent(obj, str, 2, 18);
                    }
                });
            }
        });
    }

    protected void openImPage(Object obj, String userId) {
        Activity activity = ActivityUtils.getTopActivity();
        if (AppUtils.isActivityInvalid(activity)) {
            return;
        }
        // obj must be a TLDCImPageInfo, or the cast throws.
        ChatInfoDialog.showChatInfo(activity, (TLDCImPageInfo) obj, AppUtils.parseLong(userId));
    }

    public void showSendPictureTips(String str, int flag, ApiCallback callback) {
        Activity activity = ActivityUtils.getTopActivity();
        if (AppUtils.isActivityInvalid(activity)) {
            return;
        }
        // Whatever code the tips dialog returns is forwarded through notifyResult, which skips a
        // null callback.
        new DialogHelper().showSendPictureIntimacyTips(activity, str, "送礼物", "去聊天", code -> notifyResult(callback, flag, code));
    }

    public void toggleBlacklist(long userId, boolean block) {
        Activity activity = ActivityUtils.getTopActivity();
        // A failure shows a retry toast. On success the toast text is picked by block, and true
        // gives the removed-from-blacklist message.
        ApiRequests.addToBlacklist(activity, CacheData.INSTANCE.getMUserId(), userId, null, new ApiCallback() {
            @Override
            public void onFail(String s, int code, int flag) {
                super.onFail(s, code, flag);
                AppUtil.showToast("操作失败，请重新尝试");
            }

            @Override
            public void onSuccess(Object o, String s, int code, int flag) {
                super.onSuccess(o, s, code, flag);
                if (block) {
                    AppUtil.showToast("已取消黑名单");
                } else {
                    AppUtil.showToast("已成功加入黑名单");
                }
            }
        });
    }

    protected void postChatPageEvent(Object obj, String msg, int code, int flag) {
        TLCFChatPageEventRsp event = new TLCFChatPageEventRsp();
        event.setMsg(msg);
        event.setCode(code);
        event.setData(obj);
        event.setFlag(flag);
        // Every event from this class goes through here; subscribers tell them apart by flag and
        // code, and data may be null.
        EventDispatcher.getDefault().post(event);
    }

    protected void showCancelDialog(String str) {
        Activity activity = ActivityUtils.getTopActivity();
        if (AppUtils.isActivityInvalid(activity)) {
            return;
        }
        // A new CancelDialog is built on each call.
        CancelDialog cancelDialog = new CancelDialog();
        cancelDialog.showCancelHideDialog(activity, str);
    }

    public void checkVersion(final int type) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        String version = DeviceInfo.INSTANCE.getVersionName(activity);
        // The request carries the installed version name, the current user id, the device model
        // and the OS release, along with fixed channel, package and version strings.
        new FindPresenter().checkVersion(activity, new TLDCVersionCheck("uio_fjjy_yyb", version, CacheData.INSTANCE.getMUserId(), "com.ckujth.yu", Build.MODEL, Build.VERSION.RELEASE, "4.0.0"), new ApiCallback() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                super.onSuccess(obj, msg, code, flag);
                // Results that are not a VersionInfo are ignored.
                if (obj instanceof VersionInfo) {
                    VersionInfo versionInfo = (VersionInfo) obj;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("code", versionInfo.getA());
                    map.put("desc", versionInfo.getC());
                    map.put("url", versionInfo.getB());
                    map.put("title", versionInfo.getD());
                    // Type 0 opens the about page with the version fields in a map; any other type
                    // shows UpdateDialog directly.
                    if (type == 0) {
                        AppUtils.startActivityWithParams(activity, ActivityAboutApp.class, map, false);
                    } else {
                        // A getA() of 2 maps to 0 and any other value maps to 1; for example A=2
                        // passes 0 and A=1 passes 1.
                        UpdateDialog.show(activity, versionInfo.getB(), versionInfo.getD(), versionInfo.getA() == 2 ? 0 : 1, versionInfo.getC());
                    }
                }
            }
        });
    }

    protected void showTipDialog(final Activity act, String tip) {
        // A null or empty tip returns before any dialog is built.
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        int layoutId = R.layout.comnearby_dialog_close_live3;
        CommonDialog.Builder builder = new CommonDialog.Builder(act);
        builder.setLayout(layoutId);
        builder.setCancelable(true);
        CommonDialog commonDialog = builder.create();
        if (commonDialog == null) {
            return;
        }
        TextView tvTitle = (TextView) commonDialog.findView(R.id.tv_title);
        if (tvTitle == null) {
            return;
        }
        //将“单个”标红
        if (tip.contains("单个")) {
            SpannableString str = new SpannableString(tip);
            // Only the first occurrence is colored. For the tip "请选择单个礼物", indexOf gives 3, so
            // characters 3 up to 5 (exclusive) turn red.
            int startIndex = tip.indexOf("单个");
            int endIndex = startIndex + 2;
            str.setSpan(new ForegroundColorSpan(Color.RED), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvTitle.setText(str);
        } else {
            tvTitle.setText(tip);
        }

        try {
            // The cancel listener is attached after show, and any exception from either call is
            // printed and swallowed.
            commonDialog.show();
            commonDialog.setOnClickListener(R.id.btn_cancel, v -> dismissDialog(commonDialog, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dismissDialog(CommonDialog commonDialog, View v) {
        try {
            // Dismiss failures are printed and swallowed, so a click on cancel cannot throw out of
            // the listener.
            commonDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找下一个未读私信消息用户
     */
    public void findNextUnreadUser(String currentId, int callerFlag) {
        List<IMConversation> imConversations = ConversationAppHelper.getCacheData();
        // When the conversation cache is empty the method returns without posting anything, so
        // callers get no event in that case.
        if (imConversations.size() == 0) {
            DebugLog.logPrint("获取下一个用户 null");
            return;
        }
        try {
            // The loop walks a copy because gotoNextUser later removes the chosen entry from the
            // cached list itself.
            List<IMConversation> copy = new ArrayList<>(imConversations);
            for (IMConversation imConversation : copy) {
                String userId = imConversation.getC2cUserID();
                if (TextUtils.equals(userId, currentId)) {
                    continue;
                }
                // Skips the current chat, conversations with no unread messages, and user ids that
                // parse to 0.
                if (imConversation.getUnreadMessageCount() <= 0 || AppUtils.parseLong(userId) == 0) {
                    continue;
                }
                // The first match is handed to the main thread and the search stops. If nothing
                // matches, a null-data event is posted instead under the same callerFlag.
                ActivityStack.mainHandler.post(() -> gotoNextUser(imConversation, callerFlag, imConversations));
                return;
            }
            ActivityStack.mainHandler.post(() -> postNoNextUser(callerFlag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoNextUser(IMConversation imConversation, int callerFlag, List<IMConversation> imConversations) {
        DebugLog.logFlow("获取下一个用户" + imConversation.getC2cNickname());
        // Posts the IM conversation object as data with code 0, then drops it from the shared
        // cache so a later call picks a different user.
        postChatPageEvent(imConversation.getConversation(), "", 0, callerFlag);
        imConversations.remove(imConversation);
    }

    private void postNoNextUser(int callerFlag) {
        DebugLog.logFlow("下一个用户 无");
        // Null data under callerFlag tells the listener there is no next unread user.
        postChatPageEvent(null, "", 0, callerFlag);
    }

    protected void showPurchaseDialog(V2TIMMessage imMessage, TLDCImPageInfo imPageInfo, String userIdText) {
        if (imPageInfo == null) {
            return;
        }
        if (imMessage == null) {
            return;
        }
        // A null page info, a null message, null parsed tips or a user id of 0 each abort
        // silently.
        TLCFTipsBean tipsBean = MessageContentParser.parseTipsBean(imMessage);
        if (tipsBean == null) {
            return;
        }
        int userId = AppUtils.parseInt(userIdText);
        if (userId == 0) {
            return;
        }
        // Tips action 20 maps to action type 1, and anything else maps to 2; for example action 20
        // gives 1 and action 7 gives 2.
        int actionType = tipsBean.action == 20 ? 1 : 2;
        // The guard result is posted through postResult, with code 2 and flag 9, only when it is
        // non-null.
        CallBackObj callback = objTip -> postResult(objTip);
        Activity activity = ActivityUtils.getTopActivity();
        if (AppUtils.isActivityInvalid(activity)) {
            return;
        }
        GuardManager guardManager = new GuardManager();
        // Gold, price, days and goods id come from the parsed tips message, and the guard config
        // comes from the page info.
        guardManager.inviteGuard(activity, userId, imPageInfo.getGuardConfig(), tipsBean.viewGold, tipsBean.viewPrice, tipsBean.viewDays, tipsBean.goodsId, actionType, imMessage, callback);
    }

    private void postResult(Object data) {
        if (data != null) {
            postChatPageEvent(data, "", 2, 9);
        }
    }

    public void handleGuardMessage(Object datas) {
        if (!(datas instanceof List)) {
            return;
        }
        // Expects exactly [V2TIMMessage, TLDCImPageInfo, String user id]. Any other size is
        // ignored, and wrong element types fail the casts.
        List<Object> list = (List<Object>) datas;
        if (list.size() != 3) {
            return;
        }
        V2TIMMessage imMessage = (V2TIMMessage) list.get(0);
        TLDCImPageInfo imPageInfo = (TLDCImPageInfo) list.get(1);
        String userIdText = (String) list.get(2);
        if (imPageInfo == null || TextUtils.isEmpty(userIdText)) {
            return;
        }
        TLDCGuardInfo guardInfo = imPageInfo.getGuardInfo();
        if (guardInfo != null) {
            // Only guard status 2 may need confirmation; any other status, or missing guard info,
            // goes straight to the purchase dialog.
            if (!TextUtils.isEmpty(userIdText) && guardInfo.getGuard() == 2) {
                GuardManager guardManager = new GuardManager();
                int userId = AppUtils.parseInt(userIdText);
                // When isGuardShownToday is true the confirmation is skipped. Otherwise the user
                // confirms against the current guard day count from getA().
                if (guardManager.isGuardShownToday(userId)) {
                    showPurchaseDialog(imMessage, imPageInfo, userIdText);
                } else {
                    String message = "您已守护她" + guardInfo.getA() + "天，确认要继续守护吗？";
                    // The confirm dialog runs on the main activity rather than the top one, and
                    // onGuardConfirm continues only on result 1.
                    ListCallback.getInstance().showConfirmDialog(ActivityStack.getMainActivity(), message, result -> onGuardConfirm(imMessage, imPageInfo, userIdText, result));
                }
            } else {
                showPurchaseDialog(imMessage, imPageInfo, userIdText);
            }
        } else {
            showPurchaseDialog(imMessage, imPageInfo, userIdText);
        }
    }

    public void markConversationRead(String targetId) {
        // Delegates to IMAgent.setRead with 0 as the second argument.
        IMAgent.setRead(targetId, 0);
    }

    public void showGuardInfo(TLDCImPageInfo imPageInfo, String userIdText) {
        Activity activity = ActivityUtils.getTopActivity();
        if (AppUtils.isActivityInvalid(activity)) {
            return;
        }
        if (imPageInfo == null || TextUtils.isEmpty(userIdText)) {
            return;
        }
        TLDCGuardInfo guardInfo = imPageInfo.getGuardInfo();
        if (guardInfo == null) {
            return;
        }
        GuardManager guardManager = new GuardManager();
        // A missing page info, an empty user id or no guard info all return before this call.
        guardManager.bindChatEntrance(activity, guardInfo, AppUtils.parseInt(userIdText), imPageInfo.getGuardConfig());
    }

    protected void checkIntimacyPicture(String userId, int callerFlag, ApiCallback callback) {
        Activity activity = ActivityUtils.getTopActivity();
        if (AppUtils.isActivityInvalid(activity)) {
            return;
        }
        GuardManager guardManager = new GuardManager();
        // refuseGuard is called with 24, and only a result code of 1 reaches the callback, through
        // notifySuccess.
        guardManager.refuseGuard(activity, AppUtils.parseInt(userId), 24, code -> notifySuccess(callback, callerFlag, code));
    }

    private static void notifySuccess(ApiCallback callback, int callerFlag, int code) {
        // Unlike notifyResult, this does not null-check callback; the callback receives "success"
        // as data and message, with code 1.
        if (code == 1) {
            callback.onSuccess("success", "success", 1, callerFlag);
        }
    }

    private static void notifyResult(ApiCallback callback, int flag, int code) {
        if (callback != null) {
            callback.onSuccess(null, null, code, flag);
        }
    }

    private void onGuardConfirm(V2TIMMessage imMessage, TLDCImPageInfo imPageInfo, String userIdText, int result) {
        // Any result other than 1 ends the purchase flow.
        if (result == 1) {
            showPurchaseDialog(imMessage, imPageInfo, userIdText);
        }
    }

    protected void gotoEditHello() {
        // The click is tracked before the activity check, so it is counted even when navigation is
        // skipped.
        EventTracker.trackClick("click_AddQuickMessageBT_InMsgPage");
        Activity activity = ActivityUtils.getTopActivity();
        if (AppUtils.isActivityInvalid(activity)) {
            return;
        }
        MFGT.INSTANCE.gotoEditHelloAt(activity);
    }

    /**
     * The room-user operations below share one rule. Only code 0 reaches callback, under
     * callerFlag, and the server message is toasted in every case. callback is used without a
     * null check.
     */
    public void muteRoomUser(TLDCRoomUserOptReq tldcRoomUserOptReq, ApiCallback callback, int callerFlag) {
        ApiRequests.muteRoomUser(tldcRoomUserOptReq, new ApiCallback() {
            @Override
            public void onFail(String s, int code, int flag) {
                super.onFail(s, code, flag);
                ToastUtils.showMessage(s);
            }

            @Override
            public void onSuccess(Object o, String s, int code, int flag) {
                super.onSuccess(o, s, code, flag);
                if (code == 0) {
                    callback.onSuccess(o, s, code, callerFlag);
                }
                ToastUtils.showMessage(s);
            }
        });
    }

    public void unmuteRoomUser(TLDCRoomUserOptReq tldcRoomUserOptReq, ApiCallback callback, int callerFlag) {
        ApiRequests.unmuteRoomUser(tldcRoomUserOptReq, new ApiCallback() {
            @Override
            public void onFail(String s, int code, int flag) {
                super.onFail(s, code, flag);
                ToastUtils.showMessage(s);
            }

            @Override
            public void onSuccess(Object o, String s, int code, int flag) {
                super.onSuccess(o, s, code, flag);
                if (code == 0) {
                    callback.onSuccess(o, s, code, callerFlag);
                }
                ToastUtils.showMessage(s);
            }
        });
    }

    public void operateTargetUser(TLDCRoomUserOptReq tldcRoomUserOptReq, ApiCallback callback, int callerFlag) {
        ApiRequests.kickRoomUser(tldcRoomUserOptReq, new ApiCallback() {
            @Override
            public void onFail(String s, int code, int flag) {
                super.onFail(s, code, flag);
                ToastUtils.showMessage(s);
            }

            @Override
            public void onSuccess(Object o, String s, int code, int flag) {
                super.onSuccess(o, s, code, flag);
                if (code == 0) {
                    // This operation hands back the target user id from the request instead of the
                    // response data.
                    long targetUserId = tldcRoomUserOptReq.getTargetUserId();
                    callback.onSuccess(targetUserId, s, code, callerFlag);
                }
                ToastUtils.showMessage(s);
            }
        });
    }

    public void forbidRoomUser(TLDCRoomUserOptReq tldcRoomUserOptReq, ApiCallback callback, int callerFlag) {
        ApiRequests.addRoomBlackList(tldcRoomUserOptReq, new ApiCallback() {
            @Override
            public void onFail(String s, int code, int flag) {
                super.onFail(s, code, flag);
                ToastUtils.showMessage(s);
            }

            @Override
            public void onSuccess(Object o, String s, int code, int flag) {
                super.onSuccess(o, s, code, flag);
                if (code == 0) {
                    callback.onSuccess(o, s, code, callerFlag);
                }
                ToastUtils.showMessage(s);
            }
        });
    }

    public void unforbidRoomUser(TLDCRoomUserOptReq tldcRoomUserOptReq, ApiCallback callback, int callerFlag) {
        ApiRequests.removeBlackList(tldcRoomUserOptReq, new ApiCallback() {
            @Override
            public void onFail(String s, int code, int flag) {
                super.onFail(s, code, flag);
                ToastUtils.showMessage(s);
            }

            @Override
            public void onSuccess(Object o, String s, int code, int flag) {
                super.onSuccess(o, s, code, flag);
                if (code == 0) {
                    callback.onSuccess(o, s, code, callerFlag);
                }
                ToastUtils.showMessage(s);
            }
        });
    }

    public void queryRoomUser(TLDCRoomUserOptReq tldcRoomUserOptReq, ApiCallback callback, int callerFlag) {
        ApiRequests.queryRoomUser(tldcRoomUserOptReq, new ApiCallback() {
            @Override
            public void onFail(String s, int code, int flag) {
                super.onFail(s, code, flag);
                ToastUtils.showMessage(s);
            }

            @Override
            public void onSuccess(Object o, String s, int code, int flag) {
                super.onSuccess(o, s, code, flag);
                if (code == 0) {
                    // The request object itself is returned, not the response.
                    callback.onSuccess(tldcRoomUserOptReq, s, code, callerFlag);
                }
                ToastUtils.showMessage(s);
            }
        });
    }

    public void reportRoomUser(TLDCRoomUserOptReq tldcRoomUserOptReq, ApiCallback callback, int callerFlag) {
        ApiRequests.reportRoomUser(tldcRoomUserOptReq, new ApiCallback() {
            @Override
            public void onFail(String s, int code, int flag) {
                super.onFail(s, code, flag);
                ToastUtils.showMessage(s);
            }

            @Override
            public void onSuccess(Object o, String s, int code, int flag) {
                super.onSuccess(o, s, code, flag);
                if (code == 0) {
                    callback.onSuccess(o, s, code, callerFlag);
                }
                ToastUtils.showMessage(s);
            }
        });
    }

    protected void loadUserMoney(int callerFlag, ApiCallback callback) {
        // There is no onFail override, so a failed load never calls callback.
        ApiRequests.getUserPackage2(null, new ApiCallback() {
            @Override
            public void onSuccess(Object obj, String str, int code, int flag) {
                super.onSuccess(obj, str, code, flag);
                // The balance getA() is written to four places here: the wallet, the preferences,
                // AppConfig2.coins and CoinCache, all from the same value.
                TLDCUserMoney tldcUserMoney = (TLDCUserMoney) obj;
                WalletManager.getInstance().setUserMoney(tldcUserMoney);
                PreferenceStore.saveBalance(tldcUserMoney.getA());
                AppConfig2.coins = tldcUserMoney.getA();
                CoinCache.INSTANCE.setCoins(tldcUserMoney.getA());
                CacheData.INSTANCE.setIschattag(tldcUserMoney.getJ());
                CacheData.INSTANCE.setWhoLookMeNum(tldcUserMoney.getC());
                // Free-video time and gold come from getP and getE.
                UserSession.INSTANCE.setFreeVideoTime(tldcUserMoney.getP());
                UserSession.INSTANCE.setFreeVideoGold(tldcUserMoney.getE());
                // callback gets "success" and code 1 only after every store has been updated.
                callback.onSuccess("success", "success", 1, callerFlag);
            }
        });
    }

    /**
     * The dialog's result is handled by onImgTagResult under callerFlag.
     */
    public void showSendPictureWarning(Activity activity, String url, final int callerFlag) {
        new DialogHelper().showSendPictureWarring(activity, url, UserSession.INSTANCE.getChat_img_tag(), i -> onImgTagResult(callerFlag, i));
    }


    private void onImgTagResult(int callerFlag, int i) {
        // A 0 posts empty-string data with code 2. Any other value is saved as the new chat image
        // tag string, and nothing is posted.
        if (i == 0) {
            postChatPageEvent("", "", 2, callerFlag);
        } else {
            UserSession.INSTANCE.setChat_img_tag(String.valueOf(i));
        }
    }

    public void shareInvite(TLDCSendInviteRequest tldcSendInviteRequest) {
        ApiRequests.sendLiveInvite2(tldcSendInviteRequest, new ApiCallback() {

            @Override
            public void onFail(String s, int code, int flag) {
                super.onFail(s, code, flag);
                AppUtil.showToast(s);
            }

            @Override
            public void onSuccess(Object o, String s, int code, int flag) {
                super.onSuccess(o, s, code, flag);
                // Code 0 toasts a fixed success text; other codes and failures toast the server
                // message.
                if (code == 0) {
                    AppUtil.showToast("分享成功");
                } else {
                    AppUtil.showToast(s);
                }
            }
        });
    }

    public void addFamilyBlack(TLDCFamilyBlackReq tldcFamilyBlackReq, ApiCallback callback, int callerFlag) {
        ApiRequests.addFamilyBlack(tldcFamilyBlackReq, new ApiCallback() {
            @Override
            public void onFail(String s, int code, int flag) {
                super.onFail(s, code, flag);
                AppUtil.showToast(s);
            }

            @Override
            public void onSuccess(Object o, String s, int code, int flag) {
                super.onSuccess(o, s, code, flag);
                // Only code 0 reaches callback, with the response data, and the server message is
                // toasted either way.
                if (code == 0) {
                    callback.onSuccess(o, s, code, callerFlag);
                }
                ToastUtils.showMessage(s);
            }
        });
    }

    public void removeFamilyBlack(TLDCFamilyBlackReq tldcFamilyBlackReq, ApiCallback callback, int callerFlag) {
        ApiRequests.removeFamilyBlack(tldcFamilyBlackReq, new ApiCallback() {

            @Override
            public void onFail(String s, int code, int flag) {
                super.onFail(s, code, flag);
                AppUtil.showToast(s);
            }

            @Override
            public void onSuccess(Object o, String s, int code, int flag) {
                super.onSuccess(o, s, code, flag);
                // On code 0 a fixed success toast is shown and the request object, not the
                // response, goes to callback. Other codes only toast the server message.
                if (code == 0) {
                    AppUtil.showToast("操作成功");
                    callback.onSuccess(tldcFamilyBlackReq, s, code, callerFlag);
                } else {
                    AppUtil.showToast(s);
                }
            }
        });
    }
}
