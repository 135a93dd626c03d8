package com.jaltavel.baselibrary.bean;

/**
 * A city of the region data file: a id, b name, c the id of its province.
 */
public class TLDCChildRegion {
    private int a;
    private String b;
    private int c;

    public TLDCChildRegion(int a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public int getC() {
        return c;
    }
}
