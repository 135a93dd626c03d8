package com.jaltavel.baselibrary.bean;

/**
 * Topic list page: user id and page number.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCTopicReq {
    private long a;
    private int b;

    public TLDCTopicReq(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCTopicReq"
                + "{a=" + a
                + ", b=" + b
                + "}";
    }
}
