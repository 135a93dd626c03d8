package com.jaltavel.baselibrary.bean;

/**
 * Version check: channel, version, check parameter (user id), package name, device
 * model, OS release and base version.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCVersionCheck {
    private String a;
    private String b;
    private long c;
    private String d;
    private String e;
    private String f;
    private String g;

    public TLDCVersionCheck(String a, String b, long c, String d, String e, String f, String g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public String toString() {
        return "TLDCVersionCheck"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", d=" + d
                + ", e=" + e
                + ", f=" + f
                + ", g=" + g
                + "}";
    }
}
