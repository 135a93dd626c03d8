package com.jaltavel.baselibrary.bean;

/**
 * One recent post on a profile: a post id, b text, h like count (as text), i liked by me.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCPersonaDynamicSimpleRespond {
    private String a;
    private String b;
    private String h;
    private boolean i;

    public String getA() { return a; }
    public String getB() { return b; }
    public String getH() { return h; }
    public void setH(String h) { this.h = h; }
    public boolean getI() { return i; }
    public void setI(boolean i) { this.i = i; }
}
