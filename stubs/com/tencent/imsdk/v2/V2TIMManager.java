// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// one client of the in-process hub (IMHub). getInstance() is the app's client; the static
// getters give its signalling, message and conversation managers. createClient() makes another
// client on the same hub, so a test can play the other user; its managers come from signaling(),
// messages() and conversations(). The user signature is not checked: no account server exists.
// Answers arrive on the main thread.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.List;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager DEFAULT = new V2TIMManager();

    final V2TIMSignalingManager signalingManager = new V2TIMSignalingManager(this);
    final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    volatile String loginUser;

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return DEFAULT;
    }

    /** Stand-in only: another client on the same hub (the other side of a conversation or call). */
    public static V2TIMManager createClient() {
        return new V2TIMManager();
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return DEFAULT.signalingManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return DEFAULT.messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return DEFAULT.conversationManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return new V2TIMFriendshipManager(DEFAULT);
    }

    public V2TIMSignalingManager signaling() {
        return signalingManager;
    }

    public V2TIMMessageManager messages() {
        return messageManager;
    }

    public V2TIMConversationManager conversations() {
        return conversationManager;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID)) {
            IMHub.error(callback, IMHub.ERR_INVALID_PARAMETERS, "empty user id");
            return;
        }
        IMHub.login(this, userID);
        IMHub.ok(callback);
    }

    public void logout(V2TIMCallback callback) {
        IMHub.logout(this);
        IMHub.ok(callback);
    }

    public int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    /** The logged-in user's id, or null when logged out. */
    public String getLoginUser() {
        return loginUser;
    }

    /** Profiles of the ids the hub knows (users who have logged in); unknown ids are left out. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (loginUser == null) {
            IMHub.post(() -> callback.onError(IMHub.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMUserFullInfo> infos = IMHub.profiles(userIDList);
        IMHub.post(() -> callback.onSuccess(infos));
    }
}
