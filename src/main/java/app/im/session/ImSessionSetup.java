package app.im.session;

import com.tencent.imsdk.v2.V2TIMManager;

import app.media.DebugLog;
import app.media.ImStatus;

/**
 * Marks the IM session of the logged-in user as up, the status the heartbeat reports (1 online).
 */
public final class ImSessionSetup {
    private ImSessionSetup() {
    }

    public static void setupSession() {
        boolean online = V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
        ImStatus.currentStatus = online ? 1 : 0;
        DebugLog.logFlow("IM会话：" + (online ? "在线" : "离线"));
    }
}
