// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// SDK-internal conversation as reported with its unread count.
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.message.Message;

public class IMConversation {
    private final String c2cUserID;
    private final long unreadMessageCount;
    private final Message lastMessage;

    public IMConversation(String c2cUserID, long unreadMessageCount, Message lastMessage) {
        this.c2cUserID = c2cUserID;
        this.unreadMessageCount = unreadMessageCount;
        this.lastMessage = lastMessage;
    }

    public String getC2cUserID() {
        return c2cUserID;
    }

    public long getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public Message getLastMessage() {
        return lastMessage;
    }
}
