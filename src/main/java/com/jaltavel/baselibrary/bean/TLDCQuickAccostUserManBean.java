package com.jaltavel.baselibrary.bean;

/** A user the online notice recommends to a man, or a visitor of my profile (getVisiterList): a user id, b nickname, c avatar. */
public class TLDCQuickAccostUserManBean {
    private long a;
    private String b;
    private String c;

    public long getA() {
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
        return "TLDCQuickAccostUserManBean{a=" + a + ", b=" + b + "}";
    }
}
