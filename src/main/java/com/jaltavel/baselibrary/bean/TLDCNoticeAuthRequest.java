package com.jaltavel.baselibrary.bean;

/**
 * Request body of the authentication reminder: a = user id, b = target id, c = type.
 */
public class TLDCNoticeAuthRequest {
    private long a;
    private Long b;
    private int c;

    public TLDCNoticeAuthRequest(long a, Long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCNoticeAuthRequest{a=" + a
                + ", b=" + b
                + ", c=" + c + "}";
    }
}
