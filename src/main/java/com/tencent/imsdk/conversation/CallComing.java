/*
 * Turns one-to-one call signals into UI actions. parse reads a custom element less than 30 seconds
 * old from a conversation's last message, builds a TLCFEventCallData and hands it to
 * EventCallbackHolder. acceptCallEvent sends an invite (action 1) to doCall, which opens
 * AnswerActivity and records the peer in callingPeerId. Later actions from that peer go to
 * doAction, which resets ringing and call state, shows toasts and posts a TLCFEventCalling. The
 * once-flags are shared static state that doCall resets for each new call.
 */
package com.tencent.imsdk.conversation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.jaltavel.baselibrary.bean.TLCFCallBaseInfo;
import com.jaltavel.baselibrary.eventbus.TLCFEventCallData;
import com.jaltavel.baselibrary.eventbus.TLCFEventCalling;

import java.util.List;

import app.ui.AppForegroundTracker;
import app.ui.CallRingManager;
import app.ui.EventCallbackHolder;

import org.greenrobot.eventbus.EventBus;

import app.event.CallInviteEvent;

import app.media.AppConfig2;
import app.media.CallState;
import app.media.DebugLog;
import app.media.ToastUtils;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.AnswerActivity;

public class CallComing {
    private final static String TAG = "来电消息处理：";

    /**
     * Holds the invite when it arrived while the app was in the background, and is null when it
     * arrived in the foreground; the cancel, timeout and finish actions clear it.
     */
    public static TLCFEventCallData backgroundCallInfo;
    /** The ringing peer's id, set by doCall. */
    private static String callingPeerId;
    /**
     * These are once-flags for the cancel, refuse, timeout and finish toasts. Each goes from 0 to
     * 1 when its toast shows, so repeated signals for the same call stay silent until doCall sets
     * them back to 0.
     */
    private static int cancelState;
    private static int refuseState;
    private static int timeoutState;
    private static int callFinishState;

    /**
     * Events with no info or an empty peer id are dropped before any state changes.
     */
    public static void acceptCallEvent(Activity activity, TLCFEventCallData info) {
        DebugLog.logFlow(TAG + "处理通话信息");

        if (info == null) {
            DebugLog.logFlow(TAG + "info null");
            return;
        }
        String userId = info.getId();
        if (TextUtils.isEmpty(userId)) {
            DebugLog.logFlow(TAG + "userId empty");
            return;
        }
        int actionType = info.getActionType();
        // Invites skip the peer check below, because doCall is what sets callingPeerId.
        if (actionType == 1) {
            DebugLog.logFlow(TAG + "来电了");
            // A stale invite is only logged, so a signal read more than 30 seconds late rings
            // nothing.
            if (!isOutCallTime(info.getTimeStamp()))
                doCall(activity, info);
            else
                DebugLog.logFlow(TAG + "来电已经超时");
            return;
        }
        // Every other action applies only to the peer stored in callingPeerId by doCall.
        if (!userId.equals(callingPeerId)) {
            DebugLog.logFlow(TAG + "非电话中用户，不操作:" + callingPeerId + "_" + userId);
            return;
        }
        DebugLog.logFlow(TAG + "处理电话操作");
        doAction(info);
    }

    /**
     * Returns true when the time is 30 or more seconds before now; a future time gives a negative
     * gap and so counts as fresh. Example in milliseconds: sent 1700000000000, now 1700000029999
     * gives 29999 ms, which truncates to 29, so the invite is still fresh.
     */
    public static boolean isOutCallTime(long time) {
        long currentTime = System.currentTimeMillis();
        // A 10-digit timestamp is treated as seconds and the clock is scaled to match. For
        // example, sent 1700000000 with now 1700000031 gives 31, which is 30 or more, so it has
        // expired. Other lengths are milliseconds, and the gap is turned into seconds.
        if (String.valueOf(time).length() == 10) {
            currentTime = currentTime / 1000;
        }
        long elapsedSeconds = currentTime - time;
        if (String.valueOf(time).length() != 10) elapsedSeconds = elapsedSeconds / 1000;
        return elapsedSeconds >= 30;
    }


