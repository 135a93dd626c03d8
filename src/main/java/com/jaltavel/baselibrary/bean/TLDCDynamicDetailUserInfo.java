package com.jaltavel.baselibrary.bean;

/**
 * A post's author: a id, b icon, c nickname, d sex, e age, f online, g vip, h male, i verified, userCoverIcon the photo cover.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCDynamicDetailUserInfo {
    private long a;
    private String b;
    private String c;
    private int d;
    private int e;
    private boolean f;
    private boolean g;
    private boolean h;
    private boolean i;
    private String userCoverIcon;

    public long getA() {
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

    public int getE() {
        return e;
    }

    public boolean getF() {
        return f;
    }

    public boolean getG() {
        return g;
    }

    public boolean getH() {
        return h;
    }

    public boolean getI() {
        return i;
    }

    public String getUserCoverIcon() {
        return userCoverIcon;
    }

}
