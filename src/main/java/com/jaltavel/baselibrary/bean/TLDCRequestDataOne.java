package com.jaltavel.baselibrary.bean;

/**
 * Authorization state report: user id and authorization type.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRequestDataOne {
    private long a;
    private int b;

    public TLDCRequestDataOne(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCRequestDataOne"
                + "{a=" + a
                + ", b=" + b
                + "}";
    }
}
