// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// a snapshot of one conversation of the logged-in user, built from the hub's stored messages.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    private final String conversationID;
    private final int unreadCount;

    V2TIMConversation(String conversationID, int unreadCount) {
        this.conversationID = conversationID;
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getConversationID() {
        return conversationID;
    }

    /** The peer's nickname for a one-to-one conversation ("c2c_" + id), or its id when it has none. */
    public String getShowName() {
        String peer = conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
        String nickname = IMHub.profile(peer)[0];
        return nickname.isEmpty() ? peer : nickname;
    }
}
