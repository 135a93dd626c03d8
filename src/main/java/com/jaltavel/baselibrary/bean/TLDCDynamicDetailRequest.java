package com.jaltavel.baselibrary.bean;

/**
 * Request body of the dynamic detail call: a user id (not sent when not positive), b the post's id.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCDynamicDetailRequest {
    private long a;
    private String b;

    public TLDCDynamicDetailRequest(long a, String b) {
        this.a = a;
        this.b = b;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCDynamicDetailRequest{a=" + a + ", b=" + b + "}";
    }
}
