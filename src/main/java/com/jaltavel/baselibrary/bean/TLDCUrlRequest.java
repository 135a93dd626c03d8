package com.jaltavel.baselibrary.bean;

/**
 * URL prefix request: a user id (0 before login), b app version, c channel.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCUrlRequest {
    private long a;
    private String b;
    private String c;

    public TLDCUrlRequest(long a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCUrlRequest"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + "}";
    }
}
