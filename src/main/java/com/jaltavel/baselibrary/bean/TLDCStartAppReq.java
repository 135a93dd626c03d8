package com.jaltavel.baselibrary.bean;

/**
 * App start report: user id, IMEI, device id and a device string.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCStartAppReq {
    private long a;
    private String b;
    private String c;
    private String d;

    public TLDCStartAppReq(long a, String b, String c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public String toString() {
        return "TLDCStartAppReq"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", d=" + d
                + "}";
    }
}
