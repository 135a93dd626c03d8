package com.jaltavel.baselibrary.bean;

/**
 * Request body of the stealth (hide) setting; a = user id (not sent when not positive), b = the
 * user hidden from, c = 1 hide, 2 show again.
 */
public class TLDCHideRequest {
    private long a;
    private long b;
    private int c;

    public TLDCHideRequest(long a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCHideRequest{a=" + a + ", b=" + b + ", c=" + c + "}";
    }
}
