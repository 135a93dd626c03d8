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

    /** The privacy switches (b greetings, c verified only, d location, e visitors), each 0 or 1. */
    public TLDCSayHelloInfo(long a, int b, int c, int d, int e, String g, String h, String i, String j) {
        this(a, String.valueOf(b), String.valueOf(c), String.valueOf(d), String.valueOf(e), null, g, h, i, j);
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
