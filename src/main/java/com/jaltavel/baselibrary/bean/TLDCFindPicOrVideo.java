package com.jaltavel.baselibrary.bean;

/**
 * Request body of the album list: a = from user id, b = to user id, c = kind.
 */
public class TLDCFindPicOrVideo {
    private long a;
    private long b;
    private int c;

    public TLDCFindPicOrVideo(long a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCFindPicOrVideo{a=" + a
                + ", b=" + b
                + ", c=" + c + "}";
    }
}
