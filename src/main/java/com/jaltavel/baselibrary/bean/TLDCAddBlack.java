package com.jaltavel.baselibrary.bean;

/**
 * Request body for adding a user to the blacklist: a = user id, b = target id.
 */
public class TLDCAddBlack {
    private long a;
    private long b;

    public TLDCAddBlack(long a, long b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCAddBlack{a=" + a
                + ", b=" + b + "}";
    }
}
