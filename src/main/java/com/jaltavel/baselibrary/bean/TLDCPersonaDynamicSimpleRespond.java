package com.jaltavel.baselibrary.bean;

/**
 * One recent post on a profile: a post id, b text, h like count, i liked by me.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCPersonaDynamicSimpleRespond {
    private String a;
    private String b;
    private int h;
    private boolean i;

    public String getA() { return a; }
    public String getB() { return b; }
    public int getH() { return h; }
    public void setH(int h) { this.h = h; }
    public boolean getI() { return i; }
    public void setI(boolean i) { this.i = i; }
}
