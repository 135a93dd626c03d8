package com.jaltavel.baselibrary.bean;

/**
 * Request body for liking a dynamic: a user id, b the dynamic's id, c 1 like / 2 take it back.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCLikeDynamicRequest {
    private long a;
    private String b;
    private int c;

    public TLDCLikeDynamicRequest(long a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCLikeDynamicRequest{a=" + a + ", b=" + b + ", c=" + c + "}";
    }
}
