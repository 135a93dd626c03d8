package com.jaltavel.baselibrary.bean;

/**
 * Request body of the stealth (hide) setting; a = user id (not sent when not positive).
 */
public class TLDCHideRequest {
    private long a;

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCHideRequest{a=" + a + "}";
    }
}
