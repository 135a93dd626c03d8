/*
 * Tracks one audio or video call at a time in static state and reacts to Tencent IM signaling
 * events. initSignaling registers one V2TIMSignalingListener and a callback that receives
 * invitation ids. A new invitation first fetches server time, then goes through onNewInvitation,
 * which may delay, drop or end it, before handleIncomingCall opens the answer screen and hands the
 * call to the App.controller call delegate. The cancel, timeout, reject, hangup and remote-leave
 * paths clear invitedId and call finishCall, which releases the peer id, flags and cached call
 * info. For an outgoing call, setOutgoingCall must run before onOutgoingInvite.
 */
package app.call2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.jaltavel.baselibrary.utils.Utils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest;
import com.jaltavel.baselibrary.bean.TLDCServerTimeRes;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.eventbus.TLCFEventCalling;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.ui.CallRingManager;
import app.ui.MediaVoiceManager;
import app.ui.ObjectCallbackHolder;

import app.push.PushNotifier;

import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.ToastUtils;

import app.event.CallInviteEvent;

import app.event.EventDispatcher;

import java.util.List;

import zyxd.ycm.live.App;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.AnswerActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;

/**
 * 通话信令
 */
public class CallManager {

    private static String logTag = "视频通话流程_IM初始化流程_";

    //当前通话邀请的id
    public static String invitedId;
    //通话类型
    private static int callType;
    //是否是发起呼叫的
    private static boolean isOutgoing;
    //对方用户Id
    private static String pendingUserId;
    private static boolean delayedInvite;//是否延迟处理来电
    /**
     * Set when a cancel or hangup hits the current invitation. A delayed invitation that finds it
     * set is dropped and clears it, and recording a new invitation in onNewInvitation clears it
     * too.
     */
    private static boolean skipNextInvite;
    /**
     * Millisecond time of the first initSignaling since launch or logout. Invitations within 3000
     * ms of it are handled after a delay, and cancels within that window show the callee no toast.
     * clearOnLogout sets it back to 0 so the next init records it again.
     */
    private static long callStartTime;

    //是否已接听
    private static boolean accepted = false;

    //服务器时间与邀请时间相差是否超过30秒
    public static boolean timeSkewed;
    //收到的邀请是否已被取消
    private static boolean invitationCancelled;
    //最近一次被取消的邀请id
    public static String lastInviterId;

    /**
     * Expects callInfo as "id_type". Input without "_" throws at parts[1]. Acts only when a peer is
     * pending and no invitation id is recorded yet.
     */
    private static final CallBackObj callInfoCallback = new CallBackObj() {
        // Runs initSignaling first so the listener and the cached-call check are in place, then
        // records the invitation id and call type. Example: "abc_1" sets invitedId to "abc" and
        // callType to 1.
        @Override
        public void onBack(Object callInfo) {
            DebugLog.logFlow(logTag + "来电信息");
            initSignaling();
            // An empty peer id means no call has been set up, and a non-empty invitedId means one
            // is already recorded; either way the stored id is not overwritten.
            if (TextUtils.isEmpty(pendingUserId) || !TextUtils.isEmpty(invitedId)) {
                return;
            }
            String info = callInfo.toString();
            String[] parts = info.split("_");
            invitedId = parts[0];
            callType = AppUtil.toInt(parts[1]);
            DebugLog.logFlow("通话心跳:类型c:" +callType);
            DebugLog.logFlow(logTag + "startCall,mInvitedId:" + invitedId);
        }
    };

    /**
     * The single listener instance. It is null until the first initSignaling and again after
     * clearOnLogout, which is how initSignaling tells a first registration from a repeat.
     */
    private static V2TIMSignalingListener signalingListener;
    /**
     * Counts cancel events for invitations other than the current one; the count is only written
     * to the log.
     */
    private static int busyCount = 0;


