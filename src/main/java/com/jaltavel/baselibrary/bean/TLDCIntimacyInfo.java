package com.jaltavel.baselibrary.bean;

/**
 * Intimacy with a user (getIntimacy): a the current intimacy, b the intimacy that unlocks voice
 * and video calls, c the one that unlocks pictures.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCIntimacyInfo {
    private long a;
    private long b;
    /** The intimacy that unlocks sending pictures. */
    private long c;

    public long getC() {
        return c;
    }

    public long getA() {
        return a;
    }

    public long getB() {
        return b;
    }
}
