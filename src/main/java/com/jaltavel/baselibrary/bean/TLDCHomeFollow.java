package com.jaltavel.baselibrary.bean;

/**
 * Request body of the call record list: a = user id, b = type.
 */
public class TLDCHomeFollow {
    private long a;
    private int b;

    public TLDCHomeFollow(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCHomeFollow{a=" + a
                + ", b=" + b + "}";
    }
}
