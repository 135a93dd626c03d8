package com.jaltavel.baselibrary.bean;

/**
 * Report options request: user id, report type and option id.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCReportRequest {
    private long a;
    private int b;
    private int c;

    public TLDCReportRequest(long a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCReportRequest"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + "}";
    }
}
