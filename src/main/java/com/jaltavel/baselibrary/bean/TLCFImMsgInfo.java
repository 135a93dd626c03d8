package com.jaltavel.baselibrary.bean;

/**
 * IM message info: carried in the offline push payload of a call invite and handed to
 * the IM message listener (AppUtil.startAnswerActivity reads it).
 */
public class TLCFImMsgInfo {
    private String userId;
    private int msgType;
    private String senderName;
    private int callType;
    private String msg;
    private long msgTimeStamp;
    private int eventType;
    private String inviteId;
    private long timeStamp;
    private String icoUrl;
    private int gender;

    public String getUserId() {
        return userId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getEventType() {
        return eventType;
    }

    public String getInviteId() {
        return inviteId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getIcoUrl() {
        return icoUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgTimeStamp(long msgTimeStamp) {
        this.msgTimeStamp = msgTimeStamp;
    }

    @Override
    public String toString() {
        return "TLCFImMsgInfo{userId=" + userId
                + ", msgType=" + msgType
                + ", senderName=" + senderName
                + ", callType=" + callType
                + ", msg=" + msg
                + ", msgTimeStamp=" + msgTimeStamp
                + ", eventType=" + eventType
                + ", inviteId=" + inviteId
                + ", timeStamp=" + timeStamp
                + ", icoUrl=" + icoUrl
                + ", gender=" + gender + "}";
    }
}
