// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// conversations of the client's logged-in user, built from the hub's stored messages.
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
    private final V2TIMManager client;

    V2TIMConversationManager(V2TIMManager client) {
        this.client = client;
    }

    /** A conversation with no stored message answers with unread count 0. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String owner = client.loginUser;
        if (owner == null) {
            IMHub.post(() -> callback.onError(IMHub.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        V2TIMConversation conversation = new V2TIMConversation(conversationID, IMHub.unreadCount(owner, conversationID));
        IMHub.post(() -> callback.onSuccess(conversation));
    }
}
