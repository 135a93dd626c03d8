package com.jaltavel.baselibrary.bean;

/**
 * Truth question request (sendTrueWord): a the user, b the one who asked, c the kind (2, an
 * answer), d the question, e the answer chosen.
 */
public class TLDCTrueWordRequest {
    private final long a;
    private final long b;
    private final int c;
    private final String d;
    private final String e;

    public TLDCTrueWordRequest(long a, long b, int c, String d, String e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
