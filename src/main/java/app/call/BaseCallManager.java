package app.call;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

/**
 * One-to-one call engine: call set-up and hang-up, local and remote video, gifts in a call and
 * the beauty filter. It receives the IM signalling callbacks (invite, accept, reject, cancel,
 * timeout) as a V2TIMSignalingListener.
 */
public abstract class BaseCallManager extends V2TIMSignalingListener {

    public abstract void setCallIds(String tempCallId, String realCallId);

    /** Clears the state of the current call. */
    public abstract void reset();

    public abstract void addDelegate(CallListener delegate);

    public abstract void removeDelegate(CallListener delegate);

    public abstract void call(List<String> userIDList, int callType, String strRoomId, String sign, Context mContext, int sex, long intimacy);

    public abstract void hangup(String roomId, int callDuration, int cause);

    public abstract void cancelCall(String userId);

    public abstract void startRemoteView(String id, TXCloudVideoView videoView);

    public abstract void stopRemoteView(String id);

    public abstract void stopLocalPreview();

    public abstract void startLocalPreview(boolean isFrontCamera, TXCloudVideoView videoView);

    public abstract void acceptCall(String id, String sign, String str, Context mContext, int sex);

    public abstract void rejectCall();

    public abstract void updateUserInfo(String userId, String info);

    public abstract void sendGameGift(String id, int gameType);

    public abstract void sendVideoGift(String id, String gitIds);

    public abstract void switchToAudio(String userId);

    public abstract void exitRoom();

    public abstract void setSpeakerphone(boolean isUseSpeaker);

    public abstract void switchCamera(boolean isFront);

    public abstract void setRemoteAudioEnabled(boolean enabled);

    public abstract void setRemoteVideoAvailable(boolean available);

    public abstract void stopBeauty();

    public abstract void setBeautyParams(int beautyLevel, int whiteLevel, int bigEye, int slimFace,
                                         int language, int makeupPos, int rotatePos, int paddingPos,
                                         int languagePos, int sharPos, int filter, int filterDegree);

    /** Frees the engine; the instance is not used afterwards. */
    public abstract void release();
}
