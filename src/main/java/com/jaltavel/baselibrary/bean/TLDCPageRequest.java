package com.jaltavel.baselibrary.bean;

/**
 * One page of a list: page index, page size and user id.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCPageRequest {
    private int a;
    private int b;
    private long c;

    public TLDCPageRequest(int a, int b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCPageRequest"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + "}";
    }
}
