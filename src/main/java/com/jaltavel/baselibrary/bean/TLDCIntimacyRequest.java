package com.jaltavel.baselibrary.bean;

/**
 * Request body of the intimacy call: a = user id, b = other user id.
 */
public class TLDCIntimacyRequest {
    private long a;
    private long b;

    public TLDCIntimacyRequest(long a, long b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCIntimacyRequest{a=" + a
                + ", b=" + b + "}";
    }
}
