/*
 * Plays raw-resource sounds on one MediaPlayer driven from a private HandlerThread. The play
 * methods funnel into playInternal, which records the current sound and posts startPlayer to that
 * thread. On completion, onCompletion stops the sound and, when looping, replays it after one
 * second. stopAndReset clears currentResId and currentPath on the thread, and until then a repeat
 * request for the same sound is ignored. release quits the thread, and the next play call starts a
 * new one.
 */
package app.media;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

/**
 * 音频播放的工具类
 */
public class MediaPlayHelper {

    /**
     * Created once and reused for every sound; startPlayer resets it before each new source.
     */
    private final MediaPlayer player = new MediaPlayer();
    @Nullable
    private Handler handler;
    /**
     * 当前已播放的系统音频resourceId
     */
    private int currentResId = -1;
    /**
     * 当前正在播放的本地音频
     */
    private String currentPath = "";

    /**
     * 播放 res/raw文件夹内的音频文件
     * 如果setLoop ，会隔一秒钟重播
     */
    public void playRawResourceDelayed(final int resourceId, long delayMillis, final boolean isLoop) {
        // delayMillis does not delay the start. Playback is posted at once and, when the value is
        // positive and the sound does not loop, a stop is posted delayMillis later, so it limits
        // how long the sound plays.
        playInternal("", resourceId, delayMillis, isLoop);
    }

    /**
     * 播放 res/raw文件夹内的音频文件，简洁版
     */
    public void playRawResourceSimple(final int resourceId) {
        playRawResourceDelayed(resourceId, 0, false);
    }

    /**
     * 播放 res/raw文件夹内的音频文件，简洁版
     */
    public void playRawResource(final int resourceId, final boolean isLoop) {
        playRawResourceDelayed(resourceId, 0, isLoop);
    }

    public void release() {
        stopPlaying();
        if (handler != null) {
            // quitSafely still runs messages already due, so the stop just posted executes, while
            // pending delayed stops and loop replays are dropped.
            handler.getLooper().quitSafely();
        }
        handler = null;
    }

    private void replay(int resourceId) {
        if (handler != null) {
            playRawResource(resourceId, true);
        }
    }

    private void playInternal(String path, final int resourceId, long delayMillis, final boolean isLoop) {
        initHandler();
        // A request for the sound already recorded as current is ignored unless it loops; replays
        // from onCompletion pass isLoop true, so they get through.
        if (-1 != resourceId && currentResId == resourceId && !isLoop) {
            return;
        }
        if (!TextUtils.isEmpty(path) && TextUtils.equals(currentPath, path)) {
            return;
        }
        AssetFileDescriptor afd = null;
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            this.currentPath = path;
        } else {
            try {
                currentResId = resourceId;
                Resources resources = com.blankj.utilcode.util.Utils.getApp().getResources();
                if (resources != null) {
                    afd = resources.openRawResourceFd(resourceId);
                    if (afd == null) {
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (handler == null) {
            return;
        }

        final AssetFileDescriptor finalAfd = afd;
        // Player calls run only on the handler thread; the descriptor is handed over and closed
        // there by startPlayer.
        handler.post(() -> startPlayer(finalAfd, resourceId, isLoop));

        if (delayMillis > 0 && !isLoop) {
            //release() 之后 handler 可能为 null
            if (handler == null) {
                return;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopPlaying();
                }
            }, delayMillis);
        }
    }

    private void startPlayer(AssetFileDescriptor afd, final int resourceId, final boolean isLoop) {
        try {
            // Stopping and resetting return the player to the idle state that setDataSource
            // requires.
            player.stop();
            player.setOnCompletionListener(null);
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (afd != null) {
                com.blankj.utilcode.util.LogUtils.eTag("MediaPlayHelper", "play:" + resourceId);
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } else {
                com.blankj.utilcode.util.LogUtils.eTag("MediaPlayHelper", "play:" + currentPath);
                player.setDataSource(currentPath);
            }
        } catch (Exception e) {
            com.blankj.utilcode.util.LogUtils.eTag("MediaPlayHelper", Log.getStackTraceString(e));
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // If setting the source failed, prepare throws in the idle state, the error is logged and
        // start is skipped.
        player.setOnCompletionListener(mp -> onCompletion(isLoop, resourceId, mp));
        try {
            player.prepare();
        } catch (Exception e) {
            com.blankj.utilcode.util.LogUtils.eTag("MediaPlayHelper", Log.getStackTraceString(e));
            return;
        }
        player.start();
    }

    private void onCompletion(boolean isLoop, int resourceId, MediaPlayer mp) {
        // The stop is queued ahead of the replay posted one second later, so currentResId is
        // cleared before the replay runs.
        stopPlaying();
        if (isLoop) {
            if (handler == null) {
                return;
            }
            handler.postDelayed(() -> replay(resourceId), 1000);
        }
    }

    public void stopPlaying() {
        // Nothing is posted when no sound is recorded or the thread is gone.
        if (handler != null && (-1 != getCurrentResId() || !TextUtils.isEmpty(currentPath))) {
            //在播放线程中停止播放
            handler.post(() -> stopAndReset());
        }
    }

    private void stopAndReset() {
        try {
            player.stop();
            currentResId = -1;
            currentPath = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHandler() {
        //创建处理播放的线程
        if (handler != null) {
            return;
        }
        HandlerThread mediaThread = new HandlerThread("Handler-MediaPlayer");
        mediaThread.start();
        handler = new Handler(mediaThread.getLooper());
    }

    public int getCurrentResId() {
        return currentResId;
    }
}
