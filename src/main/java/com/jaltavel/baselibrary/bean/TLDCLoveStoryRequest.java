package com.jaltavel.baselibrary.bean;

/**
 * Request body for uploading a love story: a my user id, b the other user of the story, c the
 * story's id (0 for a new one), d its type, e title, f content.
 */
public class TLDCLoveStoryRequest {
    private long a;
    private long b;
    private long c;
    private int d;
    private String e;
    private String f;

    public TLDCLoveStoryRequest(long a, long b, long c, int d, String e, String f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public String toString() {
        return "TLDCLoveStoryRequest{a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + ", e=" + e + ", f=" + f + "}";
    }
}
