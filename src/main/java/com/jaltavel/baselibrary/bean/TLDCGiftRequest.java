package com.jaltavel.baselibrary.bean;

/**
 * Request body of the gift list calls: a = user id, b = target (or family) id.
 */
public class TLDCGiftRequest {
    private long a;
    private long b;

    public TLDCGiftRequest(long a, long b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCGiftRequest{a=" + a
                + ", b=" + b + "}";
    }
}
