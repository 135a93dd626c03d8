package com.jaltavel.baselibrary.bean;

/**
 * Request carrying only a user id.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCUserIdReq {
    private long a;

    public TLDCUserIdReq(long a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "TLDCUserIdReq"
                + "{a=" + a
                + "}";
    }
}
