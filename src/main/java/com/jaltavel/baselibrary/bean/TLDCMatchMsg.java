/*
 * Holds a quick match video message parsed from IM JSON: the sender's head image, nickname and id,
 * plus the order id and price, read only through getters.
 */
package com.jaltavel.baselibrary.bean;

/**
 * Quick match video message (JSON in an IM message).
 */
public class TLDCMatchMsg {
    private String headImage;
    private String nickname;
    private long userId;
    /**
     * A String, unlike the numeric userId.
     */
    private String orderId;
    private int price;

    public String getHeadImage() {
        return headImage;
    }

    public String getNickname() {
        return nickname;
    }

    public long getUserId() {
        return userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPrice() {
        return price;
    }

    @Override
    public String toString() {
        // Lists all five fields, so a logged message shows the whole match offer.
        return "TLDCMatchMsg{headImage=" + headImage
                + ", nickname=" + nickname
                + ", userId=" + userId
                + ", orderId=" + orderId
                + ", price=" + price + "}";
    }
}
