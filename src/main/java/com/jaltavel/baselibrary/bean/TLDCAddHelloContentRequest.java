package com.jaltavel.baselibrary.bean;

/**
 * Request body for saving a custom greeting: a user id, b kind (1 voice, 2 text, 3 picture),
 * c the text or the uploaded path, d the voice's length, e/f the picture's width and height.
 */
public class TLDCAddHelloContentRequest {
    private long a;
    private int b;
    private String c;
    private int d;
    private int e;
    private int f;

    public TLDCAddHelloContentRequest(long a, int b, String c, int d, int e, int f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public String toString() {
        return "TLDCAddHelloContentRequest{a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + ", e=" + e + ", f=" + f + "}";
    }
}
