/*
 * Runs audio and video calls by pairing IM signalling invitations, whose JSON payloads are
 * SignallingData objects, with a TRTC room. Outgoing calls go from call to internalCall, which
 * enters the room once per call and hands numbered actions to sendSignalingMessage; that method
 * turns each action into an invite, cancel, accept or reject. Incoming signalling callbacks parse
 * the payload, drop other business traffic and pass through processInvite to handleDialing, which
 * either answers busy or adopts the call. Both paths share the call state: currentCallId,
 * inviterId, the room ids, callType, the two user sets and the callModel template, all cleared by
 * reset(). Engine events reach listeners through mTRTCCloudListenerNew and callDelegate.
 */
package app.call;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.jaltavel.baselibrary.bean.TLCFImMsgInfo;
import com.jaltavel.baselibrary.bean.TLDCCallFeeResult;

import app.api.ApiCallback;
import app.api.ApiRequests;

import org.greenrobot.eventbus.EventBus;
import sd.CallConnectedEvent;

import app.call2.CallHeartbeat;
import app.media.UserSession;
import app.call2.CallManager;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.AppConfig2;
import app.media.AppUtils;
import app.media.DebugLog;
import app.media.JsonParser;
import app.media.MediaPlayHelper;
import app.media.ToastUtils;
import app.media.UserSession;

import app.chat.ImLog;

import zyxd.fish.chat.data.bean.TLCFOfflineMessageBean;
import zyxd.fish.chat.data.bean.TLCFOfflineMessageContainerBean;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.imlib.base.MessageCustom;
import zyxd.ycm.live.imlib.base.SignallingData;
import zyxd.ycm.live.imlib.base.TRTCLogger;
import zyxd.ycm.live.imlib.base.XCallModel;
import zyxd.ycm.live.utils.ImUtils;

public class TrtcCallingImpl extends BaseCallManager {

    private static final String TAG = "TRTCCallingImpl";
    /**
     * Application id handed to TRTCParams in enterTrtcRoom; loadLocalUserInfo also copies it into
     * sdkAppId.
     */
    private static final int SDK_APPID = 1600003350;
    private final Context context;
    /**
     * Shared engine instance from TRTCCloud.sharedInstance. release() sets it to null, and after
     * that no method that touches the engine may be called.
     */
    private TRTCCloud trtcCloud;
    private String lastGiftId = "";
    private BeautyController beautyController;
    /**
     * Fan-out point for call events. Listeners join and leave through addDelegate and
     * removeDelegate, and the engine and signalling callbacks below report through it.
     */
    private CallEventDispatcher callDelegate;
    /**
     * This user's id as text. loadLocalUserInfo refreshes it from CacheData at the start of every
     * signalling callback and before entering a room; invitee lists are searched for it.
     */
    private String myUserId = "";
    /**
     * True from initCallState until reset(). internalCall enters the room only while it is false,
     * and hangup treats a false value as declining the pending invite.
     */
    private boolean isCalling = false;
    /**
     * Invite id of the call in progress. For an outgoing call it is the id returned by the
     * signalling manager; for an incoming one handleDialing takes it from the invite. Cancel,
     * reject and timeout callbacks are matched against it, and createModelWithAction copies it
     * into outgoing actions.
     */
    private String currentCallId = "";// 需要拿它来取消电话
    /**
     * Numeric room id: random for an outgoing call (1 and up, see generateRoomId), copied from the
     * invite for an incoming one, and 0 when idle.
     */
    private int roomId = 0;
    /**
     * Text room id that enterTrtcRoom passes into TRTCParams and that outgoing invites carry as
     * str_room_id. configureMixTranscoding also uses it for the remote tile's room and for the
     * mixed stream id.
     */
    private String strRoomId = "";
    /**
     * Set by a successful onEnterRoom and cleared by reset().
     */
    private boolean isInRoom = false;
    /**
     * Milliseconds since the epoch at which the last remote user entered the room. A one-to-one
     * hangup (action 5) turns it into a duration in seconds and sets it back to 0.
     */
    private long callStartTime = 0;
    /**
     * Users invited and not yet answered. internalCall adds each new invitee and onInviteeAccepted
     * removes the one who accepted; rejection, timeout or a remote leave remove them too.
     * groupHangup reads this set to tell whether anyone has accepted.
     */
    private List<String> invitedUsers = new ArrayList<>();
    /**
     * Users taking part in the call: invitees from the moment they are invited, the inviter on the
     * callee side, and anyone who enters the room. They are removed on reject, timeout or leave.
     */
    private Set<String> connectedUsers = new HashSet<>();
    /**
     * Maps the top-level roomId of each received av_call payload to its invite id, so that a later
     * invitation arriving without an id can be matched to the same room.
     */
    private final Map<Integer, String> roomIdToInviteId = new HashMap<>();
    /**
     * On the callee side, the user who sent the invite; handleDialing or setCallIds sets it, and
     * it is the receiver for accept and reject. It stays empty on the caller side, which is how
     * onInvitationTimeout tells the two roles apart.
     */
    private String inviterId = "";
    /**
     * Only released by unregisterProximitySensor, which does nothing while either of these two
     * fields is null.
     */
    private SensorManager sensorManager;
    private SensorEventListener proximityListener;
    /**
     * 1 is a voice call. 2 and 4 are handled as video (cmd videoCall, TRTC scene 0,
     * CallConnectedEvent), and only 2 can be switched to voice.
     */
    private int callType = 0;
    /**
     * Copied into the DataInfo of each outgoing invite (action 1).
     */
    private long intimacy = 0;
    /**
     * Empty for a one-to-one call. When set, invites and hangups go to the group with its invitee
     * list instead of to a single receiver.
     */
    private String groupId = "";
    /**
     * Template for outgoing actions. createModelWithAction clones it, sendSignalingMessage
     * replaces it after actions it builds itself, and handleNewInvite or handleOldInvite copy in
     * an incoming model whose id matches currentCallId. Version 4 matches the version
     * createSignallingData writes.
     */
    private XCallModel callModel = new XCallModel();
    /**
     * Cached from the profile lookup in sendInvitationWithProfile, so later group invites skip the
     * lookup. myFaceUrl also goes into both offline push payloads.
     */
    private String myNickname;
    private String myFaceUrl;
    /**
     * Cleared by the first internalCall and not set again in this class.
     */
    private boolean firstCall = true;// 是否是第一次通话
    /**
     * Set by initBeauty so beauty levels are pushed to the engine once per call; reset() clears
     * it.
     */
    private boolean beautyApplied = false;

    private String tempCallId;
    /**
     * Any nonzero value makes handleDialing answer invites from other users with busy.
     * initCallState sets it to 1 and reset() sets it to 0.
     */
    private int callPhase = 0;// 0 初始化，1 呼叫中
    private int sdkAppId;
    private String userSign;
    /**
     * Camera side the preview is on, so switchCamera only toggles when the requested side differs.
     */
    private boolean isFrontCamera;
    private MediaPlayHelper callState;
    private int mySex = 0;
    private boolean remoteVideoAvailable = false;
    private boolean remoteAudioEnabled = false;
    /**
     * Duration handed to the last hangup call, reused as the duration in game gift messages.
     */
    private int callDuration = 0;
    /**
     * Raw 0-100 settings kept by setBeautyParams. The levels initBeauty applies are derived only
     * from its first two arguments.
     */
    int presetBeautyLevel = 0;
    int presetWhiteLevel = 0;
    int bigEyeLevel = 0;
    int slimFaceLevel = 0;
    int languageLevel = 0;
    int makeupPos = 0;
    int rotatePos = 0;
    int paddingPos = 0;
    int languagePos = 0;
    int sharPos = 0;
    int filter = 0;
    int filterDegree = 0;
    /**
     * Engine levels 0-9 applied by initBeauty. They are 9 until setBeautyParams rescales the first
     * two; ruddyLevel keeps 9.
     */
    int beautyLevel = 9;
    int whitenessLevel = 9;
    int ruddyLevel = 9;
    int videoWidth = 720;
    int videoHeight = 1256;

    /**
     * Binds to the shared engine, builds the beauty controller on the same instance and loads the
     * stored beauty settings, so the levels are ready before the first room is entered.
     */
    public TrtcCallingImpl(Context context) {
        this.context = context;
        trtcCloud = TRTCCloud.sharedInstance(context);
        beautyController = new BeautyControllerImpl(trtcCloud, context);
        callDelegate = new CallEventDispatcher();
        callModel.version = 4;
        // the levels stored on the beauty page, in its order (ActivityBeautyMan hands later changes on)
        UserSession u = UserSession.INSTANCE;
        setBeautyParams(u.getBeauty1(), u.getBeauty2(), u.getBeauty3(), u.getBeauty4(), u.getBeauty5(), u.getBeauty6(),
                u.getBeauty7(), u.getBeauty8(), u.getBeauty9(), u.getBeauty10(), u.getFilter_select(), 0);
    }

    /**
     * Stores the first id as inviterId, the receiver of later accept and reject actions, and the
     * second as currentCallId, the invite those actions refer to.
     */
    @Override
    public void setCallIds(String tempCallId, String realCallId) {
        this.inviterId = tempCallId;
        this.currentCallId = realCallId;
    }

    /**
     * Returns the object to its idle state for the next call: ids, room numbers, both user sets,
     * callType, callPhase and the beauty guard are cleared, and a fresh version-4 template is
     * made. It does not leave the room or stop the preview; it only drops any mix configuration
     * and the proximity listener.
     */
    @Override
    public void reset() {
        TRTCLogger.d(TAG, "stopCall电话挂断回收资源");
        DebugLog.logFlow("视频通话流程_IM初始化流程_回收通话资源");
        DebugLog.logFlow("视频通话流程_IM初始化流程_回收通话资源2");
        inviterId = "";
        currentCallId = "";
        roomId = 0;
        strRoomId = "";
        isCalling = false;
        isInRoom = false;
        invitedUsers.clear();
        connectedUsers.clear();
        callStartTime = 0;
        callModel = new XCallModel();
        callModel.version = 4;
        callType = 0;
        callPhase = 0;
        beautyApplied = false;
        groupId = "";
        trtcCloud.setMixTranscodingConfig(null);
        unregisterProximitySensor();
        TRTCLogger.e(TAG, "电话挂断回收资源tempCallId:" + tempCallId);
    }

