// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// the SDK-internal message that the hub stores per conversation. timestamp is in seconds. The
// cloud custom data is the text a sender attached (empty when none); selfRead turns true when
// the receiver marks the conversation read. The offline-push info is what the sender attached.
package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;

import com.tencent.imsdk.v2.IMHub;

public class Message {
    private final String msgID;
    private final String sender;
    private final long timestamp;
    private final List<MessageBaseElement> elements;
    private String cloudCustomString = "";
    private volatile boolean selfRead;
    private MessageOfflinePushInfo offlinePushInfo;

    public Message(String msgID, String sender, long timestamp, List<MessageBaseElement> elements) {
        this.msgID = msgID;
        this.sender = sender;
        this.timestamp = timestamp;
        this.elements = new ArrayList<>(elements);
    }

    private int messageStatus = 2;
    /** The one-to-one receiver. */
    private String receiver;
    private String groupID;

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void addElement(MessageBaseElement element) {
        elements.add(element);
    }

    /** As V2TIMMessage's status: 2 sent, 3 failed. */
    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** The message's random number, the same for every copy of the message (taken from its id). */
    public long getRandom() {
        return msgID.hashCode() & 0xffffffffL;
    }

    public List<MessageBaseElement> getMessageBaseElements() {
        return elements;
    }

    public String getSenderUserID() {
        return sender;
    }

    /** The sender's nickname in the hub, or the sender's id when it has none. */
    public String getNickName() {
        String nickname = IMHub.profile(sender)[0];
        return nickname.isEmpty() ? sender : nickname;
    }

    /** The sender's face url in the hub, "" when none. */
    public String getFaceUrl() {
        return IMHub.profile(sender)[1];
    }

    /** The group of a group message, else null. */
    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public MessageOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }

    public void setOfflinePushInfo(MessageOfflinePushInfo offlinePushInfo) {
        this.offlinePushInfo = offlinePushInfo;
    }

    /** The type of its first element (MessageBaseElement.ELEMENT_TYPE_*), 0 when it has none. */
    public int getMessageType() {
        return elements.isEmpty() ? 0 : elements.get(0).getElementType();
    }

    /** True when the user logged in on the app's client sent it. */
    public boolean isMessageSender() {
        return sender != null && sender.equals(IMHub.currentUser());
    }

    public String getCloudCustomString() {
        return cloudCustomString;
    }

    public void setCloudCustomString(String cloudCustomString) {
        this.cloudCustomString = cloudCustomString == null ? "" : cloudCustomString;
    }

    public boolean isSelfRead() {
        return selfRead;
    }

    public void setSelfRead(boolean selfRead) {
        this.selfRead = selfRead;
    }
}
