package com.jaltavel.baselibrary.bean;

/**
 * Request body of the user heartbeat: a = user id, b, c, d, e = app version, f = IM status,
 * g = app in background.
 */
public class TLDCHeart {
    private long a;
    private long b;
    private int c;
    private String d;
    private String e;
    private int f;
    private boolean g;

    public TLDCHeart(long a, long b, int c, String d, String e, int f, boolean g) {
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
        return "TLDCHeart{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", d=" + d
                + ", e=" + e
                + ", f=" + f
                + ", g=" + g + "}";
    }
}
