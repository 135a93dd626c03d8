package com.jaltavel.baselibrary.bean;

/**
 * Order to create: user id, goods type, days/gift id and an extra id (0 from the gift entry).
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCOrderRequest {
    private long a;
    private int b;
    private int c;
    private long d;

    public TLDCOrderRequest(long a, int b, int c, long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public String toString() {
        return "TLDCOrderRequest"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", d=" + d
                + "}";
    }
}
