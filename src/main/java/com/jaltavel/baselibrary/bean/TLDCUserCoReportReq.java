package com.jaltavel.baselibrary.bean;

/**
 * User report request: a = my user id, b = the other user's id.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCUserCoReportReq {
    private long a;
    private long b;

    public TLDCUserCoReportReq(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
