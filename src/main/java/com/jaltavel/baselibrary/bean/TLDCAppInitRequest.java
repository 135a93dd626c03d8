package com.jaltavel.baselibrary.bean;

/**
 * Request body of the app init call: a = user id, b = channel, c = app version.
 */
public class TLDCAppInitRequest {
    private long a;
    private String b;
    private String c;

    public TLDCAppInitRequest(long a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCAppInitRequest{a=" + a
                + ", b=" + b
                + ", c=" + c + "}";
    }
}
