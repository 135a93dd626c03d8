// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// conversations of the client's logged-in user, built from the hub's stored messages.
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
    private final V2TIMManager client;

    V2TIMConversationManager(V2TIMManager client) {
        this.client = client;
    }

    /**
     * The logged-in user's conversations, newest message first, from position nextSeq on, at
     * most count of them.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String owner = client.loginUser;
        if (owner == null) {
            IMHub.post(() -> callback.onError(IMHub.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        java.util.List<String> ids = IMHub.conversationIds(owner);
        java.util.List<V2TIMConversation> page = new java.util.ArrayList<>();
        int from = (int) Math.max(0, Math.min(nextSeq, ids.size()));
        int to = Math.min(ids.size(), from + Math.max(0, count));
        for (String id : ids.subList(from, to)) {
            page.add(new V2TIMConversation(id, IMHub.unreadCount(owner, id)));
        }
        V2TIMConversationResult result = new V2TIMConversationResult(to, to >= ids.size(), page);
        IMHub.post(() -> callback.onSuccess(result));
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
