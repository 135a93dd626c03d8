package com.jaltavel.baselibrary.bean;

/**
 * Request body for editing a custom greeting: a user id, b the greeting's id, c its new text.
 */
public class TLDCEditHelloContentRequest {
    private long a;
    private String b;
    private String c;

    public TLDCEditHelloContentRequest(long a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCEditHelloContentRequest{a=" + a + ", b=" + b + ", c=" + c + "}";
    }
}
