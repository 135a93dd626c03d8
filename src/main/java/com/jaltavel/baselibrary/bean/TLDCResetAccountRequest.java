package com.jaltavel.baselibrary.bean;

/**
 * Account closing request: user id and reason.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCResetAccountRequest {
    private long a;
    private String b;

    public TLDCResetAccountRequest(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCResetAccountRequest"
                + "{a=" + a
                + ", b=" + b
                + "}";
    }
}
