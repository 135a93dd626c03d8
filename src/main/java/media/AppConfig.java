package media;

import app.media.AppConfig2;

/**
 * The call settings of AppConfig2 (level, lastSyncTimestamp and the rest are the same static
 * fields), plus whether messages should notify during a call.
 */
public class AppConfig extends AppConfig2 {
    /** True while a call is active; the heartbeat clears it when the call stops. */
    public static boolean notifyOnMessage = false;
}