    @Override
    public void addDelegate(CallListener delegate) {
        if (callDelegate != null) {
            callDelegate.addListener(delegate);
            Log.e("callingxx","addDelegate");
        }
    }

    @Override
    public void removeDelegate(CallListener delegate) {
        if (callDelegate != null) {
            callDelegate.removeListener(delegate);
        }
    }

    /**
     * Starts a one-to-one call to the first id in the list; an empty list returns before anything
     * is sent. After internalCall, currentCallId holds the id of the invite just sent. CallManager
     * then receives that id joined with the call type, for example "id_2" for a video call.
     */
    @Override
    public void call(List<String> userIDList, int callType, String strRoomId, String sign, Context mContext, int sex, long intimacy) {
        DebugLog.logError("视频通话流程_connection_call:" + strRoomId + "_" + sign);
        mySex = sex;
        if (userIDList.isEmpty()) {
            return;
        }
        String remoteId = userIDList.get(0);
        CallManager.setOutgoingCall(remoteId);
        internalCall(userIDList, callType, "", strRoomId, sign, mContext, sex, intimacy);
        CallManager.onOutgoingInvite(currentCallId + "_" + callType);
    }

    /**
     * Shared path for one-to-one calls (empty groupId) and group calls. The first call of a
     * session picks a random room, enters it and marks the call active; later calls reuse that
     * room. Users already in invitedUsers are skipped, and if none are left nothing is sent.
     */
    private void internalCall(final List<String> userIDList, final int callType, String groupId
            , String strRoomId
            , String sign
            , final Context mContext, int sex, long intimacy) {
        DebugLog.logError("视频通话流程_connection_internalCall");
        this.intimacy = intimacy;
        // Decided from the argument, before the groupId field may be overwritten below.
        boolean isGroupCall = !TextUtils.isEmpty(groupId);
        // Only the first invite of a call picks a room and enters it. Later invites in the same
        // call go straight to the filtering below.
        if (!isCalling) {
            this.strRoomId = strRoomId;
            roomId = generateRoomId();
            this.groupId = groupId;
            this.callType = callType;
            TRTCLogger.d(TAG, "First calling, generate room id " + roomId);
            enterTrtcRoom(sign);
            initCallState();
            firstCall = false;
        }
        // A request for a different group than the one in progress (or a one-to-one request during
        // a group call) is dropped.
        if (!TextUtils.equals(this.groupId, groupId)) {
            return;
        }

        final List<String> filterList = new ArrayList<>();
        for (String id : userIDList) {
            if (!invitedUsers.contains(id)) {
                filterList.add(id);
            }
        }

        if (isEmptyCollection(filterList)) {
            return;
        }
        this.strRoomId = strRoomId;
        invitedUsers.addAll(filterList);
        // Invitees count as connected from the moment they are invited, so groupHangup sees them
        // in both sets until one of them accepts.
        connectedUsers.addAll(filterList);
        TRTCLogger.i(TAG, "groupCall: filter:" + filterList + " all:" + invitedUsers);

        callModel.action = 1;
        callModel.invitedList = invitedUsers;
        callModel.roomId = roomId;
        callModel.strroomId = this.strRoomId;
        // Also rewrites the local groupId so it equals the stored one from here on.
        callModel.groupId = groupId = this.groupId;
        callModel.callType = this.callType;


        // A group call sends one group invite. A one-to-one call sends one invite per new user,
        // and currentCallId ends up holding the id of the last one; for example, filterList [a, b]
        // sends two invites and keeps b's id.
        if (isGroupCall) {
            currentCallId = sendCallAction("", 1);
        } else {
            for (String id : filterList) {
                currentCallId = sendCallAction(id, 1);
            }
        }
        // Written after the invites because sendSignalingMessage replaces the template with its
        // own clone after action 1.
        callModel.callId = currentCallId;
    }

