package com.jaltavel.baselibrary.bean;

/**
 * Request body for deleting a dynamic: a user id, b the dynamic's id.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCDynamicDeleteRequest {
    private long a;
    private String b;

    public TLDCDynamicDeleteRequest(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCDynamicDeleteRequest{a=" + a + ", b=" + b + "}";
    }
}
