/*
 * Callbacks through which a call session reports its events: an invitation arriving, an invitee's
 * answer (reject, busy, no response), users entering or leaving, audio or video turning on or off,
 * voice volumes and network quality, a switch to audio, and the call ending, being cancelled,
 * timing out or failing.
 */
package app.call;

import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通话事件回调
 */
public interface CallListener {

    void onCallEnd();

    void onCallingCancel();

    void onCallingTimeout();

    void onError(int errorCode, String errorMsg);

    void onGroupCallInviteeListUpdate(List<String> userIdList);

    void onInvited(String sender, List<String> userIdList, boolean isFromGroup, int callType);

    void onLineBusy(String userId);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList);

    void onNoResp(String userId);

    void onReject(String userId);

    void onSwitchToAudio(boolean isAccept, String msg);

    void onUserAudioAvailable(String userId, boolean isAudioAvailable);

    void onUserEnter(String userId);

    void onUserLeave(String userId);

    void onUserVideoAvailable(String userId, boolean isVideoAvailable);

    void onUserVoiceVolume(Map<String, Integer> volumeMap);
}
