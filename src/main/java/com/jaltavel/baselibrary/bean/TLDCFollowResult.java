package com.jaltavel.baselibrary.bean;

/**
 * Result of the follow call: a, b = text, c = hint of the cancel-hide dialog.
 */
public class TLDCFollowResult {
    private int a;
    private String b;
    private String c;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    @Override
    public String toString() {
        return "TLDCFollowResult{a=" + a
                + ", b=" + b
                + ", c=" + c + "}";
    }
}
