package com.jaltavel.baselibrary.bean;

/**
 * A user's feed page request; a is the requesting user id.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCPersonaDynamicRequest {
    private long a;

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCPersonaDynamicRequest"
                + "{a=" + a
                + "}";
    }
}
