package com.jaltavel.baselibrary.bean;

/**
 * Request body of the rejected love story info: a = user id, b = story id.
 */
public class TLDCLoveNotPassRequest {
    private long a;
    private long b;

    public TLDCLoveNotPassRequest(long a, long b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCLoveNotPassRequest{a=" + a
                + ", b=" + b + "}";
    }
}
