// Stand-in for Tencent TRTC TRTCCloud (com.tencent.liteav:LiteAVSDK_TRTC is native-only and its media server can't be had): a plain
// stand-in that lets calls run. Entering a room succeeds locally (onEnterRoom with the time
// taken), leaving reports onExitRoom. A room registry in this process tells the clients in one room
// of each other joining and leaving (createSubCloud() is a second client, e.g. the other user in a
// test); no audio or video flows. Listener events arrive on the main thread.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {
    private static TRTCCloud instance;
    /** Room id -> the clients in that room. */
    private static final Map<String, List<TRTCCloud>> rooms = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams roomParams;
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private TRTCCloudListener.TRTCVideoFrameListener videoFrameListener;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public TRTCCloud createSubCloud() {
        return new TRTCCloud();
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        final boolean valid = params != null && !TextUtils.isEmpty(params.userId) && !TextUtils.isEmpty(params.strRoomId);
        if (valid) {
            if (roomParams != null) {
                leaveRoom();
            }
            roomParams = params;
        }
        main.post(() -> {
            TRTCCloudListener l = listener;
            if (l != null) {
                // -3316 stands for "bad room parameters" in this stand-in.
                l.onEnterRoom(valid ? SystemClock.elapsedRealtime() - start : -3316);
            }
        });
        if (!valid) {
            return;
        }
        List<TRTCCloud> members;
        synchronized (rooms) {
            List<TRTCCloud> room = rooms.get(params.strRoomId);
            if (room == null) {
                room = new ArrayList<>();
                rooms.put(params.strRoomId, room);
            }
            members = new ArrayList<>(room);
            room.add(this);
        }
        for (TRTCCloud other : members) {
            final String otherId = other.roomParams == null ? null : other.roomParams.userId;
            other.post(l -> l.onRemoteUserEnterRoom(params.userId));
            if (otherId != null) {
                post(l -> l.onRemoteUserEnterRoom(otherId));
            }
        }
    }

    /** Takes this client out of its room; the others in it hear that it left. */
    private void leaveRoom() {
        final TRTCCloudDef.TRTCParams left = roomParams;
        roomParams = null;
        List<TRTCCloud> members = new ArrayList<>();
        synchronized (rooms) {
            List<TRTCCloud> room = rooms.get(left.strRoomId);
            if (room != null) {
                room.remove(this);
                members.addAll(room);
                if (room.isEmpty()) {
                    rooms.remove(left.strRoomId);
                }
            }
        }
        for (TRTCCloud other : members) {
            other.post(l -> l.onRemoteUserLeaveRoom(left.userId, 0));
        }
    }

    private void post(Event event) {
        main.post(() -> {
            TRTCCloudListener l = listener;
            if (l != null) {
                event.send(l);
            }
        });
    }

    private interface Event {
        void send(TRTCCloudListener l);
    }

    public void exitRoom() {
        if (roomParams == null) {
            return;
        }
        leaveRoom();
        main.post(() -> {
            TRTCCloudListener l = listener;
            if (l != null) {
                l.onExitRoom(0);
            }
        });
    }

    // No camera, microphone or media engine here: the device controls below have nothing to act on.

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void switchCamera() {
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    /** Sets (or, with null, clears) the hook for local frames; no camera gives frames here. 0 = success. */
    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoFrameListener listener) {
        videoFrameListener = listener;
        return 0;
    }

    /** No video flows here, so there is no stream to draw. */
    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void startLocalAudio() {
    }

    public void stopLocalAudio() {
    }

    public void setAudioRoute(int route) {
    }

    public void setGSensorMode(int mode) {
    }

    /** No audio flows, so no volume is ever reported. */
    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    /** A mix runs on the media server, which can't be had. */
    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
    }

    public void callExperimentalAPI(String json) {
    }
}
