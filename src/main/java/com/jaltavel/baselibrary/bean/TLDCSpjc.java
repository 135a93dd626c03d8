package com.jaltavel.baselibrary.bean;

/**
 * Screenshot check of a video call: a = my id, b = the peer's id, c = the screenshot's path, d = room id.
 */
public class TLDCSpjc {
    private long a;
    private long b;
    private String c;
    private String d;

    public TLDCSpjc(long a, long b, String c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
