// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// a message; it wraps the SDK-internal Message that the hub stores and delivers.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;

import java.util.List;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    Message message;
    private String localCustomData = "";
    private int localCustomInt;

    V2TIMMessage(Message message) {
        this.message = message;
    }

    /** The SDK-internal message this one wraps. */
    public Message getMessage() {
        return message;
    }

    /** Sent, or failed when the app marked it so; nothing is revoked. */
    public int getStatus() {
        return message.getMessageStatus();
    }

    /** One-to-one messages mention no one. */
    public List<String> getGroupAtUserList() {
        return new java.util.ArrayList<>();
    }

    public String getSender() {
        return message.getSender();
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return message.getTimestamp();
    }

    /** Sent by the user logged in on the app's client. */
    public boolean isSelf() {
        return message.getSender() != null && message.getSender().equals(IMHub.currentUser());
    }

    /** The other user of a one-to-one message: its receiver when I sent it, else its sender. */
    public String getUserID() {
        return isSelf() ? message.getReceiver() : message.getSender();
    }

    /** The group of a group message, else null. */
    public String getGroupID() {
        return message.getGroupID();
    }

    public String getMsgID() {
        return message.getMsgID();
    }

    /** The type of the last element (text, custom, image, sound...; none without one). */
    public int getElemType() {
        MessageBaseElement last = lastElement();
        return last == null ? V2TIM_ELEM_TYPE_NONE : last.getElementType();
    }

    public V2TIMTextElem getTextElem() {
        MessageBaseElement last = lastElement();
        return last instanceof TextElement ? new V2TIMTextElem(((TextElement) last).getTextContent()) : null;
    }

    public V2TIMCustomElem getCustomElem() {
        MessageBaseElement last = lastElement();
        return last instanceof CustomElement ? new V2TIMCustomElem(((CustomElement) last).getData()) : null;
    }

    public V2TIMImageElem getImageElem() {
        MessageBaseElement last = lastElement();
        return last instanceof ImageElement ? new V2TIMImageElem(((ImageElement) last).getPath()) : null;
    }

    public V2TIMSoundElem getSoundElem() {
        MessageBaseElement last = lastElement();
        return last instanceof SoundElement
                ? new V2TIMSoundElem(((SoundElement) last).getPath(), ((SoundElement) last).getDuration()) : null;
    }

    public String getCloudCustomData() {
        return message.getCloudCustomString();
    }

    public void setCloudCustomData(String data) {
        message.setCloudCustomString(data);
    }

    /** Kept on this device only: never sent. */
    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String data) {
        localCustomData = data;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int value) {
        localCustomInt = value;
    }

    private MessageBaseElement lastElement() {
        List<MessageBaseElement> elements = message.getMessageBaseElements();
        return elements.isEmpty() ? null : elements.get(elements.size() - 1);
    }
}
