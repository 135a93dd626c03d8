package com.jaltavel.baselibrary.bean;

/**
 * The signed-in user's counters: m unread likes, n unread comments.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCUserMoney {
    private long m;
    private long n;

    public long getM() {
        return m;
    }

    public void setM(long m) {
        this.m = m;
    }

    public long getN() {
        return n;
    }

    public void setN(long n) {
        this.n = n;
    }
}