    private static boolean isEmptyCollection(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    /**
     * Ends the call from this side. Without an active call (isCalling false) it declines the
     * pending invite from inviterId instead. Otherwise the group path may cancel the invite, and
     * both paths leave the room; no hangup signal is sent from here.
     */
    @Override
    public void hangup(String roomId, int callDuration, int cause) {
        Log.e("trtccall", "" + callDuration);
        this.callDuration = callDuration;
        if (!isCalling) {
            rejectCall();
            return;
        }
        if (!TextUtils.isEmpty(groupId)) {
            TRTCLogger.d(TAG, "groupHangup");
            groupHangup();
        } else {
            TRTCLogger.d(TAG, "singleHangup");
            singleHangup();
        }
    }

    /**
     * Cancels the invite held in currentCallId. userId is logged and passed only as the receiver
     * argument; the cancel itself is addressed by invite id.
     */
    @Override
    public void cancelCall(String userId) {
        DebugLog.logInfo("挂断电话的用户id：" + userId);
        sendCallAction(userId, 2);
    }

    /**
     * Cancels the group invite only if every connected user is still in invitedUsers; empty ids
     * are skipped. For example, connected {a, b} and invited {a, b} sends the cancel, but after a
     * accepts, invited is {b} and the cancel is skipped. Either way this side then leaves the
     * room.
     */
    private void groupHangup() {
        boolean hasOtherInviting = false;
        for (String id : connectedUsers) {
            if (!TextUtils.isEmpty(id)) {
                if (!invitedUsers.contains(id)) {
                    hasOtherInviting = true;
                    break;
                }
            }
        }
        if (!hasOtherInviting) {
            sendCallAction("", 2);
        }
        stopCall();
        stopPreviewAndExit();
    }

    private void singleHangup() {
        stopCall();
        stopPreviewAndExit();
    }

    @Override
    public void startRemoteView(String id, TXCloudVideoView videoView) {
        if (null == videoView) {
            return;
        }
        trtcCloud.startRemoteView(id, videoView);
    }

    @Override
    public void stopRemoteView(String id) {
        trtcCloud.stopRemoteView(id);
    }

    @Override
    public void stopLocalPreview() {
        trtcCloud.stopLocalPreview();
    }

    /**
     * Records the camera side for switchCamera and turns off gravity-sensor rotation before the
     * preview starts. A null view returns before either happens.
     */
    @Override
    public void startLocalPreview(boolean isFrontCamera, TXCloudVideoView videoView) {
        if (null == videoView) {
            return;
        }
        trtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
        this.isFrontCamera = isFrontCamera;
        trtcCloud.startLocalPreview(isFrontCamera, videoView);
    }

    /**
     * Answers the invite in currentCallId with an accept (action 7) to inviterId, then enters the
     * room named by strRoomId, which handleDialing took from the invite.
     */
    @Override
    public void acceptCall(String id, String sign, String str, Context mContext, int sex) {
        mySex = sex;
        sendCallAction(inviterId, 7);
        enterTrtcRoom(sign);
    }

    /**
     * Declines the invite in currentCallId (action 3 to inviterId) and resets CallManager's call
     * state; the local state kept here is not cleared.
     */
    @Override
    public void rejectCall() {
        sendCallAction(inviterId, 3);
        stopCall();
        CallManager.resetCallState();
    }

    @Override
    public void updateUserInfo(String userId, String info) {
    }

    /**
     * Sent as a plain one-to-one IM message, not through signalling, with businessID gameGifType
     * and the duration recorded by the last hangup call.
     */
    @Override
    public void sendGameGift(String id, int gameType) {
        XCallModel callModel = new XCallModel();
        callModel.businessID = "gameGifType";
        callModel.duration = callDuration;
        callModel.gameType = gameType;
        callModel.callType = callType;
        String callContent = new Gson().toJson(callModel);
        ImUtils.INSTANCE.sendC2CMsg2(callContent, id);
    }

    /**
     * Remembers the gift ids and sends them as action 8. sendSignalingMessage delivers that as a
     * one-to-one IM message carrying this model, not as a signalling invite. Because a model is
     * passed in, the callModel template is not replaced.
     */
    @Override
    public void sendVideoGift(String id, String gitIds) {
        lastGiftId = gitIds;
        XCallModel callModel = new XCallModel();
        callModel.businessID = "chatGift";
        callModel.duration = 0;
        callModel.videoGift = gitIds;
        callModel.callType = callType;
        callModel.action = 8;
        sendSignalingMessage(id,
                8,
                callModel,
                "",5);
    }

    /**
     * Asks the other user of a video call to go on by voice: his app accepts this invite (action 9)
     * or refuses it (action 10), and onInviteeAccepted / onInviteeRejected tell the listeners.
     */
    @Override
    public void switchToAudio(String userId) {
        SignallingData signallingData = createSignallingData();
        signallingData.setCallType(callType);
        signallingData.setSwitchToAudioCall("switchToAudio");
        SignallingData.DataInfo info = new SignallingData.DataInfo();
        info.setCmd("switchToAudio");
        signallingData.setData(info);
        // The invite id returned here is not kept, so the answer is recognised in
        // onInviteeAccepted or onInviteeRejected by the switchToAudio markers in its payload, not
        // by currentCallId. The invite expires after 30 seconds and carries no offline push.
        sendInvite(userId, new Gson().toJson(signallingData), null, 30, null);
    }

    /**
     * Same three steps as stopPreviewAndExit: preview and microphone stop before the room is left.
     */
    @Override
    public void exitRoom() {
        trtcCloud.stopLocalPreview();
        trtcCloud.stopLocalAudio();
        trtcCloud.exitRoom();
    }

    @Override
    public void setSpeakerphone(boolean isUseSpeaker) {
        if (isUseSpeaker) {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    /**
     * trtcCloud.switchCamera toggles sides, so the early return keeps a repeated request from
     * flipping the camera back.
     */
    @Override
    public void switchCamera(boolean isFront) {
        if (isFrontCamera == isFront) {
            return;
        }
        isFrontCamera = isFront;
        trtcCloud.switchCamera();
    }

    @Override
    public void setRemoteAudioEnabled(boolean enabled) {
        remoteAudioEnabled = enabled;
    }

    @Override
    public void setRemoteVideoAvailable(boolean available) {
        remoteVideoAvailable = available;
    }

    public void stopCall() {
        TRTCLogger.d(TAG, "stopCall");
    }

    /**
     * Marks this side as in a call. isCalling stops internalCall from entering a second room, and
     * callPhase 1 makes handleDialing answer other invites with busy.
     */
    private void initCallState() {
        callState = new MediaPlayHelper();
        isCalling = true;
        callPhase = 1;
    }

    /**
     * Sends the custom av_call message with offline push data to each receiver: every invitee of a
     * group call, otherwise just userId. The push extension is a JSON container whose content is
     * the call model as JSON, with the send time in seconds. The same message object is passed to
     * every send, and each result is only logged.
     */
    private void sendOnlineMessage(String userId, String displayName, XCallModel model) {
        TLCFOfflineMessageContainerBean containerBean = new TLCFOfflineMessageContainerBean();
        TLCFOfflineMessageBean messageBean = new TLCFOfflineMessageBean();
        messageBean.content = new Gson().toJson(model);
        messageBean.sender = V2TIMManager.getInstance().getLoginUser();
        messageBean.action = 2;
        messageBean.sendTime = System.currentTimeMillis() / 1000;
        messageBean.nickname = displayName;
        messageBean.faceUrl = myFaceUrl;
        containerBean.entity = messageBean;
        List<String> receiverList = new ArrayList<>();
        if (!TextUtils.isEmpty(model.groupId)) {
            messageBean.chatType = 2;
            receiverList.addAll(model.invitedList);
        } else {
            receiverList.add(userId);
        }

        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setExt(new Gson().toJson(containerBean).getBytes());
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");
        v2TIMOfflinePushInfo.setDesc("您有一个通话请求");
        v2TIMOfflinePushInfo.setTitle(displayName);
        MessageCustom custom = new MessageCustom();
        custom.businessID = "av_call";
        V2TIMMessage message = V2TIMManager.getMessageManager()
                .createCustomMessage(new Gson().toJson(custom).getBytes());
        for (String id : receiverList) {
            TRTCLogger.i(TAG, "sendOnlineMessage to " + id);
            V2TIMManager.getMessageManager().sendMessage(message, id, null, 0,
                    true, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            TRTCLogger.i(TAG, "sendOnlineMessage msgId:" + v2TIMMessage.getMsgID());
                        }

                        @Override
                        public void onError(int code, String desc) {
                            TRTCLogger.e(TAG, "sendOnlineMessage failed, code:" + code + ", desc:" + desc);
                        }
                    });
        }
    }

    /**
     * Finds a display name and then calls sendOnlineMessage exactly once. It uses the cached
     * nickname if known; otherwise it fetches the logged-in user's profile and caches its nickname
     * and face URL. An empty profile list or a failed lookup sends with a null name.
     */
    private void sendInvitationWithProfile(String userId, XCallModel model) {
        List<String> profileList = new ArrayList<>();
        profileList.add(V2TIMManager.getInstance().getLoginUser());
        if (!TextUtils.isEmpty(myNickname)) {
            sendOnlineMessage(userId, myNickname, model);
            return;
        }
        V2TIMManager.getInstance().getUsersInfo(profileList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (v2TIMUserFullInfos == null || v2TIMUserFullInfos.size() == 0) {
                    sendOnlineMessage(userId, null, model);
                } else {
                    myNickname = v2TIMUserFullInfos.get(0).getNickName();
                    myFaceUrl = v2TIMUserFullInfos.get(0).getFaceUrl();
                    sendOnlineMessage(userId, v2TIMUserFullInfos.get(0).getNickName(), model);
                }
            }

            @Override
            public void onError(int code, String desc) {
                TRTCLogger.e(TAG, "getUsersInfo err code = " + code + ", desc = " + desc);
                sendOnlineMessage(userId, null, model);
            }
        });
    }

    /**
     * Exceptions from the controller are printed and swallowed.
     */
    @Override
    public void stopBeauty() {
        try {
            DebugLog.logFlow("videocaiji2 停止美颜");
            if (beautyController != null)
                beautyController.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 美颜设置
    @Override
    public void setBeautyParams(int beautyLevel, int whiteLevel, int bigEye, int slimFace,
                                int language, int makeupPos, int rotatePos, int paddingPos,
                                int languagePos, int sharPos, int filter, int filterDegree) {
        // Keeps every raw value in its field. The rescaled levels reach the engine only when
        // initBeauty next runs, so a change made during a call waits until reset() clears
        // beautyApplied and a room is entered again.
        presetBeautyLevel = beautyLevel;
        presetWhiteLevel = whiteLevel;
        bigEyeLevel = bigEye;
        slimFaceLevel = slimFace;
        languageLevel = language;
        this.makeupPos = makeupPos;
        this.rotatePos = rotatePos;
        this.paddingPos = paddingPos;
        this.languagePos = languagePos;
        this.sharPos = sharPos;
        this.filter = filter;
        this.filterDegree = filterDegree;
        // the settings run 0-100, the engine's levels 0-9; initBeauty applies them on entering a room
        this.beautyLevel = beautyLevel * 9 / 100;
        // Integer arithmetic multiplies first: 50 gives 450 / 100 = 4, 100 gives 9, and anything
        // under 12 gives 0.
        this.whitenessLevel = whiteLevel * 9 / 100;
    }

    /**
     * Passes the scene id to the engine as the experimental setFramework call, encoded as
     * {"api":"setFramework","params":{"framework":id}}. A JSON error is printed and the call
     * skipped.
     */
    private void setFramework(int sceneId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", "setFramework");
            JSONObject params = new JSONObject();
            params.put("framework", sceneId);
            jsonObject.put("params", params);
            trtcCloud.callExperimentalAPI(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the engine and enters the room: beauty first, then the encoder, then this user's
     * id, which must be loaded before TRTCParams is built from it. The listener is set before
     * enterRoom, so onEnterRoom and the later user events reach mTRTCCloudListenerNew.
     */
    private void enterTrtcRoom(String sign) {
        Log.e("trcbeauty", "" + beautyLevel
                + "---" + whitenessLevel + "----" + ruddyLevel + "    " + mySex);
        Log.e("hunliu", "混流  房间id=" + strRoomId + "拨打id=" + myUserId + "接受方id=");
        initBeauty();

        //处理优化参数
        TRTCCloudDef.TRTCVideoEncParam encoderParam = new TRTCCloudDef.TRTCVideoEncParam();
        // 15 fps at 1000 kbps; enableAdjustRes lets the engine lower the resolution when the
        // network is poor.
        encoderParam.videoFps = 15;
        encoderParam.videoBitrate = 1000;
        encoderParam.videoResolutionMode = 1;
        encoderParam.enableAdjustRes = true;
        trtcCloud.setVideoEncoderParam(encoderParam);
        trtcCloud.setVideoEncoderMirror(true);
        TRTCLogger.i(TAG, "enterTRTCRoom: " + myUserId + " room:" + roomId + "  StrRoomID:" + strRoomId);
        loadLocalUserInfo();
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams(SDK_APPID, myUserId, CacheData.INSTANCE.getMSig(), strRoomId, sign, "");
        // 进房角色：20 为主播，可以上行音视频
        params.role = 20;
        // The upstream stream is named after this user's id.
        params.streamId = myUserId;
        // Volume reports arrive every 300 ms in onUserVoiceVolume.
        trtcCloud.enableAudioVolumeEvaluation(300);
        // Audio starts on the speaker; setSpeakerphone can switch it later.
        trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        DebugLog.logError("视频通话流程_connection_enterTRTCRoom");
        setFramework(5);
        trtcCloud.setListener(mTRTCCloudListenerNew);
        // 视频通话用场景 0，其余用语音通话场景 2
        trtcCloud.enterRoom(params, callType == 2 ||
                callType == 4 ? 0 : 2);
    }


    /**
     * 本地用户退出房间，并且关闭本地预览和本地音频
     */
    private void stopPreviewAndExit() {
        trtcCloud.stopLocalPreview();
        trtcCloud.stopLocalAudio();
        trtcCloud.exitRoom();
    }

    // 通知相应的状态事件
    private void notifySwitchToAudio(boolean success, String message) {
        if (callDelegate != null) {
            callDelegate.onSwitchToAudio(success, message);
        }
    }

    /**
     * Shared ending for a remote hangup, a rejection, a timeout and a remote user leaving. It
     * leaves the room before onCallEnd is reported but does not call reset().
     */
    private void endCall(final String userId) {
        stopPreviewAndExit();
        stopCall();
        if (callDelegate != null) {
            DebugLog.logFlow("通话结束退出房间：6");
            callDelegate.onCallEnd();
        }
    }

    /**
     * Handles the newer payload form, where the command sits in DataInfo; a missing DataInfo drops
     * the message. audioCall or videoCall sets callType to 1 or 2 before anything else. hangup
     * ends the call and switchToAudio is answered; any other command, including none, is treated
     * as a call invite.
     */
    private void handleNewInvite(SignallingData signallingData, XCallModel model, String inviterId) {
        Log.e("callingxx","handleNewSignallingInvite");
        SignallingData.DataInfo data = signallingData.getData();
        if (data == null) {
            TRTCLogger.i(TAG, "signallingData dataInfo is null");
            return;
        }
        // For one-to-one calls the payload's userIDs, when present, replace the list given by the
        // signalling callback.
        if (TextUtils.isEmpty(model.groupId)) {
            List<String> userIDs = signallingData.getData().getUserIDs();
            model.invitedList = userIDs == null ? model.invitedList : userIDs;
        }
        model.roomId = data.getRoomID();

        if ("audioCall".equals(data.getCmd())) {
            model.callType = 1;
            callType = 1;
        } else if ("videoCall".equals(data.getCmd())) {
            model.callType = 2;
            callType = 2;
        }


        if ("hangup".equals(data.getCmd())) {
            endCall(null);
            return;
        }

        if ("switchToAudio".equals(data.getCmd())) {
            handleSwitchToAudio(model, inviterId);
            return;
        }
        handleDialing(model, inviterId);

        // When the invite is the call now held, the template is replaced by a copy of it, so later
        // actions carry its room, type and invitee list.
        if (currentCallId.equals(model.callId)) {
            callModel = (XCallModel) model.clone();
        }
    }

    /**
     * Handles the older flat payload. Call type and numeric room id are read from the top level, a
     * nonzero callEnd means hangup, and the switch marker asks for a switch to voice. Anything
     * else is treated as a call invite.
     */
    private void handleOldInvite(SignallingData signallingData, XCallModel model, String inviterId) {
        Log.e("callingxx","handleOldSignallingInvite");
        callType = model.callType = signallingData.getCallType();
        model.roomId = signallingData.getRoomId();

        if (signallingData.getCallEnd() != 0) {
            endCall(null);
            return;
        }
        if (XCallModel.SIGNALING_EXTRA_KEY_SWITCH_AUDIO_CALL.equals(signallingData.getSwitchToAudioCall())) {
            handleSwitchToAudio(model, inviterId);
            return;
        }
        handleDialing(model, inviterId);

        if (currentCallId.equals(model.callId)) {
            callModel = (XCallModel) model.clone();
        }
    }

    /**
     * Copies the known keys of the data object into a DataInfo. Gson reads every JSON number in a
     * map as Double, so the room id is checked as Double and truncated, for example 1234.0 to
     * 1234. A value of the wrong type is logged and left unset; the userIDs list is cast without
     * checking its elements.
     */
    private SignallingData.DataInfo parseDataInfo(Map<String, Object> dataMap) {
        SignallingData.DataInfo info = new SignallingData.DataInfo();
        try {
            if (dataMap.containsKey(XCallModel.KEY_CMD)) {
                Object cmdValue = dataMap.get(XCallModel.KEY_CMD);
                if (cmdValue instanceof String) {
                    info.setCmd((String) cmdValue);
                } else {
                    TRTCLogger.e(TAG, "cmd is not string, value is :" + cmdValue);
                }
            }
            if (dataMap.containsKey(XCallModel.KEY_USERIDS)) {
                Object userIDs = dataMap.get(XCallModel.KEY_USERIDS);
                if (userIDs instanceof List) {
                    info.setUserIDs((List<String>) userIDs);
                } else {
                    TRTCLogger.e(TAG, "userIDs is not List, value is :" + userIDs);
                }
            }
            if (dataMap.containsKey(XCallModel.KEY_ROOM_ID)) {
                Object value = dataMap.get(XCallModel.KEY_ROOM_ID);
                if (value instanceof Double) {
                    int roomId = ((Double) value).intValue();
                    info.setRoomID(roomId);
                } else {
                    TRTCLogger.e(TAG, "roomId is not Double, value is :" + value);
                }
            }
            if (dataMap.containsKey(XCallModel.KEY_MESSAGE)) {
                Object value = dataMap.get(XCallModel.KEY_MESSAGE);
                if (value instanceof String) {
                    info.setMessage((String) value);
                } else {
                    TRTCLogger.e(TAG, "message is not string, value is :" + value);
                }
            }
        } catch (JsonSyntaxException e) {
            TRTCLogger.e(TAG, "onReceiveNewInvitation JsonSyntaxException:" + e);
        }
        return info;
    }

    /**
     * Reads a signalling payload field by field from a Gson map, so one wrongly typed field is
     * logged and skipped without losing the rest. A null map or a JSON syntax error returns an
     * empty SignallingData with no platform or business id.
     */
    private SignallingData parseSignallingData(String data) {
        SignallingData signallingData = new SignallingData();
        try {
            Gson gson = new Gson();
            Map<String, Object> extraMap = gson.fromJson(data, Map.class);
            if (extraMap == null) {
                TRTCLogger.e(TAG, "onReceiveNewInvitation extraMap is null, ignore");
                return signallingData;
            }

            if (extraMap.containsKey(XCallModel.KEY_VERSION)) {
                Object versionValue = extraMap.get(XCallModel.KEY_VERSION);
                if (versionValue instanceof Double) {
                    int version = ((Double) versionValue).intValue();
                    signallingData.setVersion(version);
                } else {
                    TRTCLogger.e(TAG, "version is not Double, value is :" + versionValue);
                }
            }
            if (extraMap.containsKey(XCallModel.KEY_PLATFORM)) {
                DebugLog.logFlow("电话流程 KEY_PLATFORM");
                Object platformObj = extraMap.get(XCallModel.KEY_PLATFORM);
                if (platformObj instanceof String) {
                    String platform = (String) platformObj;
                    signallingData.setPlatform(platform);
                } else {
                    TRTCLogger.e(TAG, "platform is not string, value is :" + platformObj);
                }
            }
            if (extraMap.containsKey(XCallModel.KEY_BUSINESS_ID)) {
                DebugLog.logFlow("电话流程 KEY_BUSINESS_ID");
                Object businessIdObj = extraMap.get(XCallModel.KEY_BUSINESS_ID);
                if (businessIdObj instanceof String) {
                    String businessId = (String) businessIdObj;
                    signallingData.setBusinessID(businessId);
                } else {
                    TRTCLogger.e(TAG, "businessId is not string, value is :" + businessIdObj);
                }
            }
            if (extraMap.containsKey(XCallModel.SIGNALING_EXTRA_KEY_CALL_TYPE)) {
                DebugLog.logFlow("电话流程 SIGNALING_EXTRA_KEY_CALL_TYPE");
                Object callTypeValue = extraMap.get(XCallModel.SIGNALING_EXTRA_KEY_CALL_TYPE);
                if (callTypeValue instanceof Double) {
                    int callType = ((Double) callTypeValue).intValue();
                    signallingData.setCallType(callType);
                } else {
                    TRTCLogger.e(TAG, "callType is not Double, value is :" + callTypeValue);
                }
            }
            if (extraMap.containsKey(XCallModel.SIGNALING_EXTRA_KEY_ROOM_ID)) {
                DebugLog.logFlow("电话流程 SIGNALING_EXTRA_KEY_ROOM_ID");
                Object roomIdValue = extraMap.get(XCallModel.SIGNALING_EXTRA_KEY_ROOM_ID);
                if (roomIdValue instanceof Double) {
                    int roomId = ((Double) roomIdValue).intValue();
                    signallingData.setRoomId(roomId);
                } else {
                    TRTCLogger.e(TAG, "roomId is not Double, value is :" + roomIdValue);
                }
            }
            // str_room_id is read only as a string; a number there is logged and ignored.
            if (extraMap.containsKey("str_room_id")) {
                DebugLog.logFlow("电话流程 str_room_id");
                Object roomIdValue = extraMap.get("str_room_id");
                if (roomIdValue instanceof String) {
                    signallingData.setStr_room_id((String) roomIdValue);
                } else {
                    TRTCLogger.e(TAG, "roomId is not Double, value is :" + roomIdValue);
                }
            }
            if (extraMap.containsKey(XCallModel.SIGNALING_EXTRA_KEY_LINE_BUSY)) {
                DebugLog.logFlow("电话流程 SIGNALING_EXTRA_KEY_LINE_BUSY");
                Object lineBusyObj = extraMap.get(XCallModel.SIGNALING_EXTRA_KEY_LINE_BUSY);
                if (lineBusyObj instanceof String) {
                    String lineBusy = (String) lineBusyObj;
                    signallingData.setLineBusy(lineBusy);
                } else {
                    TRTCLogger.e(TAG, "lineBusy is not string, value is :" + lineBusyObj);
                }
            }
            if (extraMap.containsKey(XCallModel.SIGNALING_EXTRA_KEY_CALL_END)) {
                DebugLog.logFlow("电话流程 SIGNALING_EXTRA_KEY_CALL_END");
                Object callEndValue = extraMap.get(XCallModel.SIGNALING_EXTRA_KEY_CALL_END);
                if (callEndValue instanceof Double) {
                    DebugLog.logFlow("通话结束哈哈 33");
                    int callEnd = ((Double) callEndValue).intValue();
                    signallingData.setCallEnd(callEnd);
                } else {
                    TRTCLogger.e(TAG, "callEnd is not Double, value is :" + callEndValue);
                }
            }
            if (extraMap.containsKey(XCallModel.SIGNALING_EXTRA_KEY_SWITCH_AUDIO_CALL)) {
                DebugLog.logFlow("电话流程 SIGNALING_EXTRA_KEY_SWITCH_AUDIO_CALL");
                Object switchToAudioCallObj = extraMap.get(XCallModel.SIGNALING_EXTRA_KEY_SWITCH_AUDIO_CALL);
                if (switchToAudioCallObj instanceof String) {
                    String switchToAudioCall = (String) switchToAudioCallObj;
                    signallingData.setSwitchToAudioCall(switchToAudioCall);
                } else {
                    TRTCLogger.e(TAG, "switchToAudioCall is not string, value is :" + switchToAudioCallObj);
                }
            }
            if (extraMap.containsKey(XCallModel.KEY_DATA)) {
                DebugLog.logFlow("电话流程 KEY_DATA");
                Object dataMapObj = extraMap.get(XCallModel.KEY_DATA);
                if (dataMapObj != null && dataMapObj instanceof Map) {
                    Map<String, Object> dataMap = (Map<String, Object>) dataMapObj;
                    SignallingData.DataInfo info = parseDataInfo(dataMap);
                    // The inviter stored in DataInfo is this user's own id from CacheData, not the
                    // value sent in the payload.
                    info.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                    signallingData.setData(info);
                } else {
                    TRTCLogger.e(TAG, "dataMapObj is not map, value is :" + dataMapObj);
                }
            }
        } catch (JsonSyntaxException e) {
            TRTCLogger.e(TAG, "convert2CallingDataBean json parse error");
        }
        return signallingData;
    }

    /**
     * Refreshes this user's id, sex and signature from the caches. Callers run it first so that
     * invitee checks and TRTCParams use current values.
     */
    private void loadLocalUserInfo() {
        sdkAppId = SDK_APPID;
        mySex = CacheData.INSTANCE.getMSex();
        myUserId = String.valueOf(CacheData.INSTANCE.getMUserId());
        userSign = UserSession.INSTANCE.getMSig();
    }

    /**
     * nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so adding 1 gives 1 to 2147483647 without
     * overflow and never the idle value 0.
     */
    private static int generateRoomId() {
        return new Random().nextInt(Integer.MAX_VALUE) + 1;
    }

    /**
     * Wraps the invite in a fresh model with action 1, the invite id as callId and the string room
     * id from the payload. It then picks the payload reader: the new form when both platform and
     * business id are present, the old form otherwise.
     */
    private void processInvite(String callId, String inviter, String groupId, List<String> inviteeList, SignallingData singnallingData) {
        Log.e("callingxx","processInvite");
        XCallModel model = new XCallModel();
        model.callId = callId;
        model.groupId = groupId;
        model.action = 1;
        model.invitedList = inviteeList;
        model.strroomId = singnallingData.getStr_room_id();

        if (hasPlatformAndBusiness(singnallingData)) {
            handleNewInvite(singnallingData, model, inviter);
        } else {
            handleOldInvite(singnallingData, model, inviter);
        }
    }

    private String getCurrentCallId() {
        return currentCallId;
    }

    /**
     * Busy is marked by data.message "lineBusy" in the new form and by the lineBusy field in the
     * old; case 6 of sendSignalingMessage writes both.
     */
    private boolean isLineBusy(SignallingData signalingData) {
        if (hasPlatformAndBusiness(signalingData)) {
            SignallingData.DataInfo data = signalingData.getData();
            if (data != null) {
                return "lineBusy".equals(data.getMessage());
            }
            return false;
        } else {
            return XCallModel.SIGNALING_EXTRA_KEY_LINE_BUSY.equals(signalingData.getLineBusy());
        }
    }

    /**
     * In the old form any non-empty switch field counts; in the new form the data command must be
     * switchToAudio.
     */
    private boolean isSwitchToAudio(SignallingData signalingData) {
        if (!hasPlatformAndBusiness(signalingData)) {
            return !TextUtils.isEmpty(signalingData.getSwitchToAudioCall());
        }

        if (signalingData.getData() == null) {
            return false;
        }
        return "switchToAudio".equals(signalingData.getData().getCmd());
    }

    /**
     * Text reported when a switch to voice is refused: data.message in the new form, which may be
     * null, or the switch field in the old form. It is an empty string when neither is present.
     */
    private String getSignallingMessage(SignallingData signalingData) {
        String message = "";
        if (hasPlatformAndBusiness(signalingData)) {
            SignallingData.DataInfo data = signalingData.getData();
            if (data == null) {
                return message;
            }
            return data.getMessage();
        } else {
            String switchToAudioCall = signalingData.getSwitchToAudioCall();
            if (!TextUtils.isEmpty(switchToAudioCall)) {
                return switchToAudioCall;
            } else {
                return message;
            }
        }
    }

    /**
     * Both fields set marks the newer payload form. createSignallingData sets both, so payloads
     * built here are read as the new form.
     */
    private boolean hasPlatformAndBusiness(SignallingData signalingData) {
        return !(TextUtils.isEmpty(signalingData.getPlatform()) || TextUtils.isEmpty(signalingData.getBusinessID()));
    }

    /**
     * Old-form payloads are always accepted as call traffic; new-form ones only when the business
     * id is av_call.
     */
    private boolean isAvCallSignal(SignallingData signalingData) {
        String businessID = signalingData.getBusinessID();
        if (!hasPlatformAndBusiness(signalingData)) {
            TextUtils.isEmpty(businessID);
            return true;
        }
        return "av_call".equals(businessID);
    }

    /**
     * Answers a request to switch to voice, replying to the requesting user with the incoming
     * model. Only a callType of exactly 2 is accepted (action 9). Type 1, 4 or anything else is
     * refused (action 10) with a reason text that the requester reads through
     * getSignallingMessage.
     */
    private void handleSwitchToAudio(XCallModel model, String userId) {
        if (callType != 2) {
            String errorMsg = "reject, remote user call type is not video call";
            sendSignalingMessage(userId, 10, model, errorMsg, 3);
        } else {
            sendSignalingMessage(userId, 9, model, "", 4);
        }
    }

    /**
     * Runs on both sides of an accepted switch: on the side that accepts it (action 9) and on the
     * requester in onInviteeAccepted. It acts only during a type-2 video call, so a second
     * acceptance finds callType 1 and does nothing.
     */
    private void handleSwitchToAudioAccepted() {
        if (callType == 2) {
            // 接受切换到音频
            stopLocalPreview();
            notifySwitchToAudio(true, "success");
            callType = 1;
            CallHeartbeat.setCallType(1); // billed as a voice call from now on
        }
    }

    /**
     * Decides what to do with an incoming call invite. While this side is in a call, a repeat from
     * the current inviter is ignored and anyone else gets a busy reply, which rejects the new
     * invite by its own id. A group invite for the group in progress only merges its invitees, and
     * one that does not list this user is ignored. Otherwise the invite becomes the current call
     * and listeners get onInvited.
     */
    public void handleDialing(XCallModel model, String userId) {
        Log.e("callingxx","handleDialing");
        if (isNonZero(callPhase)) {
            if (TextUtils.equals(userId, inviterId)) {
                return;
            } else {
                sendSignalingMessage(userId, 6, model, null, 1);
                return;
            }
        }
        if (!TextUtils.isEmpty(currentCallId)) {
            if (isCalling && model.invitedList.contains(myUserId)) {
                sendSignalingMessage(userId, 6, model, null, 2);
                return;
            }
            if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(model.groupId)) {
                if (groupId.equals(model.groupId)) {
                    invitedUsers.addAll(model.invitedList);
                    if (callDelegate != null) {
                        callDelegate.onGroupCallInviteeListUpdate(invitedUsers);
                    }
                    return;
                }
            }
        }
        if (!TextUtils.isEmpty(model.groupId) && !model.invitedList.contains(myUserId)) {
            return;
        }
        initCallState();
        currentCallId = model.callId;
        roomId = model.roomId;
        strRoomId = model.strroomId;
        callType = model.callType;
        inviterId = userId;
        groupId = model.groupId;

        // This user is removed from the incoming list itself, so onInvited and invitedUsers see
        // only the other invitees.
        model.invitedList.remove(myUserId);
        List<String> userIds = model.invitedList;
        invitedUsers.addAll(userIds);
        if (callDelegate != null) {
            Log.e("callingxx", "onInvited  " + model.strroomId);
            callDelegate.onInvited(userId, userIds, !TextUtils.isEmpty(groupId), callType);
        }
        // The inviter counts as connected right away, though not as invited.
        connectedUsers.add(userId);
    }

    private boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Thin wrapper over the signalling accept; the callback may be null, and then results are
     * dropped.
     */
    private void acceptInvite(String id, String inviteData, V2TIMCallback callback) {
        TRTCLogger.d(TAG, String.format("acceptInvite, inviteId=%s, data=%s", id, inviteData));
        V2TIMManager.getSignalingManager().accept(id, inviteData, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Thin wrapper over the signalling reject; the callback may be null, and then results are
     * dropped.
     */
    private void rejectInvite(String id, String inviteData, V2TIMCallback callback) {
        TRTCLogger.d(TAG, String.format("rejectInvite, inviteId=%s, data=%s", id, inviteData));
        V2TIMManager.getSignalingManager().reject(id, inviteData, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 发送邀请
     */
    private String sendInvite(String userId, final String data, V2TIMOfflinePushInfo offlineInfo, int timeout, V2TIMCallback callback) {
        // Returns the new invite id at once, before the server answers. The timeout is in seconds,
        // and hangup messages use 0; false means the invite is not limited to online users.
        TRTCLogger.d(TAG, String.format("sendInvite, receiver=%s, data=%s", userId, data));
        return V2TIMManager.getSignalingManager().invite(userId, data, false, offlineInfo,
                timeout, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onError(code, desc);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
    }

    /**
     * 发送群呼邀请
     */
    private String sendGroupInvite(String groupId, List<String> userIdList, String data, int timeout, V2TIMCallback callback) {
        // Group counterpart of sendInvite, returning the invite id. It takes no offline push info,
        // which is why a successful group call invite is followed by sendInvitationWithProfile.
        TRTCLogger.d(TAG, String.format("sendGroupInvite, groupId=%s, inviteeList=%s, data=%s", groupId, Arrays.toString(userIdList.toArray()), data));
        return V2TIMManager.getSignalingManager().inviteInGroup(groupId, userIdList, data, false, timeout,
                new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onError(code, desc);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
    }

    /**
     * Sends an action built from the callModel template; the scene number is used only in the log
     * line.
     */
    private String sendCallAction(String receiver, int action) {
        return sendSignalingMessage(receiver, action, null, null, 6);
    }

    /**
     * Turns a numbered action into one signalling operation: 1 invite, 2 cancel, 3 reject, 5
     * hangup, 6 busy reject, 7 accept, 8 gift message, 9 accept and 10 reject of a switch to
     * voice. The model is a clone of the one given with the action set, or a clone of the template
     * with currentCallId. Only action 1 assigns callId, so every other action returns null.
     */
    private String sendSignalingMessage(String receiver, int action, XCallModel callModel, String message, int scene) {
        DebugLog.logFlow("TRTCCallingImpl通话时长转化 发送xxx：" + action + "_" + "flag:" + scene);
        XCallModel model;
        if (callModel != null) {
            model = (XCallModel) callModel.clone();
            model.action = action;
        } else {
            model = createModelWithAction(action);
        }

        boolean isGroup = !TextUtils.isEmpty(model.groupId);

        Log.e("trtccallxxxx", model.toString());

        // One-to-one hangups report how long the call ran, then clear the start time so a second
        // hangup reports nothing. For example, a start 95,400 ms ago gives 95 seconds; the
        // difference is cast to int before the division.
        if (action == 5) {
            if (callStartTime != 0 && !isGroup) {
                model.duration = (int) (System.currentTimeMillis() - callStartTime) / 1000;
                callStartTime = 0;
            }
        }
        String receiverUserId = "";
        String groupId = "";
        if (isGroup) {
            groupId = model.groupId;
        } else {
            receiverUserId = receiver;
        }
        SignallingData signallingData = createSignallingData();

        signallingData.setCallType(model.callType);
        String callId = null;
        GsonBuilder gsonBuilder = new GsonBuilder();
        switch (model.action) {
            case 1:
                ImLog.logError("开始拨打电话");
                // Outgoing invites carry room id 0 at both levels; the real room travels as
                // str_room_id.
                signallingData.setRoomId(0);
                signallingData.setStr_room_id(model.strroomId);

                SignallingData.DataInfo inviteDataInfo = new SignallingData.DataInfo();
                inviteDataInfo.setStartCallTime(System.currentTimeMillis());
                inviteDataInfo.setIntimacy(intimacy);
                // A call type other than 1, 2 or 4 leaves the switch here, so no invite is sent
                // and null is returned.
                if (model.callType == 1) {
                    inviteDataInfo.setCmd("audioCall");
                } else if (model.callType == 2 || model.callType == 4) {
                    inviteDataInfo.setCmd("videoCall");
                } else {
                    break;
                }
                inviteDataInfo.setRoomID(0);
                inviteDataInfo.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                signallingData.setData(inviteDataInfo);
                // Any field whose name contains this key is left out of the invite's JSON.
                addExclusionFields(gsonBuilder, XCallModel.SIGNALING_EXTRA_KEY_CALL_END);

                // A group invite carries no offline push. On success, the same model is also sent
                // as a custom message with push data through sendInvitationWithProfile.
                if (isGroup) {
                    String inviteData = gsonBuilder.create().toJson(signallingData);
                    callId = sendGroupInvite(groupId, model.invitedList, inviteData, 30, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            TRTCLogger.d(TAG, "inviteInGroup success:" + String.valueOf(model));
                            model.callId = getCurrentCallId();
                            model.timeout = 30;
                            model.version = 4;

                            sendInvitationWithProfile(receiver, model);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            TRTCLogger.e(TAG, "inviteInGroup callID:" + model.callId + ", error:" + code + " desc:" + desc);
                        }
                    });
                } else {
                    // The one-to-one payload also names the invitees and the string room id inside
                    // DataInfo.
                    inviteDataInfo.setUserIDs(model.invitedList);
                    inviteDataInfo.setStr_room_id(model.strroomId);
                    signallingData.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                    String inviteData = gsonBuilder.create().toJson(signallingData);
                    model.callId = getCurrentCallId();
                    model.timeout = 30;
                    model.version = 4;
                    DebugLog.logFlow("音视频消息_发送电话邀请");

                    // The offline push built from the model lets a user who is not online get a
                    // notification of the call.
                    callId = sendInvite(receiverUserId, inviteData, buildOfflinePushInfo(model), 30, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            TRTCLogger.d(TAG, "invite success:" + String.valueOf(model));
                            model.callId = getCurrentCallId();
                            model.timeout = 30;
                            model.version = 4;
                        }

                        @Override
                        public void onError(int code, String desc) {
                            TRTCLogger.e(TAG, "invite  callID:" + model.callId + ",error:" + code + " desc:" + desc);
                        }
                    });
                }
                break;
            // Cancels by invite id. Receivers act on it only when the id equals their
            // currentCallId (onInvitationCancelled).
            case 2: {
                addExclusionFields(gsonBuilder, XCallModel.SIGNALING_EXTRA_KEY_CALL_END);
                signallingData.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                String cancelData = gsonBuilder.create().toJson(signallingData);
                cancelInvite(model.callId, cancelData, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        TRTCLogger.d(TAG, "cancel success callID:" + model.callId);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TRTCLogger.e(TAG, "cancel callID:" + model.callId + ", error:" + code + " desc:" + desc);
                    }
                });
                break;
            }
            // Accepts the invite named by model.callId. The caller then sees onInviteeAccepted and
            // removes this user from its invitedUsers.
            case 7: {
                addExclusionFields(gsonBuilder, XCallModel.SIGNALING_EXTRA_KEY_CALL_END);
                signallingData.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                String acceptData = gsonBuilder.create().toJson(signallingData);
                acceptInvite(model.callId, acceptData, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        TRTCLogger.d(TAG, "accept success callID:" + model.callId);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TRTCLogger.e(TAG, "accept callID:" + model.callId + ", error:" + code + " desc:" + desc);
                    }
                });
                break;
            }
            // Busy is written both as the lineBusy field and as data.message "lineBusy", so
            // readers of either payload form detect it. This payload is serialized with a plain
            // Gson, without the callEnd exclusion.
            case 6: {
                addExclusionFields(gsonBuilder, XCallModel.SIGNALING_EXTRA_KEY_CALL_END);
                SignallingData.DataInfo busyDataInfo = new SignallingData.DataInfo();
                signallingData.setLineBusy(XCallModel.SIGNALING_EXTRA_KEY_LINE_BUSY);
                busyDataInfo.setMessage("lineBusy");
                busyDataInfo.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                signallingData.setData(busyDataInfo);
                String busyData = new Gson().toJson(signallingData);
                DebugLog.logFlow("音视频消息_ 忙线的action:" + model.callId + " " + busyData);
                rejectInvite(model.callId, busyData, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        DebugLog.logFlow("音视频消息_ 忙线的action,onSuccess:" + model.callId + " ");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TRTCLogger.e(TAG, "reject  callID:" + model.callId + ", error:" + code + " desc:" + desc);
                        DebugLog.logFlow("音视频消息_ 忙线的action,onError:" + model.callId + " ");
                    }
                });
                break;
            }
            case 3: {
                addExclusionFields(gsonBuilder, XCallModel.SIGNALING_EXTRA_KEY_CALL_END);
                signallingData.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                String rejectData = gsonBuilder.create().toJson(signallingData);
                rejectInvite(model.callId, rejectData, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        TRTCLogger.d(TAG, "reject success callID:" + model.callId);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TRTCLogger.e(TAG, "reject callID:" + model.callId + ", error:" + code + " desc:" + desc);
                    }
                });
                break;
            }
            // Uses the model passed in (sendVideoGift's), not the clone with the action set;
            // sendVideoGift sets action 8 on it itself.
            case 8:
                String giftData = new Gson().toJson(callModel);
                ImUtils.INSTANCE.sendC2CMsg3(giftData, receiver);
                break;
            // The hangup carries AppConfig2.level as callEnd and is sent with timeout 0, either to
            // the group with its invitees or to the single receiver.
            case 5: {
                SignallingData.DataInfo info = new SignallingData.DataInfo();
                DebugLog.logFlow("通话结束哈哈 55");
                signallingData.setCallEnd(AppConfig2.level);
                info.setCmd("hangup");
                info.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                signallingData.setData(info);
                String hangupData = gsonBuilder.create().toJson(signallingData);
                if (isGroup) {
                    sendGroupInvite(groupId, model.invitedList, hangupData, 0, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            TRTCLogger.d(TAG, "inviteInGroup-->hangup success callID:" + model.callId);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            TRTCLogger.e(TAG, "inviteInGroup-->hangup callID: " + model.callId + ", error:" + code + " desc:" + desc);
                        }
                    });
                } else {
                    sendInvite(receiverUserId, hangupData, null, 0, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            TRTCLogger.d(TAG, "invite-->hangup success callID:" + model.callId);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            TRTCLogger.e(TAG, "invite-->hangup callID: " + model.callId + ", error:" + code + " desc:" + desc);
                        }
                    });

                }
                break;
            }
            case 9: {
                // The switch is accepted: the requester's invite is answered, and this side goes on by voice too.
                SignallingData.DataInfo info = new SignallingData.DataInfo();
                info.setCmd("switchToAudio");
                signallingData.setSwitchToAudioCall("switchToAudio");
                signallingData.setData(info);
                acceptInvite(model.callId, gsonBuilder.create().toJson(signallingData), null);
                handleSwitchToAudioAccepted();
                break;
            }
            // The refusal text goes into data.message, where the requester's getSignallingMessage
            // finds it.
            case 10: {
                addExclusionFields(gsonBuilder, XCallModel.SIGNALING_EXTRA_KEY_CALL_END);
                SignallingData.DataInfo info = new SignallingData.DataInfo();
                info.setCmd("switchToAudio");
                signallingData.setSwitchToAudioCall("switchToAudio");
                info.setMessage(message);
                signallingData.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
                signallingData.setData(info);
                String switchData = gsonBuilder.create().toJson(signallingData);
                rejectInvite(model.callId, switchData, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        TRTCLogger.d(TAG, "reject switch to audio success callID:" + model.callId);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TRTCLogger.e(TAG, "reject switch to audio callID:" + model.callId + ", error:" + code + " desc:" + desc);
                    }
                });
                break;
            }
            default:
                break;
        }
        // The template is replaced only when it built this model (no model passed in) and the
        // action is not a reject, hangup or cancel. After an invite, for example, it holds action
        // 1 and that invite's room data.
        if (model.action != 3
                && model.action != 5
                && model.action != 2
                && callModel == null) {
            this.callModel = (XCallModel) model.clone();
        }

        TRTCLogger.d(TAG, "callID=" + callId);
        return callId;
    }

    /**
     * Adds a Gson exclusion that skips every field whose name contains the given text; no class is
     * excluded.
     */
    private void addExclusionFields(GsonBuilder gsonBuilder, String... fieldNames) {
        for (String fieldName : fieldNames) {

            // 将实体类中该字段过滤掉，不进行序列化
            gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                    return fieldAttributes.getName().contains(fieldName);
                }

                @Override
                public boolean shouldSkipClass(Class<?> aClass) {
                    return false;
                }
            });
        }
    }

    /**
     * 取消邀请
     */
    private void cancelInvite(String id, String data, V2TIMCallback callback) {
        // Thin wrapper over the signalling cancel; the callback may be null, and then results are
        // dropped.
        TRTCLogger.d(TAG, String.format("cancelInvite, inviteId=%s, data=%s", id, data));
        V2TIMManager.getSignalingManager().cancel(id, data, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /**
     * Builds an outgoing model from the template with the given action and the current invite id.
     */
    private XCallModel createModelWithAction(int action) {
        XCallModel model = (XCallModel) callModel.clone();
        model.action = action;
        model.callId = getCurrentCallId();
        return model;
    }

    /**
     * Every payload built here carries version 4, business id av_call and platform Android, which
     * makes receivers read it as the new form.
     */
    private SignallingData createSignallingData() {
        SignallingData signallingData = new SignallingData();
        signallingData.setVersion(4);
        signallingData.setBusinessID("av_call");
        signallingData.setPlatform("Android");
        return signallingData;
    }

    /**
     * Builds the offline push for a one-to-one invite. The extension is a JSON container holding
     * the model as JSON plus a message record with this user's id, nickname and call type.
     * sendTime is in seconds while the record's timestamp is in milliseconds, and the title is the
     * cached nickname.
     */
    private V2TIMOfflinePushInfo buildOfflinePushInfo(XCallModel model) {
        String nickname = CacheData.INSTANCE.getMNick();
        TLCFOfflineMessageContainerBean containerBean = new TLCFOfflineMessageContainerBean();
        TLCFOfflineMessageBean messageBean = new TLCFOfflineMessageBean();
        messageBean.content = JsonParser.INSTANCE.toJson(model);
        messageBean.sender = V2TIMManager.getInstance().getLoginUser();
        messageBean.action = 2;
        messageBean.sendTime = System.currentTimeMillis() / 1000;
        messageBean.nickname = nickname;
        messageBean.faceUrl = myFaceUrl;
        containerBean.entity = messageBean;
        TLCFImMsgInfo tlcfImMsgInfo = new TLCFImMsgInfo();
        tlcfImMsgInfo.setUserId(String.valueOf(AppUtils.getUserId()));
        tlcfImMsgInfo.setMsgType(2);
        tlcfImMsgInfo.setSenderName(nickname);
        tlcfImMsgInfo.setCallType(callType);
        tlcfImMsgInfo.setMsg("邀请你视频通话");
        tlcfImMsgInfo.setMsgTimeStamp(System.currentTimeMillis());
        containerBean.info = tlcfImMsgInfo;
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        v2TIMOfflinePushInfo.setExt(new Gson().toJson(containerBean).getBytes());
        v2TIMOfflinePushInfo.setDesc("您有一个通话请求");
        v2TIMOfflinePushInfo.setTitle(nickname);
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("fish_chat_push");
        v2TIMOfflinePushInfo.setAndroidSound("message_voice");
        v2TIMOfflinePushInfo.setIOSSound("message_voice");
        v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");
        v2TIMOfflinePushInfo.setAndroidVIVOCategory("IM");
        return v2TIMOfflinePushInfo;
    }

    /**
     * Receives engine events for the room entered by enterTrtcRoom and forwards most of them to
     * the listeners.
     */
    private TRTCCloudListener mTRTCCloudListenerNew = new TRTCCloudListener() {
        // Engine errors reach the listeners as onError.
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            TRTCLogger.e(TAG, "onError: " + errCode + " " + errMsg);
            DebugLog.logError("视频通话流程_connection_onError:" + errCode + "_" + errMsg);
            DebugLog.logFlow("mTRTCCloudListenerNew onError:" + errMsg);

            stopCall();

            if (callDelegate != null) {
                callDelegate.onError(errCode, errMsg);
            }
        }

        // A negative result means entering failed. Otherwise video calls (type 2 or 4) post
        // CallConnectedEvent on EventBus and the room is marked as entered.
        @Override
        public void onEnterRoom(long result) {
            DebugLog.logError("视频通话流程_connection_onEnterRoom,result:" + result);
            TRTCLogger.d(TAG, "onEnterRoom result:" + result);
            DebugLog.logFlow("mTRTCCloudListenerNew onEnterRoom:" + result);
            if (result < 0) {
                stopCall();
            } else {
                if (callType == 2 || callType == 4) {
                    EventBus.getDefault().post(new CallConnectedEvent());
                }
                isInRoom = true;
            }
        }

        // Leaving the room resets CallManager and drops any mix configuration. The null check
        // covers an engine already released.
        @Override
        public void onExitRoom(int reason) {
            DebugLog.logError("视频通话流程_connection_onExitRoom：" + reason);
            DebugLog.logFlow("mTRTCCloudListenerNew onExitRoom:" + reason);
            CallManager.resetCallState();
            if (trtcCloud != null) {
                trtcCloud.setMixTranscodingConfig(null);
            }
            TRTCLogger.d(TAG, "onExitRoom reason:" + reason);
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            // The microphone is started only once another user is in the room.
            trtcCloud.startLocalAudio();
            DebugLog.logFlow("mTRTCCloudListenerNew onRemoteUserEnterRoom:" + userId);
            DebugLog.logError("视频通话流程_connection_onRemoteUserEnterRoom");
            // The mixed stream is set up only when AppConfig2.pendingCount is 1 and the session
            // has mixing turned on.
            if (AppConfig2.pendingCount == 1 && UserSession.INSTANCE.isMixVideo()) {
                DebugLog.logFlow("进行混流视频");
                configureMixTranscoding();
            }
            TRTCLogger.d(TAG, "onRemoteUserEnterRoom userId:" + userId);
            connectedUsers.add(userId);
            // The call timer restarts whenever a remote user enters; action 5 turns it into the
            // duration.
            callStartTime = System.currentTimeMillis();
            if (callDelegate != null) {
                callDelegate.onUserEnter(userId);
            }
            if (firstCall) {

            }
        }

        // Lays out a 640 by 480 mixed picture of two 320 by 480 tiles side by side: the remote
        // user's camera at x 0 and this user's at x 320, both at y 0. The tiles use the engine's
        // placeholder user ids, and the mixed stream is named after strRoomId.
        private void configureMixTranscoding() {
            TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
            config.videoWidth = 640;//合流后的画面宽度。
            config.videoHeight = 480; //合流后的画面高度。
            config.videoBitrate = 108;//合流后的画面码率。
            config.videoFramerate = 20; //合流后的画面帧率。
            config.videoGOP = 2;//合流后的画面关键帧间隔。
            config.audioSampleRate = 48000;//合流后的音频采样率
            config.audioBitrate = 64;//合流后的音频码率。
            config.audioChannels = 2;// 合流后的音频声道数。
            config.mode = 3;

            config.mixUsers = new ArrayList<>();

            // 本地主路画面的位置信息
            TRTCCloudDef.TRTCMixUser localMixUser = new TRTCCloudDef.TRTCMixUser();
            localMixUser.userId = "$PLACE_HOLDER_LOCAL_MAIN$";//主路画面占位符。
            localMixUser.zOrder = 1;//图层位置。
            localMixUser.x = 320;//图层位置距离画布左边的偏移。
            localMixUser.y = 0;//图层位置距离画布顶部的偏移。
            localMixUser.width = 320;//图像在画布上的宽度
            localMixUser.height = 480;//图像在画布上的高度。
            localMixUser.roomId = null;
            config.mixUsers.add(localMixUser);

            // 远程主播1的摄像头画面
            TRTCCloudDef.TRTCMixUser remoteMixUser = new TRTCCloudDef.TRTCMixUser();
            remoteMixUser.userId = "$PLACE_HOLDER_REMOTE$";//远端主路画面站位符。
            remoteMixUser.zOrder = 1;//图层位置。
            remoteMixUser.x = 0;//图层位置距离画布左边的偏移。
            remoteMixUser.y = 0;//图层位置距离画布顶部的偏移。
            remoteMixUser.width = 320;//图像在画布上的宽度
            remoteMixUser.height = 480;//图像在画布上的高度。
            remoteMixUser.roomId = strRoomId;
            config.mixUsers.add(remoteMixUser);

            config.appId = 1257653565;
            config.bizId = 90787;
            config.streamId = strRoomId;

            trtcCloud.setMixTranscodingConfig(config);
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            DebugLog.logInfo("获取房间信息 onRemoteUserLeaveRoom");
            // Fetches the call fee before ending the call. A TLDCCallFeeResult supplies level and
            // income from getA() and getB(). No data, another type or a failed request falls back
            // to AppConfig2.level and an income of -1.
            ApiRequests.getRoomFee(new ApiCallback() {
                @Override
                public void onSuccess(Object data, String msg, int code, int requestId) {
                    super.onSuccess(data, msg, code, requestId);
                    if (data != null) {
                        if (data instanceof TLDCCallFeeResult) {
                            TLDCCallFeeResult result = (TLDCCallFeeResult) data;
                            handleRemoteUserLeave(userId, reason, result.getA(), result.getB());
                        } else {
                            handleRemoteUserLeave(userId, reason, AppConfig2.level, -1);
                        }
                    } else {
                        handleRemoteUserLeave(userId, reason, AppConfig2.level, -1);
                    }
                }

                @Override
                public void onFail(String msg, int code, int requestId) {
                    super.onFail(msg, code, requestId);
                    handleRemoteUserLeave(userId, reason, AppConfig2.level, -1);
                }
            });
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
            DebugLog.logError("视频通话流程_connection_onUserVideoAvailable");
            TRTCLogger.d(TAG, "onUserVideoAvailable userId:" + userId + ", available:" + isVideoAvailable + "   " + remoteVideoAvailable);
            DebugLog.logError("通话状态，视频：onUserVideoAvailable:" + isVideoAvailable);

            if (callDelegate != null) {
                callDelegate.onUserVideoAvailable(userId, isVideoAvailable);
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {
            if (callDelegate != null) {
                callDelegate.onUserAudioAvailable(userId, isAudioAvailable);
            }
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            DebugLog.logError("视频通话流程_connection_onUserVoiceVolume");

            // The local user's entry comes with a null userId and is stored under myUserId.
            Map<String, Integer> volumeMap = new HashMap<>();
            for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                String userId = info.userId == null ? myUserId : info.userId;
                volumeMap.put(userId, info.volume);
            }
            callDelegate.onUserVoiceVolume(volumeMap);
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            DebugLog.logError("视频通话流程_connection_onNetworkQuality");
            if (callDelegate != null) {
                callDelegate.onNetworkQuality(trtcQuality, arrayList);
            }
        }
    };

    /**
     * Ends the call after the other user left. It shows a toast, finishes the call in CallManager
     * and sends that user a hangup with level and income (timeout 0). It then drops the user from
     * both sets, reports onUserLeave and then onCallEnd, and finally tells CallManager.
     */
    private void handleRemoteUserLeave(String userId, int reason, long level, long income) {
        DebugLog.logFlow("视频通话流程_connection_IM初始化流程_onRemoteUserLeaveRoom_" + AppConfig2.lastPollTime);
        ToastUtils.showMessage("通话结束");
        CallManager.finishCall();
        DebugLog.logError(">>>>>>>>>>>>异常挂断TEST onRemoteUserLeaveRoom");
        TRTCLogger.d(TAG, "onRemoteUserLeaveRoom userId:" + userId + ", reason:" + reason);
        SignallingData signallingData = createSignallingData();
        signallingData.setCallType(callType);
        GsonBuilder gsonBuilder = new GsonBuilder();
        SignallingData.DataInfo data = new SignallingData.DataInfo();
        DebugLog.logFlow("通话结束哈哈 44");
        // level and income are turned into text and back into int through AppUtils.toInt.
        signallingData.setCallEnd(AppUtils.toInt(String.valueOf(level)));
        data.setIncome(AppUtils.toInt(String.valueOf(income)));
        data.setCmd("hangup");
        // The income user id is taken from AppConfig2.lastSendTime.
        data.setIncomeUserId(AppConfig2.lastSendTime);
        data.setInviter(String.valueOf(CacheData.INSTANCE.getMUserId()));
        signallingData.setData(data);
        sendInvite(userId, gsonBuilder.create().toJson(signallingData), null, 0, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TRTCLogger.d(TAG, "invite-->hangup成功");
            }

            @Override
            public void onError(int code, String desc) {
                TRTCLogger.e(TAG, "invite-->  error:" + code + " desc:" + desc);
            }
        });
        connectedUsers.remove(userId);
        invitedUsers.remove(userId);
        if (callDelegate != null) {
            callDelegate.onUserLeave(userId);
        }
        endCall(userId);
        CallManager.onRemoteUserLeave(userId);
    }

    /**
     * Tears down the engine: it clears the local video process listener, stops the preview and
     * releases the beauty controller, then drops the engine reference. Nothing that uses trtcCloud
     * may run afterwards.
     */
    @Override
    public void release() {
        if (trtcCloud != null) {
            trtcCloud.setLocalVideoProcessListener(2, 3, null);
            trtcCloud.stopLocalPreview();
            trtcCloud.setLocalVideoProcessListener(0, 0, null);
            if (beautyController != null) {
                beautyController.release();
            }
            trtcCloud = null;
        }
    }

    /**
     * Handles the caller withdrawing an invite. Only av_call traffic for the invite in
     * currentCallId counts; this side then leaves the room and reports onCallingCancel.
     */
    @Override
    public void onInvitationCancelled(String inviteID, String inviter, String data) {
        DebugLog.logFlow("音视频消息_ 进入房间 onInvitationCancelled");
        DebugLog.logFlow("视频通话流程 onInvitationCancelled:" + inviteID + "_" + inviter);
        TRTCLogger.d(TAG, "onInvitationCancelled inviteID:" + inviteID + " data:" + data);
        loadLocalUserInfo();
        SignallingData signallingData = parseSignallingData(data);
        if (!isAvCallSignal(signallingData)) {
            TRTCLogger.d(TAG, "this is not the calling sense ");
            return;
        }
        if (!inviteID.equals(currentCallId)) {
            return;
        }

        stopCall();
        stopPreviewAndExit();

        if (callDelegate != null) {
            callDelegate.onCallingCancel();
        }
    }

    /**
     * Handles a user accepting one of this side's invites. An accepted switch to voice turns this
     * side into a voice call. Any other acceptance only removes the user from invitedUsers,
     * without checking the invite id.
     */
    @Override
    public void onInviteeAccepted(String inviteID, final String inviter, String data) {
        DebugLog.logFlow("音视频消息_ 进入房间 onInviteeAccepted");
        DebugLog.logFlow("视频通话流程 onInviteeAccepted:" + inviteID + "_" + inviter);
        TRTCLogger.d(TAG, "onInviteeAccepted inviteID:" + inviteID + ", invitee:" + inviter + " data:" + data);
        loadLocalUserInfo();
        SignallingData signallingData = parseSignallingData(data);
        if (!isAvCallSignal(signallingData)) {

            TRTCLogger.d(TAG, "this is not the calling sense ");
            return;
        }

        if (isSwitchToAudio(signallingData)) {
            handleSwitchToAudioAccepted();
            return;
        }

        invitedUsers.remove(inviter);
    }

    /**
     * Handles a refusal. A refused switch to voice is checked before the invite id, because that
     * invite was never stored as currentCallId, and its reason goes to onSwitchToAudio. Other
     * refusals must match currentCallId; they then report busy or reject and end the call.
     */
    @Override
    public void onInviteeRejected(String inviteID, final String inviter, String data) {
        DebugLog.logFlow("音视频消息_ 进入房间 onInviteeRejected");
        DebugLog.logFlow("视频通话流程 onInviteeRejected:" + inviteID + "_" + inviter);
        TRTCLogger.d(TAG, "onInviteeRejected inviteID:" + inviteID + ", invitee:" + inviter + " data:" + data);
        loadLocalUserInfo();
        SignallingData signallingData = parseSignallingData(data);
        if (!isAvCallSignal(signallingData)) {
            TRTCLogger.d(TAG, "this is not the calling sense ");
            return;
        }

        if (isSwitchToAudio(signallingData)) {
            notifySwitchToAudio(false, getSignallingMessage(signallingData));
            return;
        }

        if (TextUtils.isEmpty(currentCallId) || !currentCallId.equals(inviteID)) {
            return;
        }
        DebugLog.logFlow("音视频消息_ 进入房间 onInviteeRejected");
        invitedUsers.remove(inviter);
        connectedUsers.remove(inviter);
        if (isLineBusy(signallingData)) {
            DebugLog.logFlow("音视频消息_ 正在忙线");
            if (callDelegate != null) {
                DebugLog.logFlow("音视频消息_ 回调忙线");
                callDelegate.onLineBusy(inviter);
            }
        } else {
            if (callDelegate != null) {
                callDelegate.onReject(inviter);
            }
        }
        TRTCLogger.d(TAG, "mIsInRoom=" + isInRoom);
        endCall("1");
        unregisterProximitySensor();
    }

    /**
     * Handles an invite that went unanswered. An empty inviterId means this side sent it, so each
     * silent invitee gets onNoResp. On the callee side, listeners hear onCallingTimeout only if
     * this user was on the list. Both roles then leave the room.
     */
    @Override
    public void onInvitationTimeout(String inviteID, List<String> inviteList) {
        DebugLog.logFlow("音视频消息_ 进入房间 onInvitationTimeout");
        DebugLog.logFlow("视频通话流程 onInvitationTimeout:" + inviteID);
        TRTCLogger.d(TAG, "onInvitationTimeout inviteID:" + inviteID);
        loadLocalUserInfo();
        if (!inviteID.equals(currentCallId)) {
            return;
        }

        if (TextUtils.isEmpty(inviterId)) {
            for (String invitee : inviteList) {
                if (callDelegate != null) {
                    callDelegate.onNoResp(invitee);
                }
                invitedUsers.remove(invitee);
                connectedUsers.remove(invitee);
            }
        } else {
            if (inviteList.contains(myUserId)) {
                stopCall();
                if (callDelegate != null) {
                    callDelegate.onCallingTimeout();
                }
            }
            invitedUsers.removeAll(inviteList);
            connectedUsers.removeAll(inviteList);
        }
        endCall("2");
        unregisterProximitySensor();
    }

    /**
     * Entry point for every incoming invitation, including hangup and switch messages sent as
     * invites. The room-to-invite mapping is recorded before the invitee filter, so an id from an
     * invitation meant for other users can still fill in a later one that arrives without an id. A
     * null invitee list passes the filter.
     */
    @Override
    public void onReceiveNewInvitation(String inviteID, String inviter, String groupId, List<String> inviteeList, String data) {
        DebugLog.logFlow("音视频消息_ 进入房间 onReceiveNewInvitation:" + inviteID + "_" + inviter);
        DebugLog.logFlow("音视频消息_ 进入房间 onReceiveNewInvitation:" + data + "_");
        DebugLog.logFlow("视频通话流程 onReceiveNewInvitation:" + inviteID + "_" + inviter);
        loadLocalUserInfo();
        SignallingData signallingData = parseSignallingData(data);
        if (!isAvCallSignal(signallingData)) {
            TRTCLogger.d(TAG, "this is not the calling sense ");
            return;
        }
        if (!TextUtils.isEmpty(inviteID)) {
            roomIdToInviteId.put(signallingData.getRoomId(), inviteID);
        }

        if (inviteeList != null && !inviteeList.contains(myUserId)) {
            TRTCLogger.d(TAG, "this invitation is not for me 4");
            return;
        }

        if (TextUtils.isEmpty(inviteID)) {
            inviteID = roomIdToInviteId.get(signallingData.getRoomId());
        }

        processInvite(inviteID, inviter, groupId, inviteeList, signallingData);
    }

    private void initBeauty() {
        // beautyApplied makes this run once per call, and reset() clears it. The levels applied
        // are the fields beautyLevel, whitenessLevel and ruddyLevel (the first two from
        // setBeautyParams, the stored levels from the start; ruddyLevel stays 9).
        if (beautyApplied) {
            return;
        }
        beautyApplied = true;
        TXBeautyManager txBeautyManager = trtcCloud.getBeautyManager();
        Log.e("trcbeauty", beautyLevel
                + "---" + whitenessLevel + "----" + ruddyLevel);
        txBeautyManager.setWhitenessLevel(whitenessLevel);
        txBeautyManager.setBeautyLevel(beautyLevel);
        txBeautyManager.setRuddyLevel(ruddyLevel);
    }

    /**
     * Clearing sensorManager makes later calls return at once.
     */
    private void unregisterProximitySensor() {
        if (null != sensorManager && null != proximityListener) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            sensorManager.unregisterListener(proximityListener, sensor);
            sensorManager = null;
        }
    }

}
