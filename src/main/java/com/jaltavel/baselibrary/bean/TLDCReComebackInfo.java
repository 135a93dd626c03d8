package com.jaltavel.baselibrary.bean;

/**
 * The come-back gift, built from the task answer (k, l, j): a and b its two texts, c offered.
 * Stored by the app as JSON.
 */
public class TLDCReComebackInfo {
    private String a;
    private String b;
    private boolean c;

    public TLDCReComebackInfo(String a, String b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public boolean getC() {
        return c;
    }

    @Override
    public String toString() {
        return "TLDCReComebackInfo"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + "}";
    }
}
