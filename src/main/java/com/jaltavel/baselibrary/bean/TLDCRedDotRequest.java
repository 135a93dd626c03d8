package com.jaltavel.baselibrary.bean;

/**
 * Clears a backpack red dot: user id, package id and tab id (may be null).
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRedDotRequest {
    private long a;
    private long b;
    private Long c;

    public TLDCRedDotRequest(long a, long b, Long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCRedDotRequest"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + "}";
    }
}
