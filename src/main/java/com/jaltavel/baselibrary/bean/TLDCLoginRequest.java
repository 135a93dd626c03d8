package com.jaltavel.baselibrary.bean;

/**
 * Request body of the login call: a user id (for a cached-user login), b login type (0 cached user,
 * 1 phone and its verify code, 2 WeChat, 4/5 one-key phone login), c the sign-in token or code, d channel, e phone, f device id,
 * g install parameters, h system, i oaid, j package, k the cached user token, l the anti-cheat
 * token, m the SMS app id, n client version, o platform (1 Android), p carrier, q Android id,
 * r imei, s tracking id, t unique device id, u Huawei tracking id.
 */
public class TLDCLoginRequest {
    private Long a;
    private int b;
    private String c;
    private String d;
    private String e;
    private String f;
    private String g;
    private String h;
    private String i;
    private String j;
    private String k;
    private String l;
    private String m;
    private String n;
    private int o;
    private String p;
    private String q;
    private String r;
    private String s;
    private String t;
    private String u;

    public TLDCLoginRequest(Long a, int b, String c, String d, String e, String f, String g, String h,
                            String i, String j, String k, String l, String m, String n, int o, String p,
                            String q, String r, String s, String t, String u) {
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
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
    }

    public int getLoginType() {
        return b;
    }

    @Override
    public String toString() {
        return "TLDCLoginRequest{a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + ", e=" + e + ", f=" + f
                + ", j=" + j + ", l=" + l + ", n=" + n + ", o=" + o + ", p=" + p + "}";
    }
}
