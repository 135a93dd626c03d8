package com.jaltavel.baselibrary.bean;

/**
 * Asks for the pay state of one order: user id and order number.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCOrderStateRequest {
    private long a;
    private String b;

    public TLDCOrderStateRequest(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCOrderStateRequest"
                + "{a=" + a
                + ", b=" + b
                + "}";
    }
}
