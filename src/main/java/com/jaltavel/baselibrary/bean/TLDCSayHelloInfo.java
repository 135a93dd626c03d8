package com.jaltavel.baselibrary.bean;

/**
 * Greeting settings: user id, then optional values; only f (the do-not-disturb state) is
 * sent by the update call, the rest stay null.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCSayHelloInfo {
    private long a;
    private String b;
    private String c;
    private String d;
    private String e;
    private Integer f;
    private String g;
    private String h;
    private String i;
    private String j;

    public TLDCSayHelloInfo(long a, String b, String c, String d, String e, Integer f, String g, String h, String i, String j) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    @Override
    public String toString() {
        return "TLDCSayHelloInfo"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", d=" + d
                + ", e=" + e
                + ", f=" + f
                + ", g=" + g
                + ", h=" + h
                + ", i=" + i
                + ", j=" + j
                + "}";
    }
}
