package com.jaltavel.baselibrary.bean;

import java.util.List;

/** A gift message's data: the gift, how many, who sent it and to whom. */
public class TLDCGiftMsg {
    private String giftName;
    private int giftNum;
    private long senderId;
    private String senderName;
    private List<TLDCFamilyGiftUser> sendGiftUserList;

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
}
