package com.jaltavel.baselibrary.bean;

/**
 * Request body of the call fee (room info) call: a = user id, b = last poll time.
 */
public class TLDCCallFeeRequest {
    private long a;
    private long b;

    public TLDCCallFeeRequest(long a, long b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCCallFeeRequest{a=" + a
                + ", b=" + b + "}";
    }
}
