package com.jaltavel.baselibrary.bean;

/**
 * A mic seat of a voice room: a its index, b the user on it (0 = free), c muted, d that user's nickname.
 * Server JSON (Gson).
 */
public class TLDCMicSeatInfo {
    private int a;
    private long b;
    private boolean c;
    private String d;

    public int getA() {
        return a;
    }

    public long getB() {
        return b;
    }

    public boolean getC() {
        return c;
    }

    public String getD() {
        return d;
    }
}
