package com.jaltavel.baselibrary.bean;

/**
 * Request body for deleting a custom greeting: a user id, b the greeting's id.
 */
public class TLDCDelHelloContentRequest {
    private long a;
    private String b;

    public TLDCDelHelloContentRequest(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCDelHelloContentRequest{a=" + a + ", b=" + b + "}";
    }
}
