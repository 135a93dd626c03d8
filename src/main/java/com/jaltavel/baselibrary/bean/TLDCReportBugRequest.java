package com.jaltavel.baselibrary.bean;

/**
 * Error report: title and message.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCReportBugRequest {
    private String a;
    private String b;

    public TLDCReportBugRequest(String a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCReportBugRequest"
                + "{a=" + a
                + ", b=" + b
                + "}";
    }
}
