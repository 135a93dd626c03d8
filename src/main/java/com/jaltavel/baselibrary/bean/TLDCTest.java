package com.jaltavel.baselibrary.bean;

/**
 * Request carrying only a user id.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCTest {
    private long a;

    public TLDCTest(long a) {
        this.a = a;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCTest"
                + "{a=" + a
                + "}";
    }
}
