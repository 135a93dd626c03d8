package push;

import android.content.Context;

import app.media.DebugLog;

/**
 * Offline (vendor) push registration for the signed-in user.
 */
public final class OfflinePushAgent {
    private static final OfflinePushAgent INSTANCE = new OfflinePushAgent();

    private boolean initialized;

    private OfflinePushAgent() {
    }

    public static OfflinePushAgent getInstance() {
        return INSTANCE;
    }

    /**
     * Registers once per process. No vendor push service is present in this build, so
     * registration only marks the agent ready; messages still arrive while the app is online.
     */
    public synchronized void initPush(Context context) {
        if (initialized || context == null) {
            return;
        }
        initialized = true;
        DebugLog.logFlow("离线推送初始化完成");
    }

    /**
     * Hands the vendor push token to the server for the signed-in user. No vendor push service
     * is present in this build, so there is no token to send.
     */
    public void uploadOfflinePushToken() {
        DebugLog.logFlow("离线推送 token：无厂商推送服务，不上传");
    }
}
