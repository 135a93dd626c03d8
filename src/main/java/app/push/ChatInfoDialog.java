/*
 * Builds and shows the chat page's "more actions" dialog for one conversation partner, and wires
 * each row to a handler that dismisses the dialog and then navigates, posts an event, or calls an
 * ApiRequests endpoint. showChatInfo creates the CommonDialog, runs the bind methods against it,
 * and shows it. The handlers share one TLDCImPageInfo instance, and network callbacks change its
 * flags (getQ, getT1, getI1) so that later binds show the new state. Blacklist and remark act on
 * the user parsed from AppConfig2.pendingMessage, while profile, pin, like and hide use the uid
 * argument.
 */
package app.push;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ckujth.yu.R;
import com.tencent.imsdk.conversation.ConversationAppHelper;
import com.jaltavel.baselibrary.bean.TLDCCancelFollow;
import com.jaltavel.baselibrary.bean.TLDCFollow;
import com.jaltavel.baselibrary.bean.TLDCHideRequest;
import com.jaltavel.baselibrary.bean.TLDCImPageInfo;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.chat.ImUtils2;
import app.media.AppConfig2;
import app.media.AppConfig3;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ToastUtils;
import app.ui.DialogManager;

import dialog.CommonDialog;

import app.event.EventDispatcher;

import event.ChatRefreshEvent;
import event.TopChatEvent;

import java.util.ArrayList;
import java.util.List;

import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DialogHelper;
import zyxd.ycm.live.utils.LiveRoomListener;
import zyxd.ycm.live.utils.MFGT;

public class ChatInfoDialog {

