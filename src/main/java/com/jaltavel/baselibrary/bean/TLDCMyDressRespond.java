package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * My dress-up (requestMyDressShow): a the avatar frame in use, b the chat bubble in use ("" or
 * "default" = the default one), c/d/e 1 when the VIP / SVIP / guard bubbles are unlocked, f my
 * avatar frames.
 */
public class TLDCMyDressRespond {
    private String a;
    private String b;
    private int c;
    private int d;
    private int e;
    private List<TLDCMyDressRespondItem> f;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public int getC() {
        return c;
    }

    public int getD() {
        return d;
    }

    public int getE() {
        return e;
    }

    public List<TLDCMyDressRespondItem> getF() {
        return f;
    }

    @Override
    public String toString() {
        return "TLDCMyDressRespond{a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + ", e=" + e + ", f=" + f + "}";
    }
}
