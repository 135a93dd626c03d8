/*
 * Decides whether an incoming message should sound, through a lazily created singleton. playRing
 * passes the request to MediaVoiceManager.triggerMessageSound only when the second value is below
 * 30, this class's ringing flag is clear and AppUtils.shouldPlayRing() allows it. The ringing flag
 * and player here are static and separate from the ones MediaVoiceManager uses. stopRing and the
 * stopTask runnable both end in onCallEnded, which clears the flag and releases the player.
 */
package app.ui;

import android.content.Context;
import android.media.MediaPlayer;

import app.media.AppUtils;
import app.media.DebugLog;

public class CallRingManager {

    private static final Runnable stopTask = CallRingManager::onCallEnded;

    private static CallRingManager instance;

    public static CallRingManager getInstance() {
        if (instance == null) {
            synchronized (CallRingManager.class) {
                if (instance == null) instance = new CallRingManager();
            }
        }
        return instance;
    }

    /**
     * Shared end point for stopRing and stopTask, so both leave the same state.
     */
    private static void onCallEnded() {
        DebugLog.logFlow("电话铃响：结束");
        ringing = false;
        releasePlayer();
    }

    private CallRingManager() {

    }

    private static MediaPlayer player;
    private static boolean ringing;

    /**
     * Any exception from the voice manager is printed and swallowed, so a sound failure never
     * reaches the caller of playRing.
     */
    private void notifyMessageSound() {
        try {
            MediaVoiceManager.getInstance().triggerMessageSound();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called repeatedly: after the first call player is null, so later calls only clear the
     * flag. Any exception from the player is printed and swallowed.
     */
    private static void releasePlayer() {
        try {
            ringing = false;
            if (player != null) {
                if (player.isPlaying()) {
                    player.pause();
                    player.stop();
                }
                // reset and release run even when the player is not playing, so an idle player is
                // still freed.
                player.reset();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void playRing(Context context, int second) {
        DebugLog.logFlow("通知栏消息 消息声音提示 playRing:" + second);
        synchronized (CallRingManager.class) {
            // Example: second 10, with ringing false and shouldPlayRing true, plays the message
            // sound; second 30 or 45 falls through and does nothing.
            if (second != 30) {
                if (second < 30 && !ringing && AppUtils.shouldPlayRing()) {
                    notifyMessageSound();
                }
                return;
            }
        }
    }

    public synchronized void resetRinging() {
        ringing = false;
    }

    /**
     * Stops the ring at once: clears ringing and releases the player.
     */
    public synchronized void stopRing() {
        onCallEnded();
    }

}
