package com.jaltavel.baselibrary.bean;

/**
 * Request body of the family gift list: a = user id, b = family id, c = voice room flag.
 */
public class TLDCGiftFamilyRequest {
    private long a;
    private long b;
    private boolean c;

    public TLDCGiftFamilyRequest(long a, long b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCGiftFamilyRequest{a=" + a
                + ", b=" + b
                + ", c=" + c + "}";
    }
}
