package com.jaltavel.baselibrary.bean;

/**
 * Request body of the banner calls (a = user id, b = package name) and of the WeChat auth call
 * (a = id, b = code).
 */
public class TLDCBannerRequest {
    private long a;
    private String b;

    public TLDCBannerRequest(long a, String b) {
        this.a = a;
        this.b = b;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCBannerRequest{a=" + a
                + ", b=" + b + "}";
    }
}
