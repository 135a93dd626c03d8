package app.ui;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * Shared sound state of MediaVoiceManager: the one player used by the incoming ring, the message
 * tone and voice messages, the raw sound descriptors it plays, the 30-second ring stop task, and
 * the flags that say which sound holds the player. Plain statics, filled by MediaVoiceManager.init.
 */
public class ListCallback {

    public static MediaPlayer player;

    /** Descriptor of the incoming-call ring (raw "call"). */
    public static AssetFileDescriptor callFd;

    /** Descriptor of the message tone (raw "message_voice"). */
    public static AssetFileDescriptor messageFd;

    /** Stops the ring; kept so that removeCallbacks can cancel a pending stop. */
    public static Runnable stopTask;

    /** True while the incoming ring plays. */
    public static boolean ringing;

    /** True while a voice message plays. */
    public static boolean voicePlaying;
}
