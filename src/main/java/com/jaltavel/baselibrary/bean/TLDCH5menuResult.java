package com.jaltavel.baselibrary.bean;

/**
 * Request body holding a user id (a), used by the auth, certify and daily sign calls.
 */
public class TLDCH5menuResult {
    private long a;

    public TLDCH5menuResult(long a) {
        this.a = a;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCH5menuResult{a=" + a + "}";
    }
}
