/*
 * Fans call events out to registered CallListener objects. It implements CallListener itself, so
 * the call layer can treat it as a single listener. Listeners are held through WeakReference, so
 * registering does not keep them alive. Each event method walks the list in registration order and
 * skips references whose target has been collected. Cleared references stay in the list until
 * removeListener drops them.
 */
package app.call;

import android.util.Log;

import com.tencent.trtc.TRTCCloudDef;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.media.DebugLog;

/**
 * 通话事件分发
 */
public class CallEventDispatcher implements CallListener {

    /**
     * Not synchronized. Adding or removing during dispatch changes the list under its for-each
     * iterator, and ArrayList answers that with ConcurrentModificationException. Entries are not
     * de-duplicated.
     */
    private List<WeakReference<CallListener>> listeners = new ArrayList<>();

    public void addListener(CallListener eventListener) {
        // Adding the same listener twice gives two entries, so it receives each event twice.
        WeakReference<CallListener> reference = new WeakReference<>(eventListener);
        listeners.add(reference);
    }

    public void removeListener(CallListener eventListener) {
        // Compares by identity and removes every matching entry. Passing null removes the entries
        // whose target has been collected, since their get() returns null.
        listeners.removeIf(reference -> reference.get() == eventListener);
    }

    @Override
    public void onCallEnd() {
        // The log line is written once for each live listener, not once per event.
        for (WeakReference<CallListener> reference : listeners) {
            CallListener mEventListener = reference.get();
            if (mEventListener != null) {
                DebugLog.logFlow("通话结束退出房间：7");
                mEventListener.onCallEnd();
            }
        }
    }

    @Override
    public void onCallingCancel() {
        for (WeakReference<CallListener> reference : listeners) {
            CallListener mEventListener = reference.get();
            if (mEventListener != null) {
                mEventListener.onCallingCancel();
            }
        }
    }

    @Override
    public void onCallingTimeout() {
        for (WeakReference<CallListener> reference : listeners) {
            CallListener mEventListener = reference.get();
            if (mEventListener != null) {
                mEventListener.onCallingTimeout();
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        for (WeakReference<CallListener> reference : listeners) {
            CallListener mEventListener = reference.get();
            if (mEventListener != null) {
                mEventListener.onError(errorCode, errorMsg);
            }
        }
    }

    @Override
    public void onGroupCallInviteeListUpdate(List<String> userIdList) {
        for (WeakReference<CallListener> reference : listeners) {
            CallListener mEventListener = reference.get();
            if (mEventListener != null) {
                mEventListener.onGroupCallInviteeListUpdate(userIdList);
            }
        }
    }

    @Override
    public void onInvited(String sender, List<String> userIdList, boolean isFromGroup, int callType) {
        // The call type is logged once before dispatch, whether or not any listener is still
        // alive.
        Log.i("trtcallaa", "对方来电" + callType);
        for (WeakReference<CallListener> reference : listeners) {
            CallListener mEventListener = reference.get();
            if (mEventListener != null) {
                mEventListener.onInvited(sender, userIdList, isFromGroup, callType);
            }
        }
    }

    @Override
    public void onLineBusy(String userId) {
        for (WeakReference<CallListener> reference : listeners) {
            CallListener mEventListener = reference.get();
            if (mEventListener != null) {
                mEventListener.onLineBusy(userId);
            }
        }
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        for (WeakReference<CallListener> reference : listeners) {
            CallListener mEventListener = reference.get();
            if (mEventListener != null) {
                mEventListener.onNetworkQuality(trtcQuality, arrayList);
            }
        }
    }

    @Override
    public void onNoResp(String userId) {
        for (WeakReference<CallListener> reference : listeners) {
            CallListener mEventListener = reference.get();
            if (mEventListener != null) {
                mEventListener.onNoResp(userId);
            }
        }
    }

    @Override
    public void onReject(String userId) {
        for (WeakReference<CallListener> reference : listeners) {
            CallListener mEventListener = reference.get();
            if (mEventListener != null) {
                mEventListener.onReject(userId);
            }
        }
    }

    @Override
    public void onSwitchToAudio(boolean isAccept, String msg) {
        for (WeakReference<CallListener> reference : listeners) {
            CallListener mEventListener = reference.get();
            if (mEventListener != null) {
                mEventListener.onSwitchToAudio(isAccept, msg);
            }
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {
        for (WeakReference<CallListener> reference : listeners) {
            CallListener mEventListener = reference.get();
            if (mEventListener != null) {
                mEventListener.onUserAudioAvailable(userId, isVideoAvailable);
            }
        }
    }

    @Override
    public void onUserEnter(String userId) {
        for (WeakReference<CallListener> reference : listeners) {
            CallListener mEventListener = reference.get();
            if (mEventListener != null) {
                mEventListener.onUserEnter(userId);
            }
        }
    }

    @Override
    public void onUserLeave(String userId) {
        for (WeakReference<CallListener> reference : listeners) {
            CallListener mEventListener = reference.get();
            if (mEventListener != null) {
                mEventListener.onUserLeave(userId);
            }
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
        for (WeakReference<CallListener> reference : listeners) {
            CallListener mEventListener = reference.get();
            if (mEventListener != null) {
                mEventListener.onUserVideoAvailable(userId, isVideoAvailable);
            }
        }
    }

    @Override
    public void onUserVoiceVolume(Map<String, Integer> volumeMap) {
        // Every listener receives the same map instance.
        for (WeakReference<CallListener> reference : listeners) {
            CallListener mEventListener = reference.get();
            if (mEventListener != null) {
                mEventListener.onUserVoiceVolume(volumeMap);
            }
        }
    }
}
