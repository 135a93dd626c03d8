package com.jaltavel.baselibrary.bean;

/**
 * Gift sending request.
 * Request body sent to the server as JSON (Gson): a sender, b receiver, c gift id, d count.
 */
public class TLDCSendGift {
    private long a;
    private long b;
    private int c;
    private int d;

    public TLDCSendGift(long a, long b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public String toString() {
        return "TLDCSendGift{a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + "}";
    }
}
