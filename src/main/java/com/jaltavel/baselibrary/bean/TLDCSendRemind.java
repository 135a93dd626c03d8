package com.jaltavel.baselibrary.bean;

/**
 * A user offered in "remind who to see": b nickname, c avatar URL, d sign, e intimacy; isChose is
 * the local check state.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCSendRemind {
    private String b;
    private String c;
    private String d;
    private int e;
    private boolean isChose;

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public int getE() {
        return e;
    }

    public boolean isChose() {
        return isChose;
    }

    @Override
    public String toString() {
        return "TLDCSendRemind{b=" + b + ", c=" + c + ", d=" + d + ", e=" + e + ", isChose=" + isChose + "}";
    }
}
