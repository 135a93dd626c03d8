package com.jaltavel.baselibrary.bean;

/**
 * A call's ids: a = the call id (connectCall), b = the new balance (connectCall, heartbeat).
 */
public class TLDCIdT {
    private long a;
    private long b;

    public long getA() {
        return a;
    }

    public long getB() {
        return b;
    }

    @Override
    public String toString() {
        return "TLDCIdT{a=" + a + ", b=" + b + "}";
    }
}