    /**
     * Restarts the ring state, then opens the answer screen for an incoming call. The extras carry
     * the inviter id, the bean's call type, the launch time and the opposite gender of the local
     * user. The intent is built on the application context, so FLAG_ACTIVITY_NEW_TASK lets it
     * start from outside an activity. A launch failure is only printed.
     */
    private static void startAnswerActivity(CallBean callBean, String inviter) {
        CallRingManager.getInstance().resetRinging();
        MediaVoiceManager.getInstance().triggerRing();
        DebugLog.logFlow(logTag + "启动AnswerActivity callAgent3:" + inviter);
        DebugLog.logFlow(logTag + "RECEIVER_MSG_启动AnswerActivity callAgent3:" + inviter);
        Intent intent = new Intent(Utils.getApp(), AnswerActivity.class);
        intent.putExtra("user_id", inviter);
        intent.putExtra("video_type", callBean.getCallType());
        intent.putExtra("enter_time", System.currentTimeMillis());
        intent.putExtra("gender", getTargetGender());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            DebugLog.logError(logTag + "调起电话接听");
            ActivityUtils.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化IM
     */
    public static void initSignaling() {
        // 记录首次初始化的时间
        if (callStartTime == 0) {
            callStartTime = System.currentTimeMillis();
        }
        // Hands callInfoCallback to ObjectCallbackHolder on every call, not only the first.
        ObjectCallbackHolder.setCallback(callInfoCallback);

        // Cached call info has the form "userId_type". With exactly two parts, the peer and type
        // are restored and the answer screen opens at once; for example, "1001_2" sets
        // pendingUserId to "1001" and callType to 2. Empty values and other shapes are ignored.
        String receiverId = CacheData.INSTANCE.getCallInfo();
        DebugLog.logFlow(logTag + "入口，receiverId：" + receiverId);
        if (!TextUtils.isEmpty(receiverId)) {
            String[] callInfo = receiverId.split("_");
            if (callInfo.length == 2) {
                pendingUserId = callInfo[0];
                callType = AppUtils.parseInt(callInfo[1]);
                //有信息直接去拉起APP
                restartAnswerActivity(pendingUserId, callType);
            }
        }

        // On a repeat call the existing listener is removed and added again rather than replaced,
        // so the same object stays in use.
        if (signalingListener != null) {
            DebugLog.logFlow(logTag + "已经初始化");
            V2TIMManager.getSignalingManager().removeSignalingListener(signalingListener);
            V2TIMManager.getSignalingManager().addSignalingListener(signalingListener);
        } else {
            DebugLog.logFlow(logTag + "初始化");
            //注册信令监听
            V2TIMManager.getSignalingManager().removeSignalingListener(signalingListener);
            // The cancel and timeout callbacks act only when their id matches invitedId, and the
            // reject callback also acts when none is recorded. Non-matching events are only logged
            // as belonging to a call in progress.
            signalingListener = new V2TIMSignalingListener() {

                @Override
                public void onInvitationCancelled(String inviterID, String inviteID, String data) {
                    // 对方取消了通话
                    super.onInvitationCancelled(inviterID, inviteID, data);

                    // These are recorded for every cancel, matching or not, and a new invitation
                    // clears both first. A cancel that arrives while that invitation's server-time
                    // request is pending sets them again.
                    invitationCancelled = true;
                    lastInviterId = inviterID;

                    // Compares the stored invitation id with the inviter's user id from the event.
                    if (TextUtils.equals(invitedId, inviterID)) {
                        skipNextInvite = true;
                        DebugLog.logFlow(logTag + "onInvitationCancelled，2");
                        MediaVoiceManager.getInstance().stopRing();
                        if (AppConfig2.isSharing) {
                            if (isOutgoing) {
                                ToastUtils.showMessage("已取消");
                            } else {
                                // The callee sees the toast only when more than 3000 ms have
                                // passed since the first initSignaling. For example, a cancel
                                // 2,000 ms after init shows nothing.
                                if ((System.currentTimeMillis() - callStartTime) > 3000) {
                                    ToastUtils.showMessage("对方已取消");
                                }
                            }
                        }
                        // The cache and invitedId are cleared before finishCall, so a later
                        // invitation can pass the empty-invitedId checks. The delegate is told
                        // last, after local state is reset.
                        CacheData.INSTANCE.setCallInfo("");
                        invitedId = "";
                        finishCall();

                        DebugLog.logError(">>>>>>>>>>>>异常挂断TEST onInvitationCancelled");
                        App.controller.getCallDelegate().handleInvitationCancelled(inviterID, inviteID, data);
                    } else {
                        // 通话中
                        DebugLog.logFlow(logTag + "onInvitationCancelled，通话中:" + inviteID + "_" + busyCount++);
                    }
                }

                @Override
                public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
                    // 被邀请者超时未响应
                    super.onInvitationTimeout(inviteID, inviteeList);

                    // Unlike the cancel case, this compares invitedId with the invitation id.
                    if (TextUtils.equals(invitedId, inviteID)) {
                        if (AppConfig2.isSharing) {
                            if (isOutgoing) {
                                ToastUtils.showMessage("对方未接听");
                            } else {
                                ToastUtils.showMessage("通话超时");
                            }
                        }
                        DebugLog.logFlow(logTag + "onInvitationTimeout，2");
                        CacheData.INSTANCE.setCallInfo("");
                        invitedId = "";
                        finishCall();
                        DebugLog.logError(">>>>>>>>>>>>异常挂断TEST onInvitationTimeout");
                        App.controller.getCallDelegate().handleInvitationTimeout(inviteID, inviteeList);
                    } else {
                        // 通话中
                        DebugLog.logFlow(logTag + "onInvitationTimeout，通话中");
                    }
                }

                @Override
                public void onInviteeAccepted(String inviteID, String inviter, String data) {
                    // 被邀请人接受了邀请
                    super.onInviteeAccepted(inviteID, inviter, data);
                    DebugLog.logFlow(logTag + "onInviteeAccepted，inviteID：" + inviteID + "_inviter:" + inviter);
                    // Accepts are not matched against invitedId. Any accept clears the cached call
                    // info, resets ringing, posts a CallInviteEvent with the inviter and 0, and
                    // stops the ringtone.
                    accepted = true;
                    CacheData.INSTANCE.setCallInfo("");
                    DebugLog.logFlow(logTag + "onInviteeAccepted，inviteID hasInvite：" + inviteID + "_inviter:" + inviter);
                    CallRingManager.getInstance().resetRinging();
                    App.controller.getCallDelegate().handleInviteeAccepted(inviteID, inviter, data);
                    EventDispatcher.getDefault().post(new CallInviteEvent(inviter, 0));
                    // 顺便关闭铃声
                    MediaVoiceManager.getInstance().stopRing();
                }

                @Override
                public void onInviteeRejected(String inviteID, String inviterID, String data) {
                    // 被邀请人拒绝了邀请
                    super.onInviteeRejected(inviteID, inviterID, data);

                    // Also taken when no invitation is recorded, so a reject that arrives before
                    // the outgoing invite id is stored still ends the call.
                    if (TextUtils.isEmpty(invitedId) || TextUtils.equals(invitedId, inviteID)) {
                        DebugLog.logFlow(logTag + "onInviteeRejected，2_" + AppConfig2.isSharing);
                        if (AppConfig2.isSharing) {
                            if (isOutgoing) {
                                ToastUtils.showMessage("对方正忙，请稍后再试");
                                // 停掉铃声
                                MediaVoiceManager.getInstance().stopRing();
                            } else {
                                // The callee's toast is skipped while a video date is in progress;
                                // the ring stops either way.
                                if (!BusinessHelper.inVideoDating()) {
                                    ToastUtils.showMessage("已拒绝");
                                }
                                MediaVoiceManager.getInstance().stopRing();
                            }
                        }

                        CacheData.INSTANCE.setCallInfo("");
                        invitedId = "";
                        finishCall();
                        DebugLog.logError(">>>>>>>>>>>>异常挂断TEST onInviteeRejected");
                        App.controller.getCallDelegate().handleInviteeRejected(inviteID, inviterID, data);

                    } else {
                        // 通话中
                        DebugLog.logFlow(logTag + "onInviteeRejected，通话中");
                    }
                }

                // 收到新的来电邀请
                @Override
                public void onReceiveNewInvitation(String inviteID, String inviter, String groupID,
                                                   List<String> inviteeList, String data) {
                    super.onReceiveNewInvitation(inviteID, inviter, groupID, inviteeList, data);
                    // In a call, the other user's signals (a switch to voice) go to the call itself.
                    if (AppConfig2.isAdmin && TextUtils.equals(inviter, pendingUserId)) {
                        App.controller.getCallDelegate().startCall(inviteID, inviter, groupID, inviteeList, data);
                        return;
                    }

                    invitationCancelled = false;
                    lastInviterId = "";

                    DebugLog.logFlow(logTag + "onReceiveNewInvitation，inviteID：" + data);
                    // Server time is fetched before anything else so onNewInvitation can compare
                    // it with the caller's start time. If the request fails, the invitation is not
                    // processed at all.
                    ApiRequests.requestServerTime2(null, 0, new ApiCallback() {
                        @Override
                        public void onSuccess(Object result, String msg, int code, int flag) {
                            super.onSuccess(result, msg, code, flag);
                            DebugLog.logFlow("通话信令电话邀请3");
                            // 没有通话、未在接听流程且不忙时才处理
                            if (TextUtils.isEmpty(invitedId) && !AppConfig2.isSubscribed && !AppConfig2.isAdmin) {
                                // The bean is built from the data text and the inviter. A null
                                // bean skips the video-date branch and stops at the start of
                                // onNewInvitation.
                                CallBean callBean = CallInviteParser.parse(data, inviter);
                                // During a video date, every call type except 4 is turned away. A
                                // missed-call system message is sent for this user and the
                                // inviter, and the delegate handles the invitation instead of the
                                // phone ringing.
                                if (BusinessHelper.inVideoDating() && (callBean != null && callBean.getCallType() != 4)) {
                                    ApiRequests.sendMissedCallSysMsg2(new TLDCLongLongRequest(CacheData.INSTANCE.getMUserId(), AppUtil.toLong(inviter)));
                                    App.AppCallController controller = App.controller;
                                    controller.getCallDelegate().handleNewInvitation(inviter, inviteID);
                                    controller.getCallDelegate().showIncomingCall();
                                    return;
                                }

                                // A null result still goes ahead, with time 0, which turns off the
                                // skew check.
                                if (result != null) {
                                    TLDCServerTimeRes response = (TLDCServerTimeRes) result;
                                    onNewInvitation(inviteID, inviter, groupID, inviteeList, callBean, data, response.getA());
                                } else {
                                    onNewInvitation(inviteID, inviter, groupID, inviteeList, callBean, data, 0L);
                                }
                            }
                        }

                        @Override
                        public void onFail(String msg, int code, int flag) {
                            super.onFail(msg, code, flag);
                        }
                    });
                }
            };
            V2TIMManager.getSignalingManager().addSignalingListener(signalingListener);
        }

    }