    /** 展示聊天页更多操作 */
    public static void showChatInfo(Activity activity, TLDCImPageInfo info, long uid) {
        // Nothing is shown when either is null; uid is not checked here because each bind method
        // applies its own range test.
        if (activity == null || info == null) return;
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.comnearby_dialog_report)
                .setCancelable(true).setFullWidth().setDimBehind(true).setCanceledOnTouchOutside(true).build();
        // All listeners are attached before show(), so every row has its handler by the time it is
        // visible.
        bindCancelButton(dialog);
        bindRemarkButton(activity, dialog, info);
        bindReportButton(activity, dialog, info);
        bindBlacklistButton(activity, dialog, info);
        bindPersonalButton(activity, dialog, uid);
        bindPinButton(activity, dialog, uid);
        bindLikeButton(activity, dialog, info, uid);
        bindHideButton(activity, dialog, info, uid);
        // These four rows are made visible whatever uid is, so for uid 0 the pin row shows without
        // a click listener (bindPinButton needs uid > 0), and for a negative uid personal, like
        // and hide are also left unbound.
        dialog.getView(R.id.topLayout).setVisibility(View.VISIBLE);
        dialog.getView(R.id.btn_personal).setVisibility(View.VISIBLE);
        dialog.getView(R.id.btn_like).setVisibility(View.VISIBLE);
        dialog.getView(R.id.btn_hide).setVisibility(View.VISIBLE);
        dialog.show();
    }

    /** ========== 按钮绑定 ========== */
    private static void bindCancelButton(CommonDialog dialog) {
        // Dismissal goes through dismissDialog, which catches and prints any exception from
        // DialogManager.
        dialog.findViewById(R.id.btn_cancel)
                .setOnClickListener(v -> dismissDialog(dialog, v));
    }

    private static void bindBlacklistButton(Activity activity, CommonDialog dialog, TLDCImPageInfo info) {
        // The label follows getQ() at bind time; the flag only changes after a successful
        // blacklist request.
        String blackText = info.getQ() ? "取消黑名单" : "加入黑名单";
        ((TextView) dialog.getView(R.id.tv_black_status)).setText(blackText);
        dialog.getView(R.id.btn_blacklist)
                .setOnClickListener(v -> onBlacklistClick(info, activity, dialog, v));
    }

    private static void bindHideButton(Activity activity, CommonDialog dialog, TLDCImPageInfo info, long hideUserID) {
        // uid 0 passes this check and only negative ids are rejected; a rejected call leaves the
        // row's text and listener unchanged.
        if(activity == null || dialog == null || info == null || hideUserID < 0) {
            DebugLog.logFlow("详情页--设置隐身参数有null");
            return;
        }
        // AppConfig2.lastErrorCode is read as a temporary hide state; onHideClick sets it to -1
        // when it sends a hide request, so that on the next bind getT1() alone decides the label.
        int tempHide = AppConfig2.lastErrorCode;
        DebugLog.logFlow("详情页--设置隐身参数= " + info.getT1() + "--设置隐身的用户ID= " + hideUserID + "_临时隐身状态= " + tempHide);
        RelativeLayout btnHide = dialog.getView(R.id.btn_hide);
        TextView txtHide = dialog.getView(R.id.txt_hide);
        // Example: with getT1()==1 and lastErrorCode==0 the hide option still shows, while with
        // getT1()==1 and -1 the unhide option shows. A getT1() other than 0 or 1 with a nonzero
        // lastErrorCode matches neither branch and attaches no new listener.
        if (info.getT1() == 0 || tempHide == 0) {
            txtHide.setText(R.string.chat_hide_ta);
            // The trailing icon is set here and cleared in the unhide branch, so a rebind after a
            // state change also updates the icon.
            txtHide.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getDrawable(R.mipmap.comnearby_lib_vip_small_icon), null);
            btnHide.setOnClickListener(v -> onHideClick(info, activity, dialog, hideUserID, v));
        }else if(info.getT1() == 1){
            txtHide.setText(R.string.chat_unhide_ta);
            txtHide.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            btnHide.setOnClickListener(v -> onUnhideClick(activity, dialog, info, hideUserID, v));
        }
    }

    /**
     * Package-private so that LikeCallback and UnlikeCallback can rebind this row after their
     * requests succeed.
     */
    static void bindLikeButton(Activity activity, CommonDialog dialog, TLDCImPageInfo info, long likeUserID) {
        if(activity == null || dialog == null || info == null || likeUserID < 0) {
            DebugLog.logFlow("详情页--喜欢参数有null");
            return;
        }
        DebugLog.logFlow("详情页--喜欢参数= " + info.getI1() + "--喜欢的用户ID= " + likeUserID);
        RelativeLayout btnLike = dialog.getView(R.id.btn_like);
        TextView txtLike = dialog.getView(R.id.txt_like);
        // Any nonzero getI1() counts as liked, and the row then offers unfollow.
        if (info.getI1() == 0) {
            txtLike.setText(R.string.chat_like_ta);
            btnLike.setOnClickListener(v -> followUser(likeUserID, activity, info, dialog, v));
        }else{
            txtLike.setText(R.string.chat_unlike_ta);
            btnLike.setOnClickListener(v -> unfollowUser(likeUserID, activity, info, dialog, v));
        }
    }

    private static void bindRemarkButton(Activity activity, CommonDialog dialog, TLDCImPageInfo info) {
        dialog.getView(R.id.btn_remark)
                .setOnClickListener(v -> onRemarkClick(dialog, activity, info, v));
    }

    private static void bindReportButton(Activity activity, CommonDialog dialog, TLDCImPageInfo info) {
        dialog.getView(R.id.btn_report)
                .setOnClickListener(v -> onReportClick(dialog, info, activity, v));
    }

    private static void bindPinButton(Activity activity, CommonDialog dialog, long uid) {
        if (activity == null) return;
        if (uid > 0) {
            // The pinned state comes from ConversationAppHelper, not from info, and is read once
            // at bind time; onPinClick only posts an event, so the label does not change while the
            // dialog is open.
            boolean topChat = ConversationAppHelper.checkPinnedStatus(uid);
            ((TextView) dialog.getView(R.id.pinnedTv)).setText(topChat ? "取消置顶" : "置顶消息");
            dialog.setOnClickListener(R.id.topLayout, v -> onPinClick(uid, dialog, v));
        }
    }

    private static void bindPersonalButton(Activity activity, CommonDialog dialog, long uid) {
        if (activity == null) return;
        // Unlike the pin row, uid 0 is accepted here.
        if (uid >= 0) {
            dialog.setOnClickListener(R.id.btn_personal, v -> openUserProfile(uid, activity, dialog, v));
        }
    }

    /** ========== 事件处理 ========== */
    private static void dismissDialog(CommonDialog dialog, View v) {
        // Any exception from DialogManager is printed and swallowed, so a tap on cancel cannot
        // throw.
        try {
            DialogManager.getInstance().dismissDialog(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onBlacklistClick(TLDCImPageInfo info, Activity activity, CommonDialog dialog, View v) {
        // Removing from the blacklist starts at once, while adding first asks for confirmation in
        // a second dialog.
        if (info.getQ()) {
            toggleBlacklist(activity, dialog, info);
        } else {
            confirmBlacklist(activity, dialog, info);
        }
        // This dialog closes at once, before the request or the confirmation finishes;
        // toggleBlacklist reports the result by toast.
        DialogManager.getInstance().dismissDialog(dialog);
    }

    private static void onHideClick(TLDCImPageInfo info, Activity activity, CommonDialog dialog, long hideUserID, View v) {
        // Either SVIP or VIP allows hiding; anyone else gets the VIP offer dialog, whose callback
        // only dismisses this dialog.
        if (info.isSvipA() || info.getVipA()) {
            requestHide(activity, dialog, info, hideUserID, 1);
            // This is set when the request is sent, not on success, so that bindHideButton then
            // relies on getT1() alone.
            AppConfig2.lastErrorCode = -1;
        } else {
            DebugLog.logInfo("设置隐身--弹出开通VIP弹框--是否svip--" + info.isSvipA() + "--是否vip= " + info.getVipA());
            new VipCenterManager().showOpenHideDialog(activity, which -> onCancelDialog(dialog, which));
        }
    }

    private static void onUnhideClick(Activity activity, CommonDialog dialog, TLDCImPageInfo info, long hideUserID, View v){
        // requestHide treats type 2 as unhide and resets getT1() to 0 on success.
        requestHide(activity, dialog, info, hideUserID, 2);
    }
    
    private static void onRemarkClick(CommonDialog dialog, Activity activity, TLDCImPageInfo info, View v) {
        // The dialog is dismissed before the asynchronous remark lookup starts.
        DialogManager.getInstance().dismissDialog(dialog);
        long targetUID = AppUtils.parseUserId(AppConfig2.pendingMessage);
        AppUtil.trackEvent(activity, "click_RemarkNickname_InMsgPage");

        // The remark page opens from the fetch callback, not directly from this click.
        ImUtils2.fetchFriendRemark(targetUID, info.getTName(), remark -> openRemarkPage(activity, info, remark));
    }

    private static void onReportClick(CommonDialog dialog, TLDCImPageInfo info, Activity activity, View v) {
        DialogManager.getInstance().dismissDialog(dialog);
        // TextUtils.isEmpty covers both null and "", so a missing report URL shows a toast instead
        // of opening a page.
        if (TextUtils.isEmpty(info.getReportH5())) {
            ToastUtils.showMessage("举报异常，退出页面重新进入试试");
        } else {
            MFGT.INSTANCE.gotoReportWebView(activity, info.getReportH5(), "举报", 1);
        }
    }

    private static void onPinClick(long uid, CommonDialog dialog, View v) {
        // Only posts TopChatEvent with the uid; the pin state itself is not changed here.
        EventDispatcher.getDefault().post(new TopChatEvent(uid));
        DialogManager.getInstance().dismissDialog(dialog);
    }

    /**
     * which is ignored, so any choice in the VIP dialog closes this dialog.
     */
    private static void onCancelDialog(CommonDialog dialog, int which){
        DialogManager.getInstance().dismissDialog(dialog);
    }

    /** ========== 操作逻辑 ========== */

    private static void confirmBlacklist(Activity activity, CommonDialog dialog, TLDCImPageInfo info){
        // toggleBlacklist runs from the listener's exitLiveRoom callback; openLiveRed is empty, so
        // the other path does nothing here.
        new DialogHelper().showCloseDialog(activity, "拉黑后ta将无法给你发消息 确认把ta拉黑吗？",
                "取消","确定",new LiveRoomListener() {
            @Override
            public void exitLiveRoom() {
                toggleBlacklist(activity, dialog, info);
            }

            @Override
            public void openLiveRed() {

            }
        });
    }

    private static void toggleBlacklist(Activity activity, CommonDialog dialog, TLDCImPageInfo info) {
        // The target is parsed from AppConfig2.pendingMessage, not taken from the uid passed to
        // showChatInfo. The same endpoint is used to add and to remove, and getQ() decides which
        // one happened only after success.
        ApiRequests.addToBlacklist(activity, AppUtils.getCurrentUserId(),
                AppUtils.parseUserId(AppConfig2.pendingMessage), null, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data, String msg, int code, int requestId) {
                        super.onSuccess(data, msg, code, requestId);
                        // Flipping the flag here makes a later bind with the same info show the
                        // opposite label.
                        if (info.getQ()) {
                            info.setQ(false);
                            ToastUtils.showMessage("已取消黑名单");
                            AppUtil.trackEvent(activity, "click_RemoveBlacklist_InMsgPage");
                        } else {
                            info.setQ(true);
                            ToastUtils.showMessage("已成功加入黑名单");
                            AppUtil.trackEvent(activity, "click_AddToBlacklist_InMsgPage");
                        }
                // cacheVersion flips between 0 and 1 on each success, and any value other than 1
                // becomes 1.
                if (AppConfig2.cacheVersion == 1){
                    AppConfig2.cacheVersion = 0;
                }else{
                    AppConfig2.cacheVersion = 1;
                }
            }

            @Override
            public void onFail(String msg, int code, int requestId) {
                // Only the base callback runs on failure, so getQ() and cacheVersion stay
                // unchanged.
                super.onFail(msg, code, requestId);

            }
        });
    }

    private static void openUserProfile(long uid, Activity activity, CommonDialog dialog, View view) {
        DebugLog.logFlow("详情页--跳转个人主页id= " + uid);
        // Navigation starts before the dialog is dismissed.
        MFGT.INSTANCE.gotoUserInfoActivity(activity, uid);
        DialogManager.getInstance().dismissDialog(dialog);
    }

    private static void openRemarkPage(Activity activity, TLDCImPageInfo info, String remark) {
        // A null remark becomes "", so the remark page always gets a non-null current remark.
        String bName = TextUtils.isEmpty(remark) ? "" : remark;
        // The raw AppConfig2.pendingMessage string is passed here, not the parsed id that the
        // other handlers use.
        MFGT.INSTANCE.gotoRemarkActivity(activity, AppConfig2.pendingMessage, info.getTName(), bName, "0");
    }

    private static void requestHide(Activity activity, CommonDialog dialog, TLDCImPageInfo info, long hideUserID, int type){
        // The request pairs the current user's id from AppConfig3 with the target id and the type
        // (1 hide, 2 unhide, as the click handlers send them). No failure handler is overridden,
        // so on error info and the dialog stay unchanged.
        ApiRequests.updateStealthMode(new TLDCHideRequest(AppConfig3.INSTANCE.getMUserId2(), hideUserID, type), new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int requestId) {
                // Any type other than 2 marks the user as hidden.
                if (type == 2){
                    info.setT1(0);
                }else{
                    info.setT1(1);
                }
                // The row is rebound from the new getT1() before a ChatRefreshEvent is posted and
                // the dialog is dismissed.
                bindHideButton(activity, dialog, info, hideUserID);
                EventDispatcher.getDefault().post(new ChatRefreshEvent());
                DialogManager.getInstance().dismissDialog(dialog);
            }
        });
    }

    private static void followUser(long uid, Activity activity, TLDCImPageInfo info, CommonDialog dialog, View view) {
        // The follow request takes a list of ids, so the single target goes into a one-element
        // list; the third argument is passed as an empty string.
        List<Long> list = new ArrayList<>();
        list.add(uid);
        TLDCFollow like = new TLDCFollow(AppConfig3.INSTANCE.getMUserId2(), list,"");
        // LikeCallback handles success by setting getI1() to 1 and rebinding this row.
        ApiRequests.followUser(activity, like, 0, new LikeCallback(info, activity, dialog, uid));
    }

    private static void unfollowUser(long uid, Activity activity, TLDCImPageInfo info, CommonDialog dialog, View view) {
        TLDCCancelFollow cancel = new TLDCCancelFollow(AppConfig3.INSTANCE.getMUserId2(), uid);
        // UnlikeCallback handles success by setting getI1() back to 0 and rebinding this row.
        ApiRequests.cancelFollow2(activity, cancel, 0, new UnlikeCallback(info, activity, dialog, uid));
    }
}
