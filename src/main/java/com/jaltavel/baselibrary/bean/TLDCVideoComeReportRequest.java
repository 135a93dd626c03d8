package com.jaltavel.baselibrary.bean;

/**
 * Incoming call report: user id, number and status.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCVideoComeReportRequest {
    private long a;
    private long b;
    private int c;

    public TLDCVideoComeReportRequest(long a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCVideoComeReportRequest"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + "}";
    }
}
