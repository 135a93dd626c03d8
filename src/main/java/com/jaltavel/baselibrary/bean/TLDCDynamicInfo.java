package com.jaltavel.baselibrary.bean;

/**
 * One dynamic of a user: a = media kind, b = media path.
 */
public class TLDCDynamicInfo {
    private int a;
    private String b;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    @Override
    public String toString() {
        return "TLDCDynamicInfo{a=" + a
                + ", b=" + b + "}";
    }
}
