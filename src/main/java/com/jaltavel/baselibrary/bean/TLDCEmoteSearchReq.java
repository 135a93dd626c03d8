package com.jaltavel.baselibrary.bean;

/**
 * Request body of the emote search: a = user id, b = keyword, c = page, d = page size.
 */
public class TLDCEmoteSearchReq {
    private long a;
    private String b;
    private int c;
    private int d;

    public TLDCEmoteSearchReq(long a, String b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public String toString() {
        return "TLDCEmoteSearchReq{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", d=" + d + "}";
    }
}