    /**
     * Busy (7) returns early. Every other code, including codes with no branch here, falls through
     * and posts a TLCFEventCalling that carries the code.
     */
    private static void doAction(TLCFEventCallData info) {
        int actionType = info.getActionType();
        //4 拒绝
        //6 结束通话
        //2 取消
        //7 忙线中
        if (actionType == 7) {
            // Busy resets the ringing and the call id, but it posts no TLCFEventCalling and leaves
            // callingType and backgroundCallInfo as they are.
            CallRingManager.getInstance().resetRinging();
            DebugLog.logFlow(TAG + "忙线中");
            CallState.instance.setCallId("");
            return;
        }
        if (actionType == 2) {
            backgroundCallInfo = null;
            IMAgent.callingType = 0;
            CallRingManager.getInstance().resetRinging();
            CallState.instance.setCallId("");
            DebugLog.logFlow("已取消");
            // When giftCount is 1, the plain cancelled toast shows once and the count moves to 2,
            // which also blocks the peer-cancelled toast below. When giftCount is 0, only the
            // peer-cancelled toast can show.
            if (AppConfig2.giftCount == 1) {
                AppConfig2.giftCount = 2;
                ToastUtils.showMessage("已取消");
            }
            if (AppConfig2.giftCount == 0 && cancelState == 0) {
                cancelState = 1;
                ToastUtils.showMessage("对方已取消");
            }
        }

        // Code 3 clears the anchor flag that doCall set and posts a CallInviteEvent for the peer
        // with 0.
        if (actionType == 3) {
            AppConfig2.isAnchor = false;
            CallRingManager.getInstance().resetRinging();
            EventBus.getDefault().post(
                    new CallInviteEvent(info.getId(), 0));
        }

        if (actionType == 4) {//拒绝
            IMAgent.callingType = 0;
            CallState.instance.setCallId("");
            CallRingManager.getInstance().resetRinging();
            DebugLog.logFlow("已拒绝");
            // Same two-toast pattern as cancel, with rejectCount and refuseState in place of
            // giftCount and cancelState.
            if (AppConfig2.rejectCount == 1) {
                AppConfig2.rejectCount = 2;
                ToastUtils.showMessage("已拒绝");
            }
            if (AppConfig2.rejectCount == 0 && refuseState == 0) {
                refuseState = 1;
                ToastUtils.showMessage("对方正忙，请稍后再试");
            }
        }
        if (actionType == 5) {
            IMAgent.callingType = 0;
            backgroundCallInfo = null;
            CallState.instance.setCallId("");
            CallRingManager.getInstance().resetRinging();
            if (timeoutState == 0) {
                timeoutState = 1;
                ToastUtils.showMessage("通话超时");
            }
        }
        if (actionType == 6) {
            DebugLog.logFlow(TAG + "通话结束");
            CallState.instance.setCallId("");
            IMAgent.callingType = 0;
            CallRingManager.getInstance().resetRinging();
            backgroundCallInfo = null;
            // defaultLiveMode and screenLocked are reset only on the first finish signal after
            // doCall.
            if (callFinishState == 0) {
                callFinishState = 1;


                IMAgent.callingType = 0;
                AppConfig2.defaultLiveMode = 0;
                AppConfig2.screenLocked = false;
                ToastUtils.showMessage("通话结束");
            }
        }


        DebugLog.logError(">>>>>>>>>>>>异常挂断TEST EventCalling"+actionType);

        // The posted event carries only the action code, not the peer id.
        TLCFEventCalling calling = new TLCFEventCalling();
        calling.setActionType(actionType);
        EventBus.getDefault().post(calling);
    }

