/*
 * Carries the fields of one IM message or call invite. userId, msgType, senderName, url and
 * contentHrefList have both a getter and a setter. eventType, inviteId, timeStamp, icoUrl and
 * gender have only getters, so they keep 0 or null unless a parser writes the field directly.
 * callType, msg, msgTimeStamp, groupId and myselfId have only setters.
 */
package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * IM message info: carried in the offline push payload of a call invite and handed to
 * the IM message listener (AppUtil.startAnswerActivity reads it).
 */
public class TLCFImMsgInfo {
    /**
     * userId is a String while myselfId is a long, so comparing the two needs a conversion.
     */
    private String userId;
    private int msgType;
    private String senderName;
    private int callType;
    private String msg;
    /**
     * msgTimeStamp and timeStamp are separate longs, and only timeStamp can be read back through a
     * getter.
     */
    private long msgTimeStamp;
    private int eventType;
    private String inviteId;
    private long timeStamp;
    private String icoUrl;
    private int gender;
    private String groupId;
    private long myselfId;
    private String url;
    /**
     * This has the same element type that MessageHolderBase.setHrefText turns into clickable
     * spans.
     */
    private List<TLDCTipsHrefListBean> contentHrefList;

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

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMyselfId(long myselfId) {
        this.myselfId = myselfId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<TLDCTipsHrefListBean> getContentHrefList() {
        return contentHrefList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show here.
     */
    public void setContentHrefList(List<TLDCTipsHrefListBean> contentHrefList) {
        this.contentHrefList = contentHrefList;
    }

    @Override
    public String toString() {
        // The text covers the fields from userId to gender; groupId, myselfId, url and
        // contentHrefList do not appear in it.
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
