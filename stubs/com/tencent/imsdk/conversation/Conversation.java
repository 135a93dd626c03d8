// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// SDK-internal one-to-one conversation: the peer, the last message and the unread count.
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.message.Message;

public class Conversation {
    private final String c2cUserID;
    private final String c2cNickname;
    private final String c2cFaceUrl;
    private final Message lastMessage;
    private final long unreadMessageCount;

    public Conversation(String c2cUserID, String c2cNickname, String c2cFaceUrl, Message lastMessage) {
        this(c2cUserID, c2cNickname, c2cFaceUrl, lastMessage, 0);
    }

    public Conversation(String c2cUserID, String c2cNickname, String c2cFaceUrl, Message lastMessage,
                        long unreadMessageCount) {
        this.c2cUserID = c2cUserID;
        this.c2cNickname = c2cNickname;
        this.c2cFaceUrl = c2cFaceUrl;
        this.lastMessage = lastMessage;
        this.unreadMessageCount = unreadMessageCount;
    }

    public long getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public String getC2cUserID() {
        return c2cUserID;
    }

    public String getC2cNickname() {
        return c2cNickname;
    }

    public String getC2cFaceUrl() {
        return c2cFaceUrl;
    }

    public Message getLastMessage() {
        return lastMessage;
    }
}
