package com.jaltavel.baselibrary.bean;

/**
 * Friend list request: user id, page and page size.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRelationRequest {
    private long a;
    private int b;
    private int c;

    public TLDCRelationRequest(long a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCRelationRequest"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + "}";
    }
}
