package com.jaltavel.baselibrary.bean;

/**
 * Request body carrying two ids: a = user id, b = other (target) id.
 */
public class TLDCLongLongRequest {
    private long a;
    private long b;

    public TLDCLongLongRequest(long a, long b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCLongLongRequest{a=" + a
                + ", b=" + b + "}";
    }
}