    /**
     * Returns without touching any state when already in a call or muted, so a second invite
     * leaves the flags of the call in progress intact.
     */
    private static void doCall(Activity activity, TLCFEventCallData info) {
        if (AppForegroundTracker.isInCall() || AppConfig2.isMuted) {
            DebugLog.logFlow(TAG + "正在通话中");
            return;
        }
        // The reset happens before the activity check, so even an invite that can't open the
        // screen clears the once-flags and counts.
        cancelState = 0;
        refuseState = 0;
        timeoutState = 0;
        callFinishState = 0;
        AppConfig2.giftCount = 0;
        AppConfig2.rejectCount = 0;

        if (activity == null || activity.isFinishing()) {
            DebugLog.logFlow(TAG + "启动通话界面:activity=null");
            return;
        }

        IMAgent.isCalling = true;
        AppConfig2.isAnchor = true;

        DebugLog.logFlow(TAG + "启动AnswerActivity call");
        Intent callIntent = new Intent(activity, AnswerActivity.class);
        callIntent.putExtra("user_avatar", info.getIcon());
        callIntent.putExtra("user_nick", info.getName());
        callIntent.putExtra("user_id", info.getId());
        callIntent.putExtra("video_type", info.getCallType());
        callIntent.putExtra("enter_time", System.currentTimeMillis());
        // The gender extra is the inverse of the cached sex: 1 when it is 0, and 0 for any other
        // value.
        callIntent.putExtra("gender", CacheData.INSTANCE.getMSex() == 0 ? 1 : 0);
        try {
            if (AppForegroundTracker.isAppForeground()) {
                backgroundCallInfo = null;
            } else {
                backgroundCallInfo = info;
                DebugLog.logFlow(TAG + "启动通话界面:后台");
            }
            DebugLog.logFlow(TAG + "启动通话界面");
            // callingPeerId is set before startActivity, so actions from this peer still match
            // even if the start throws and the exception is only printed.
            callingPeerId = info.getId();
            activity.startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is only logged. A missing user id or nickname, a missing message, an empty element
     * list, or a last element that is not a CustomElement with data ends the method silently.
     */
    public static void parse(Conversation conversation, int flag) {
        if (conversation == null) return;
        String userID = conversation.getC2cUserID();
        String userName = conversation.getC2cNickname();
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userName)) {
            return;
        }

        Message lastMsg = conversation.getLastMessage();
        if (lastMsg == null) return;

        List<MessageBaseElement> elements = lastMsg.getMessageBaseElements();
        if (elements == null) return;

        int count = elements.size();
        if (count <= 0) return;


        MessageBaseElement element = elements.get(count - 1);
        if (element == null) return;
        if (!(element instanceof CustomElement)) {
            return;
        }
        byte[] data = ((CustomElement) element).getData();
        if (data == null) {
            return;
        }
        long timeStamp = lastMsg.getTimestamp();
        long currentTime = System.currentTimeMillis();
        // This uses the same seconds-or-milliseconds rule as isOutCallTime, so keep the two in step.
        if (String.valueOf(timeStamp).length() == 10) {
            currentTime = currentTime / 1000;
        }
        long elapsedSeconds = currentTime - timeStamp;
        if (String.valueOf(timeStamp).length() != 10) elapsedSeconds = elapsedSeconds / 1000;
        if (elapsedSeconds >= 30) {
            return;
        }
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        String content = new String(data);

        DebugLog.logFlow(TAG + "内容信息：" + content);

        DebugLog.logFlow(TAG + "内容信息标签电话：" + flag);
        parseContent(conversation, content, timeStamp, flag);
    }

    /**
     * Gson errors are caught and logged, so malformed JSON drops the signal just as a null result
     * does; a call type or action of -1 drops it too.
     */
    private static void parseContent(Conversation conversation, String content, long timeStamp, int flag) {
        DebugLog.logFlow(TAG + "内容：" + content);
        TLCFCallBaseInfo info = null;
        try {
            info = new Gson().fromJson(content, TLCFCallBaseInfo.class);
        } catch (Exception e) {
            DebugLog.logFlow(TAG + "异常解析");
            e.printStackTrace();
        }
        if (info == null) {
            DebugLog.logFlow(TAG + "电话类型：call info null");
            return;
        }
        int callType = info.getImCallType();
        DebugLog.logFlow(TAG + "flag电话类型：" + callType);
        //不合法的数据
        if (callType == -1) return;
        int action = info.getImActionType();
        DebugLog.logFlow(TAG + "flag电话操作类型：" + action);
        if (action == -1) return;
        // isLive is set for every valid signal, including cancel and finish, not only for invites.
        AppConfig2.isLive = true;

        DebugLog.logFlow(TAG + "flag电话发送消息:" + flag);
        // The peer id, face URL and nickname come from the conversation, not from the JSON. The
        // timestamp is the message's own, which acceptCallEvent checks for age.
        TLCFEventCallData data = new TLCFEventCallData();
        data.setCallType(callType);
        data.setTimeStamp(timeStamp);
        data.setActionType(action);
        data.setId(conversation.getC2cUserID());
        data.setIcon(conversation.getC2cFaceUrl());
        data.setName(conversation.getC2cNickname());

        EventCallbackHolder.dispatchEvent(data);

        DebugLog.logError(">>>>>>>>>>>>异常挂断TEST "+callType+">>"+data);
    }
}
