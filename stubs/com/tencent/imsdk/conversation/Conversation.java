// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// SDK-internal conversation: its key ("c2c_" + peer, or "group_" + group id), the peer or the group, the last
// message, the unread count, whether it is pinned and the owner's remark on the peer. The nickname and face
// are the peer's profile in the hub (the peer id when it has none; none for a group); the hub keeps no @-records, so the @-list is empty.
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.message.Message;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final String c2cUserID;
    private final String c2cNickname;
    private final String c2cFaceUrl;
    private final Message lastMessage;
    private final long unreadMessageCount;
    private final boolean pinned;
    /** The owner's remark on the peer ("" when none); the hub sets it (ConversationManager). */
    String c2cRemark = "";
    /** The group of a group conversation (null for a one-to-one one); the hub sets it (ConversationManager). */
    String groupID;

    public Conversation(String c2cUserID, String c2cNickname, String c2cFaceUrl, Message lastMessage) {
        this(c2cUserID, c2cNickname, c2cFaceUrl, lastMessage, 0, false);
    }

    public Conversation(String c2cUserID, String c2cNickname, String c2cFaceUrl, Message lastMessage,
                        long unreadMessageCount, boolean pinned) {
        this.c2cUserID = c2cUserID;
        this.c2cNickname = c2cNickname;
        this.c2cFaceUrl = c2cFaceUrl;
        this.lastMessage = lastMessage;
        this.unreadMessageCount = unreadMessageCount;
        this.pinned = pinned;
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

    public String getC2cRemark() {
        return c2cRemark;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupFaceUrl() {
        return "";
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public long getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    /** The time of the last message: later conversations order first. */
    public long getOrderKey() {
        return lastMessage == null ? 0 : lastMessage.getTimestamp();
    }

    public ConversationKey getConversationKey() {
        ConversationKey key = new ConversationKey();
        key.setConversationType(groupID == null ? 1 : 2);
        key.setConversationID(groupID == null ? "c2c_" + c2cUserID : "group_" + groupID);
        return key;
    }

    public List<ConversationAtInfo> getConversationAtInfoList() {
        return new ArrayList<>();
    }
}
