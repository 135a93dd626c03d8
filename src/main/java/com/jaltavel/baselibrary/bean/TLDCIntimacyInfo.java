package com.jaltavel.baselibrary.bean;

/**
 * Intimacy with a user (getIntimacy): a the current intimacy, b the intimacy that unlocks voice
 * and video calls.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCIntimacyInfo {
    private long a;
    private long b;

    public long getA() {
        return a;
    }

    public long getB() {
        return b;
    }
}
