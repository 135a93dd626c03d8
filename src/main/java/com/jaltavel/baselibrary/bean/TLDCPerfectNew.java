package com.jaltavel.baselibrary.bean;

/**
 * Base profile info upload (one-step registration): a user id, b avatar url, c nickname, d gender
 * (0 female, 1 male), e birthday (yyyy-MM-dd), f invite code, g profile step (0), h anti-cheat
 * token, i oaid.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCPerfectNew {
    private long a;
    private String b;
    private String c;
    private int d;
    private String e;
    private String f;
    private int g;
    private String h;
    private String i;

    public TLDCPerfectNew(long a, String b, String c, int d, String e, String f, int g, String h, String i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    public String toString() {
        return "TLDCPerfectNew{a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + ", e=" + e + ", f=" + f
                + ", g=" + g + ", h=" + h + ", i=" + i + "}";
    }
}
