package com.jaltavel.baselibrary.bean;

/**
 * One of my avatar frames: a the frame picture ("default" for none), b its title icon, c its
 * background, d 1 when it can be worn.
 */
public class TLDCMyDressRespondItem {
    private String a;
    private String b;
    private String c;
    private int d;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public int getD() {
        return d;
    }
}
