package com.jaltavel.baselibrary.bean;

/**
 * Pair of user ids: the signed-in user (a) and the other user (b).
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCPersonaRequest {
    private long a;
    private long b;

    public TLDCPersonaRequest(long a, long b) {
        this.a = a;
        this.b = b;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCPersonaRequest"
                + "{a=" + a
                + ", b=" + b
                + "}";
    }
}
