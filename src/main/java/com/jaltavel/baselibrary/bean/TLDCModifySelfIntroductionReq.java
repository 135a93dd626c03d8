package com.jaltavel.baselibrary.bean;

/**
 * Request body for changing the self introduction: a = user id, b = text, c = second text, d = flag.
 */
public class TLDCModifySelfIntroductionReq {
    private long a;
    private String b;
    private String c;
    private boolean d;

    public TLDCModifySelfIntroductionReq(long a, String b, String c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCModifySelfIntroductionReq{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", d=" + d + "}";
    }
}
