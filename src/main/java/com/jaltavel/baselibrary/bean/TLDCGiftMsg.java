package com.jaltavel.baselibrary.bean;

import java.util.List;

import app.media.AppUtils;

/**
 * A gift message's data: the gift, how many, who sent it and to whom. The gift's image is
 * giftUrl + giftId + ".png", its badge giftUrl + label + ".png?" + key (as on the gift panel).
 */
public class TLDCGiftMsg {
    private String giftName;
    private int giftNum;
    private long senderId;
    private String senderName;
    private List<TLDCFamilyGiftUser> sendGiftUserList;
    public int giftId;
    public String giftUrl = "";
    public int giftPrice;
    public int key;
    public String label;
    public boolean isProp;
    public boolean isMoHoo;
    public String earnings;
    /** The receiver: its id, name and avatar. */
    public long userId;
    public String aimsName;
    public String avatar;
    /** The sender's avatar. */
    public String senderLog;
    public InteractiveGift interactiveGift;

    /** An interactive gift's hint and its progress text, shown in progressColor. */
    public static class InteractiveGift {
        public String giftHintText;
        public String giftProgressText;
        public String giftProgressColor;
    }

    public TLDCGiftMsg() {
    }

    /** count of the panel's gift, sent by the user senderId to the user userId. */
    public TLDCGiftMsg(TLDCGiftItem gift, int count, long senderId, String senderName, String senderLog, long userId) {
        giftId = gift.getA();
        String[] typePrice = gift.getB().split(":");
        giftPrice = AppUtils.toIntValue(typePrice[typePrice.length - 1]);
        giftName = gift.getC();
        giftUrl = gift.getF();
        key = gift.getG();
        label = gift.getH();
        giftNum = count;
        this.senderId = senderId;
        this.senderName = senderName;
        this.senderLog = senderLog;
        this.userId = userId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public List<TLDCFamilyGiftUser> getSendGiftUserList() {
        return sendGiftUserList;
    }

    public void setSendGiftUserList(List<TLDCFamilyGiftUser> sendGiftUserList) {
        this.sendGiftUserList = sendGiftUserList;
    }
}
