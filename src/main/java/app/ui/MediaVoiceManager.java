/*
 * Plays three kinds of audio through one shared MediaPlayer: a looping ring from a raw resource, a
 * one-shot message sound and a voice message streamed from a URL. All shared state lives in static
 * fields of ListCallback: the player, two resource descriptors, the timeout runnable and the
 * ringing and voicePlaying flags. The public trigger methods first call init, then check these
 * flags to set priority. A ring blocks both other sounds, a voice message blocks the message
 * sound, and a new ring stops a voice message. The player work itself runs on new threads, while
 * the 30-second ring timeout and voice-completion callbacks run on ActivityStack.mainHandler.
 */
package app.ui;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.jaltavel.baselibrary.R;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.media.ActivityStack;
import app.media.AppConfig2;
import app.media.AppContextHolder;
import app.media.DebugLog;
import app.media.ToastUtils;

public class MediaVoiceManager {

    private static MediaVoiceManager instance;

    public static MediaVoiceManager getInstance() {
        if (instance == null) {
            synchronized (MediaVoiceManager.class) {
                if (instance == null) {
                    instance = new MediaVoiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * init also runs on every trigger call, so descriptors or a player cleared elsewhere are
     * recreated before use.
     */
    private MediaVoiceManager() {
        init();
    }

    /**
     * Bound to stopTask in init; mainHandler runs it 30000 ms after a ring starts unless stopRing
     * or triggerRing removes it first.
     */
    private void onRingTimeout() {
        DebugLog.logFlow("MediaVoiceManager_30s停止来电铃响");
        stopRing();
    }

    /**
     * Starts playback only while ringing is still set, so a stop that arrives during preparation
     * keeps the ring silent.
     */
    private static void onRingPrepared(MediaPlayer player) {
        if (!ListCallback.ringing) {
            return;
        }
        player.start();
        DebugLog.logFlow("MediaVoiceManager_来电铃响：响铃东东送，东东送~");
    }

    /**
     * Runs on a worker thread from triggerRing. The player is stopped, reset and stripped of
     * listeners before the new data source is set, because MediaPlayer rejects setDataSource
     * outside the idle state.
     */
    private static void playRingtone() {
        try {
            DebugLog.logFlow("MediaVoiceManager_来电铃响：响铃开始");
            if (ListCallback.player.isPlaying()) {
                ListCallback.player.pause();
                ListCallback.player.stop();
            }
            ListCallback.player.reset();
            ListCallback.player.setOnPreparedListener(null);
            ListCallback.player.setOnCompletionListener(null);
            // The offset and length are needed because the raw resource descriptor points into the
            // packaged APK file rather than to a standalone file.
            ListCallback.player.setDataSource(ListCallback.callFd.getFileDescriptor(), ListCallback.callFd.getStartOffset(), ListCallback.callFd.getLength());
            ListCallback.player.prepare();
            ListCallback.player.setLooping(true);
            ListCallback.player.setOnPreparedListener((player) -> onRingPrepared(player));
            // Each ring schedules its own 30000 ms timeout; triggerRing has already removed any
            // earlier one.
            ActivityStack.mainHandler.postDelayed(ListCallback.stopTask, 30000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onMessagePrepared(MediaPlayer player) {
        player.start();
        DebugLog.logFlow("MediaVoiceManager_消息提示音，播放");
    }

    /**
     * Runs on a worker thread from triggerMessageSound. prepareAsync returns at once, and
     * onMessagePrepared starts the one-shot sound.
     */
    private static void playMessageSound() {
        try {
            DebugLog.logFlow("MediaVoiceManager_消息提示音，开始");
            if (ListCallback.player.isPlaying()) {
                ListCallback.player.pause();
                ListCallback.player.stop();
            }
            ListCallback.player.setOnPreparedListener(null);
            ListCallback.player.setOnCompletionListener(null);
            ListCallback.player.reset();
            ListCallback.player.setDataSource(ListCallback.messageFd.getFileDescriptor(), ListCallback.messageFd.getStartOffset(), ListCallback.messageFd.getLength());
            ListCallback.player.prepareAsync();
            ListCallback.player.setLooping(false);
            ListCallback.player.setOnPreparedListener((player) -> onMessagePrepared(player));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onVoicePrepared(MediaPlayer player) {
        player.start();
        DebugLog.logFlow("MediaVoiceManager_播放语音消息 播放中");
    }

    /**
     * The value 1 is the only code ever passed to the voice-message callback.
     */
    private static void notifyBack(CallbackInt ci) {
        DebugLog.logFlow("MediaVoiceManager_播放语音消息 回调");
        ci.onBack(1);
    }

    /**
     * stopVoiceMessage runs first so voicePlaying is already false when the caller's callback runs
     * on the main thread.
     */
    private void onVoiceCompletion(CallbackInt ci, MediaPlayer player) {
        DebugLog.logFlow("MediaVoiceManager_播放语音消息 结束");
        stopVoiceMessage();
        if (ci != null) {
            ActivityStack.mainHandler.post(() -> notifyBack(ci));
        }
    }

    /**
     * Runs on a worker thread after triggerVoiceMessage has set voicePlaying.
     */
    private void playVoiceMessage(String url, CallbackInt ci) {
        try {
            if (ListCallback.player == null) {
                return;
            }
            DebugLog.logFlow("MediaVoiceManager_播放语音消息 开始");
            if (ListCallback.player.isPlaying()) {
                ListCallback.player.pause();
                ListCallback.player.stop();
            }
            ListCallback.player.reset();
            ListCallback.player.setOnPreparedListener(null);
            ListCallback.player.setOnCompletionListener(null);
            // An empty or null URL clears voicePlaying through stopVoiceMessage, so a failed
            // request does not block later message sounds.
            if (TextUtils.isEmpty(url)) {
                stopVoiceMessage();
                return;
            }
            // Speech content type is set only for voice messages; the ring and message sound keep
            // whatever attributes the player already has.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            ListCallback.player.setAudioAttributes(audioAttributes);
            ListCallback.player.setLooping(false);
            ListCallback.player.setDataSource(url);
            ListCallback.player.prepareAsync();
            ListCallback.player.setOnPreparedListener((player) -> onVoicePrepared(player));
            ListCallback.player.setOnCompletionListener((player) -> onVoiceCompletion(ci, player));
        } catch (Exception e) {
            // Any failure, such as a bad URL or IO error, also clears voicePlaying so the flag
            // cannot stay stuck.
            e.printStackTrace();
            stopVoiceMessage();
        }
    }

    /**
     * Each field is filled only while it is null, so repeated calls create one player, open each
     * raw resource once and bind stopTask to the first instance.
     */
    public void init() {
        if (ListCallback.player == null) {
            ListCallback.player = new MediaPlayer();
        }
        if (ListCallback.callFd == null) {
            ListCallback.callFd = AppContextHolder.instance.getContext().getResources().openRawResourceFd(R.raw.call);
        }
        if (ListCallback.messageFd == null) {
            ListCallback.messageFd = AppContextHolder.instance.getContext().getResources().openRawResourceFd(R.raw.message_voice);
        }
        if (ListCallback.stopTask == null) {
            ListCallback.stopTask = this::onRingTimeout;
        }
    }

    /**
     * Refuses a second ring while one is active; otherwise it ends any voice message, sets ringing
     * before the worker thread starts, and removes a pending timeout so an old one cannot cut the
     * new ring short.
     */
    public void triggerRing() {
        DebugLog.logFlow("MediaVoiceManager_来电铃响：触发");
        init();
        if (ListCallback.ringing) {
            DebugLog.logFlow("MediaVoiceManager_来电铃响：正在铃响");
            // 正在铃响
            return;
        }
        if (ListCallback.voicePlaying) {
            // 正在播放语言消息
            stopVoiceMessage();
        }
        ListCallback.ringing = true;
        ActivityStack.mainHandler.removeCallbacks(ListCallback.stopTask);
        new Thread(() -> playRingtone()).start();
    }

    /**
     * The message sound is skipped while AppConfig2.isGiftSent, voicePlaying or ringing is set, so
     * it never interrupts the other two sounds.
     */
    public void triggerMessageSound() {
        init();
        DebugLog.logFlow("MediaVoiceManager_消息提示音，触发");
        if (AppConfig2.isGiftSent) {
            DebugLog.logFlow("MediaVoiceManager_消息提示音，当前页面是拨打界面");
            // 当前页面是拨打界面
            return;
        }
        if (ListCallback.voicePlaying) {
            DebugLog.logFlow("MediaVoiceManager_消息提示音，正在播放语音消息");
            // 正在播放语言消息
            return;
        }
        if (ListCallback.ringing) {
            DebugLog.logFlow("MediaVoiceManager_消息提示音，正在播放来电铃声");
            // 正在播放来电铃声
            return;
        }
        new Thread(() -> playMessageSound()).start();
    }

    /**
     * While ringing, a toast is shown and the request is dropped. Otherwise the current voice
     * message is stopped and voicePlaying is set before the thread starts, so triggerMessageSound
     * sees it at once.
     */
    public void triggerVoiceMessage(String url, CallbackInt ci) {
        init();
        DebugLog.logFlow("MediaVoiceManager_播放语音消息 触发");
        if (ListCallback.ringing) {
            ToastUtils.showMessage("当前正在通话中");
            return;
        }

        stopVoiceMessage();
        ListCallback.voicePlaying = true;
        new Thread(() -> playVoiceMessage(url, ci)).start();
    }

    /**
     * Does nothing unless ringing is set. It clears the flag, cancels the timeout, stops playback
     * and detaches listeners, but keeps the player unreleased for reuse by the other sounds.
     * Exceptions are printed and swallowed.
     */
    public void stopRing() {
        try {
            DebugLog.logFlow("MediaVoiceManager_来电铃响：停止触发");
            if (!ListCallback.ringing) {
                DebugLog.logFlow("MediaVoiceManager_来电铃响：已经停止");
                return;
            }
            ListCallback.ringing = false;
            ActivityStack.mainHandler.removeCallbacks(ListCallback.stopTask);
            if (ListCallback.player != null) {
                DebugLog.logFlow("MediaVoiceManager_来电铃响：停止开始");
                ListCallback.player.setLooping(false);
                if (ListCallback.player.isPlaying()) {
                    ListCallback.player.pause();
                    ListCallback.player.stop();
                }
                ListCallback.player.setOnPreparedListener(null);
                ListCallback.player.setOnCompletionListener(null);
                DebugLog.logFlow("MediaVoiceManager_来电铃响：停止结束");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless voicePlaying is set. The flag is cleared before touching the player, so
     * a failure below still leaves it false.
     */
    public void stopVoiceMessage() {
        DebugLog.logFlow("MediaVoiceManager_播放语音消息 停止触发");
        if (!ListCallback.voicePlaying) {
            DebugLog.logFlow("MediaVoiceManager_播放语音消息 停止结束无需再停止");
            return;
        }
        ListCallback.voicePlaying = false;
        try {
            if (ListCallback.player != null) {
                DebugLog.logFlow("MediaVoiceManager_播放语音消息 停止开始");
                ListCallback.player.setLooping(false);
                if (ListCallback.player.isPlaying()) {
                    ListCallback.player.pause();
                    ListCallback.player.stop();
                }
                ListCallback.player.setOnPreparedListener(null);
                ListCallback.player.setOnCompletionListener(null);
                DebugLog.logFlow("MediaVoiceManager_播放语音消息 停止完成");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