    /**
     * 处理延迟的来电邀请
     */
    private static void handleDelayedInvitation(CallBean callBean, String invitedId, String inviter, String groupID, List inviteeList, String data) {
        // A cancel or hangup during the 1000 ms delay sets skipNextInvite. The flag is consumed
        // here so it cannot affect a later invitation.
        if (skipNextInvite) {
            skipNextInvite = false;
            return;
        }
        handleIncomingCall(callBean, invitedId, inviter, groupID, inviteeList, data);
    }

    /**
     * 来电信息
     */
    private static void onNewInvitation(String inviteID, String inviter, String groupID,
                                        List<String> inviteeList, CallBean callBean, String data,
                                        long localTimeSec) {
        DebugLog.logFlow(logTag + callBean);
        if (callBean == null) {
            DebugLog.logFlow(logTag + "onReceiveNewInvitation，callBean == null");
            return;
        }
        DebugLog.logFlow("onReceiveNewInvitation，inviteID,serverTime：" + localTimeSec + "_" + callBean.getStartCallTime());
        // Reset for every invitation with a bean. It becomes true only when both times are nonzero
        // and their difference, divided by 1000, is 30 or more. Example: 100,000 and 55,000 give
        // 45, so the flag is set; a difference of 29,999 gives 29 and leaves it false.
        timeSkewed = false;
        if (localTimeSec != 0 && callBean.getStartCallTime() != 0) {
            long timeDiffSec = Math.abs((localTimeSec - callBean.getStartCallTime()) / 1000);//两次相差多少秒
            DebugLog.logFlow("onReceiveNewInvitation，inviteID,通话时间差：" + timeDiffSec);
            if (timeDiffSec >= 30) {
                timeSkewed = true;
            }
        }
        // getCmd() must be non-null here. A "hangup" action or any positive expire time ends
        // the call instead of ringing.
        if (callBean.getCmd().equals("hangup") || callBean.getCallEnd() > 0) {
            // Sets skipNextInvite so a delayed invitation still queued is dropped, and clears
            // invitedId before finishCall.
            invitedId = "";
            skipNextInvite = true;
            ToastUtils.showMessage("通话结束");
            DebugLog.logFlow(logTag + "onReceiveNewInvitation，手动挂断电话");

            DebugLog.logError(">>>>>>>>>>>>异常挂断TEST hangup");
            finishCall();
        } else {
            // 已在通话页面则忽略
            if (!TextUtils.isEmpty(pendingUserId)) {
                Activity topActivity = ActivityStack.getMainActivity();
                if (topActivity != null) {
                    String className = topActivity.getLocalClassName();
                    if (!TextUtils.isEmpty(className)) {
                        if (className.contains("AnswerActivity") || className.contains("ActivityCall")) {
                            DebugLog.logFlow(logTag + "onReceiveNewInvitation，正在通话中");
                            return;
                        }
                    }
                }
            }
            if (invitationCancelled && inviteID.equals(lastInviterId)) {
                // 邀请已被取消，无需处理
                return;
            }

            // Only the "videoCall" command rings, and only when no invitation is recorded. Other
            // commands, and invitations during a call, fall through with no effect.
            if (TextUtils.equals("videoCall", callBean.getCmd())) {
                DebugLog.logFlow(logTag + "onReceiveNewInvitation，videoCall:" + callBean);
                DebugLog.logFlow(logTag + "onReceiveNewInvitation，Receiver");
                if (TextUtils.isEmpty(invitedId)) {
                    DebugLog.logFlow(logTag + "onReceiveNewInvitation，mInvitedId");
                    pendingUserId = inviter;
                    invitedId = inviteID;
                    // A skip left by an earlier call's cancel or hangup is not for this call.
                    skipNextInvite = false;
                    callType = callBean.getCallType();
                    DebugLog.logFlow(logTag + "通话心跳:类型b：" +callType);

                    // 延迟处理逻辑
                    long now = System.currentTimeMillis();
                    // Within 3000 ms of the first initSignaling, the call is handled 1000 ms later
                    // on the main handler. Example: init at 10,000 ms and an invitation at 12,500
                    // ms give 2,500, so it waits; at 13,500 ms it is dropped if skipNextInvite was
                    // set meanwhile. invitedId is stored before the wait, so other invitations are
                    // already refused.
                    if (now - callStartTime <= 3000) {
                        delayedInvite = true;
                        ActivityStack.mainHandler.postDelayed(() -> {
                            // 延迟1秒后处理来电
                            handleDelayedInvitation(callBean, inviteID, inviter, groupID, inviteeList, data);
                        }, 1000);
                        return;
                    }

                    // 直接处理来电
                    handleIncomingCall(callBean, inviteID, inviter, groupID, inviteeList, data);
                }
            }
        }
    }


