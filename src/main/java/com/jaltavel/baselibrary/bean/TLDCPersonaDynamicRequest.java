package com.jaltavel.baselibrary.bean;

/**
 * A user's feed page request: a the requesting user id, b whose posts, c the page.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCPersonaDynamicRequest {
    private long a;
    private long b;
    private int c;

    public TLDCPersonaDynamicRequest(long a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCPersonaDynamicRequest"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + "}";
    }
}
