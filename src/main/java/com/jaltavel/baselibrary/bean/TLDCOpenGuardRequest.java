package com.jaltavel.baselibrary.bean;

/**
 * Request body for opening a guard: a = to user id, b = guard id, c = days.
 */
public class TLDCOpenGuardRequest {
    private long a;
    private long b;
    private int c;

    public TLDCOpenGuardRequest(long a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCOpenGuardRequest{a=" + a
                + ", b=" + b
                + ", c=" + c + "}";
    }
}