    /**
     * 重启AnswerActivity 拉起APP
     */
    private static void restartAnswerActivity(String inviter, int callType) {
        // Same launch as startAnswerActivity, but for a call restored from cached info with the
        // type passed in. It also marks the call subscribed and not accepted before starting the
        // screen, which makes the server-time callback refuse new invitations.
        CallRingManager.getInstance().resetRinging();
        MediaVoiceManager.getInstance().triggerRing();

        DebugLog.logFlow(logTag + "启动AnswerActivity callAgent2");
        Intent intent = new Intent(Utils.getApp(), AnswerActivity.class);
        intent.putExtra("user_id", inviter);
        intent.putExtra("video_type", callType);
        intent.putExtra("enter_time", System.currentTimeMillis());
        intent.putExtra("gender", getTargetGender());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppConfig2.isSubscribed = true;
            accepted = false;
            DebugLog.logError(logTag + "重启电话接听");
            ActivityUtils.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置当前对方ID 等待下次初始化
     */
    public static void releaseCallResources() {
        // The peer id is converted to an int to cancel that push notification, so this must run
        // before pendingUserId is cleared below.
        int id = AppUtil.toInt(pendingUserId);
        PushNotifier.getInstance().cancel(id);
        // invitedId and AppConfig2.isSubscribed are left alone here; the callers that end a call
        // clear them separately.
        isOutgoing = false;
        AppConfig2.isAdmin = false;
        callType = 0;
        pendingUserId = "";
        DebugLog.logError(logTag + "回收资源");
        CacheData.INSTANCE.setCallInfo("");
    }

    /**
     * Resets all call state for a logout. It releases call resources, clears the skip and delay
     * flags, and zeroes callStartTime so the next init records a fresh start. When a listener
     * exists, it also releases the delegate, unregisters the listener and nulls it, so the next
     * initSignaling registers a new one.
     */
    public static void clearOnLogout() {
        //退出登录
        DebugLog.logFlow("视频通话流程_IM初始化流程_退出登录啊3");
        releaseCallResources();
        skipNextInvite = false;
        delayedInvite = false;
        callStartTime = 0;
        DebugLog.logFlow("视频通话流程_IM初始化流程_退出登录啊4");
        DebugLog.logError(logTag + "移除来电就监听回收");
        if (signalingListener != null) {
            DebugLog.logError(logTag + "移除来电就监听");
            DebugLog.logFlow("视频通话流程_IM初始化流程_退出登录啊5");
            App.AppCallController controller = App.controller;
            controller.getCallDelegate().release();
            V2TIMManager.getSignalingManager().removeSignalingListener(signalingListener);
            controller.getCallDelegate().release();
            signalingListener = null;
        }
    }

    /**
     * 恢复通话页面
     */
    public static void resumeCallPage() {
        // Reopens the call screen without extras: ActivityCall for an outgoing call,
        // AnswerActivity otherwise. Nothing happens when no peer is pending.
        DebugLog.logError(logTag + "重启电话接听页面 开始：" + pendingUserId + callType);
        if (TextUtils.isEmpty(pendingUserId)) {
            return;
        }
        try {
            DebugLog.logError(logTag + "重启电话接听页面 调起");
            if (isOutgoing) {
                Intent intent = new Intent(Utils.getApp(), ActivityCall.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
            } else {
                DebugLog.logFlow(logTag + "启动AnswerActivity callAgent1");
                Intent intent = new Intent(Utils.getApp(), AnswerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加通话信息
     */
    public static void setOutgoingCall(String id) {
        // Must run before onOutgoingInvite, because callInfoCallback ignores the invite id unless
        // pendingUserId is set. Setting isAdmin also makes onReceiveNewInvitation forward
        // invitations from this peer to the delegate.
        isOutgoing = true;
        AppConfig2.isAdmin = true; // in a call until releaseCallResources
        App.controller.getCallDelegate().prepareCall();
        pendingUserId = id;
    }

    /** The id ("inviteId_callType") of the invite just sent for the outgoing call, as callInfoCallback takes it. */
    public static void onOutgoingInvite(String info) {
        // Goes through the same path as pushed ids, including a fresh initSignaling.
        callInfoCallback.onBack(info);
    }

    /**
     * 处理有效的来电邀请
     */
    private static void handleIncomingCall(CallBean callBean, String invitedId, String inviter,
                                          String groupID, List<String> inviteeList, String inviteID) {
        // Setting isSubscribed and isAdmin makes the server-time callback refuse further
        // invitations until finishCall or releaseCallResources clears them.
        AppConfig2.isSubscribed = true;
        AppConfig2.isAdmin = true;
        accepted = false;

        App.AppCallController controller = App.controller;
        // The delegate is prepared before the answer screen opens, and the call is started after
        // it. The last parameter, which onNewInvitation fills with the invitation data, is passed
        // on as startCall's last argument.
        controller.getCallDelegate().prepareCall();

        // Built only for the log line below.
        String callInfo = pendingUserId + "_" + callType;

        DebugLog.logError(logTag + "那个家伙又来电话啦" + callInfo);
        // 启动通话页面
        startAnswerActivity(callBean, inviter);
        // 处理通话逻辑
        controller.getCallDelegate().startCall(invitedId, inviter, groupID, inviteeList, inviteID);
    }


    /**
     * 远程用户主动挂断
     */
    public static void onRemoteUserLeave(String userId) {
        // Only a leave by the pending peer ends the call. invitedId is cleared first because
        // finishCall leaves it set.
        if (TextUtils.equals(userId, pendingUserId)) {
            DebugLog.logError(logTag + "IM初始化流程_onRemoteUserLeaveRoom");
            DebugLog.logError(">>>>>>>>>>>>异常挂断TEST stopCall");
            invitedId = "";
            finishCall();
        }
    }

    /**
     * 关闭通话电话
     */
    public static void finishCall() {
        // Ends the call locally in a fixed order: clear isSubscribed, release peer state and
        // cached info, reset ringing, then post a TLCFEventCalling with action type 6. invitedId
        // is not cleared here, so callers clear it first.
        AppConfig2.isSubscribed = false;
        releaseCallResources();
        CallRingManager.getInstance().resetRinging();
        TLCFEventCalling tlcfEventCalling = new TLCFEventCalling();
        tlcfEventCalling.setActionType(6);
        EventDispatcher.getDefault().post(tlcfEventCalling);
    }

    /**
     * Unlike finishCall, this also clears invitedId and stops the heartbeat, but it leaves the
     * ring state and posts no event.
     */
    public static void resetCallState() {
        DebugLog.logFlow(logTag + "EXIST");
        // 重置状态标记
        AppConfig2.isSubscribed = false;
        invitedId = "";

        // 停止心跳检测
        CallHeartbeat.stopHeartbeat();
        releaseCallResources(); // 释放资源
    }

    // 对方性别
    private static int getTargetGender() {
        // Returns 1 when the local user's sex is 0, and 0 for any other value.
        return CacheData.INSTANCE.getMSex() == 0 ? 1 : 0;
    }

}
