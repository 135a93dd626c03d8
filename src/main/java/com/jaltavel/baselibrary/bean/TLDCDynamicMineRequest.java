package com.jaltavel.baselibrary.bean;

/**
 * Request body of the dynamic lists (mine / plaza): a = user id, then paging and filter values.
 * getUserId() reads the same value as getA(): one field, two names used by the callers.
 */
public class TLDCDynamicMineRequest {
    private long a;
    private int b;
    private int c;
    private int d;
    private int e;

    public TLDCDynamicMineRequest(long a, int b, int c, int d, int e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public long getA() {
        return a;
    }

    public long getUserId() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCDynamicMineRequest{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", d=" + d
                + ", e=" + e + "}";
    }
}
