package com.jaltavel.baselibrary.bean;

/**
 * Heartbeat result of a call; b = the new balance.
 */
public class TLDCIdT {
    private long b;

    public long getB() {
        return b;
    }

    @Override
    public String toString() {
        return "TLDCIdT{b=" + b + "}";
    }
}
