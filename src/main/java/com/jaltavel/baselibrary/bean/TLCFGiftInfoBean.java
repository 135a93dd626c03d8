/*
 * Every one of its eighteen fields has a setter and none has a getter, so its contents can be read
 * back only through toString. Ints that are never set stay 0, and strings stay null.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A received gift message, filled field by field from its JSON by AppUtil.parseGift.
 */
public class TLCFGiftInfoBean {
    /**
     * type, sendtype and giftType are three separate ints, and setting one leaves the others
     * unchanged.
     */
    private int type;
    private String aimsName;
    private int giftId;
    private String giftName;
    /**
     * giftNum and giftPrice take any int, with no check, so zero or negative values are kept as
     * given.
     */
    private int giftNum;
    private int giftPrice;
    private String giftUrl;
    /**
     * groupId is an int here, while TLCFImMsgInfo keeps its groupId as a String, so the two cannot
     * be assigned to each other without a conversion.
     */
    private int groupId;
    private String key;
    /**
     * senderId and userId are both Strings but separate fields; setting one does not fill the
     * other.
     */
    private String senderId;
    private String senderLog;
    private String senderName;
    private int sendtype;
    private int userAvatarLv;
    private String userId;
    private int userInLiveType;
    private int userLv;
    private int giftType;

    public void setType(int type) {
        this.type = type;
    }

    public void setAimsName(String aimsName) {
        this.aimsName = aimsName;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    /**
     * Stores the count exactly as passed.
     */
    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderLog(String senderLog) {
        this.senderLog = senderLog;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public void setUserAvatarLv(int userAvatarLv) {
        this.userAvatarLv = userAvatarLv;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInLiveType(int userInLiveType) {
        this.userInLiveType = userInLiveType;
    }

    public void setUserLv(int userLv) {
        this.userLv = userLv;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    @Override
    public String toString() {
        // Concatenates all eighteen fields in declaration order. A null string prints as "null",
        // so an unset field can be told apart from an empty one.
        return "TLCFGiftInfoBean{type=" + type
                + ", aimsName=" + aimsName
                + ", giftId=" + giftId
                + ", giftName=" + giftName
                + ", giftNum=" + giftNum
                + ", giftPrice=" + giftPrice
                + ", giftUrl=" + giftUrl
                + ", groupId=" + groupId
                + ", key=" + key
                + ", senderId=" + senderId
                + ", senderLog=" + senderLog
                + ", senderName=" + senderName
                + ", sendtype=" + sendtype
                + ", userAvatarLv=" + userAvatarLv
                + ", userId=" + userId
                + ", userInLiveType=" + userInLiveType
                + ", userLv=" + userLv
                + ", giftType=" + giftType + "}";
    }
}
