package com.jaltavel.baselibrary.bean;

/**
 * Request body of the interaction notice list: a user id, b kind (1 likes, 2 comments), c page.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCDynamicNotifyReq {
    private long a;
    private int b;
    private int c;

    public TLDCDynamicNotifyReq(long a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCDynamicNotifyReq{a=" + a + ", b=" + b + ", c=" + c + "}";
    }
}
