package com.jaltavel.baselibrary.bean;

/**
 * Request body of the love story entry: a = user id (not sent when not positive), b, c.
 */
public class TLDCLoveStoryEnterInfoRequest {
    private long a;
    private int b;
    private int c;

    public TLDCLoveStoryEnterInfoRequest(long a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCLoveStoryEnterInfoRequest{a=" + a
                + ", b=" + b
                + ", c=" + c + "}";
    }
}
