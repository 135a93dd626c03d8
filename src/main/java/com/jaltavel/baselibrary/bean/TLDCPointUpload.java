package com.jaltavel.baselibrary.bean;

/**
 * Tracking event: a user id, b event name, c sex, d app version, e channel, f IMEI, g Android
 * id, h register time. Parsed from the event JSON and uploaded.
 */
public class TLDCPointUpload {
    private long a;
    private String b;
    private int c;
    private String d;
    private String e;
    private String f;
    private String g;
    private long h;

    public long getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    @Override
    public String toString() {
        return "TLDCPointUpload"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", d=" + d
                + ", e=" + e
                + ", f=" + f
                + ", g=" + g
                + ", h=" + h
                + "}";
    }
}
