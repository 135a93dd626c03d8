package com.jaltavel.baselibrary.bean;

/**
 * Cash-out request from the income pages: user id and option/goods id.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRecommendListRequest {
    private long a;
    private int b;

    public TLDCRecommendListRequest(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCRecommendListRequest"
                + "{a=" + a
                + ", b=" + b
                + "}";
    }
}
