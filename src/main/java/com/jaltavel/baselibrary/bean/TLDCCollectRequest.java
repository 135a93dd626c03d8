package com.jaltavel.baselibrary.bean;

/**
 * Request body for collecting or un-collecting a GIF face: a = user id, b = url.
 */
public class TLDCCollectRequest {
    private long a;
    private String b;

    public TLDCCollectRequest(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCCollectRequest{a=" + a
                + ", b=" + b + "}";
    }
}
