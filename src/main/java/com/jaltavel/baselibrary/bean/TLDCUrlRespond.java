package com.jaltavel.baselibrary.bean;

/**
 * Server config (URL prefix): a server type (0 = check server), b base url (no trailing "/"),
 * d/e/f extra urls the app keeps, g sex package, h VIP agreement, i splash ad image url,
 * j splash ad expiry (ms, as text), k splash ad link.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCUrlRespond {
    private int a;
    private String b;
    private String d;
    private String e;
    private String f;
    private int g;
    private String h;
    private String i;
    private String j;
    private String k;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getD() {
        return d;
    }

    public String getE() {
        return e;
    }

    public String getF() {
        return f;
    }

    public int getG() {
        return g;
    }

    public String getH() {
        return h;
    }

    public String getI() {
        return i;
    }

    public String getJ() {
        return j;
    }

    public String getK() {
        return k;
    }

    @Override
    public String toString() {
        return "TLDCUrlRespond"
                + "{a=" + a
                + ", b=" + b
                + ", d=" + d
                + ", e=" + e
                + ", f=" + f
                + ", g=" + g
                + ", h=" + h
                + ", i=" + i
                + ", j=" + j
                + ", k=" + k
                + "}";
    }
}
