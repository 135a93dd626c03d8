package com.jaltavel.baselibrary.bean;

/**
 * Random nickname request: user id and sex.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRandomNameRequest {
    private long a;
    private int b;

    public TLDCRandomNameRequest(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCRandomNameRequest"
                + "{a=" + a
                + ", b=" + b
                + "}";
    }
}
