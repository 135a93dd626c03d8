package com.jaltavel.baselibrary.bean;

/**
 * Request body for editing my dress-up: a = user id, b = key, c = value.
 */
public class TLDCMyDressEditRequest {
    private long a;
    private String b;
    private String c;

    public TLDCMyDressEditRequest(long a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCMyDressEditRequest{a=" + a
                + ", b=" + b
                + ", c=" + c + "}";
    }
}
