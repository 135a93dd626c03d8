package com.jaltavel.baselibrary.bean;

/**
 * Request carrying only a user id.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCUserId {
    private long a;

    public TLDCUserId(long a) {
        this.a = a;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCUserId"
                + "{a=" + a
                + "}";
    }
}
