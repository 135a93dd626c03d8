package com.jaltavel.baselibrary.bean;

/**
 * One page of a user's list: user id, page index and page size.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCPageRequest2 {
    private long a;
    private int b;
    private int c;

    public TLDCPageRequest2(long a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCPageRequest2"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + "}";
    }
}
