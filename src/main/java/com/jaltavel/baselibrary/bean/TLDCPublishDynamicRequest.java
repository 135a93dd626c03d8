package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * A new feed post: user id, post type, text, image names, two spare texts, image width
 * and height (g, h, filled in after decoding a single image), mentioned user ids,
 * visibility, online threshold, pin-top flag and tag ids.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCPublishDynamicRequest {
    private long a;
    private int b;
    private String c;
    private String d;
    private String e;
    private String f;
    private int g;
    private int h;
    private List<Long> i;
    private int j;
    private String k;
    private int l;
    private List<Long> m;

    public TLDCPublishDynamicRequest(long a, int b, String c, String d, String e, String f, int g, int h, List<Long> i, int j, String k, int l, List<Long> m) {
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
    }

    public void setG(int g) {
        this.g = g;
    }

    public void setH(int h) {
        this.h = h;
    }

    @Override
    public String toString() {
        return "TLDCPublishDynamicRequest"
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
                + ", k=" + k
                + ", l=" + l
                + ", m=" + m
                + "}";
    }
}
