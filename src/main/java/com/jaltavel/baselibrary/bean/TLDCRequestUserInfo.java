package com.jaltavel.baselibrary.bean;

/**
 * Pair of user ids: the signed-in user and the other user (or call id).
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRequestUserInfo {
    private long a;
    private long b;

    public TLDCRequestUserInfo(long a, long b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCRequestUserInfo"
                + "{a=" + a
                + ", b=" + b
                + "}";
    }
}
