/*
 * Carries the five pay parameters of one order as strings. Nothing in this class sets them, so
 * they arrive from outside and are only read through the getters.
 */
package com.jaltavel.baselibrary.bean;

/**
 * WeChat pay parameters, read from the order's pay info.
 */
public class TLDCWxPayInfo {
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * This is kept as a string rather than a number, so it is passed on exactly as it was
     * received.
     */
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        return "TLDCWxPayInfo"
                + "{partnerid=" + partnerid
                + ", prepayid=" + prepayid
                + ", noncestr=" + noncestr
                + ", timestamp=" + timestamp
                + ", sign=" + sign
                + "}";
    }
}
