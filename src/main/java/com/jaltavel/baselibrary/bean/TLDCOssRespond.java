package com.jaltavel.baselibrary.bean;

/**
 * Storage config: a source domain, b bucket name, c endpoint.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCOssRespond {
    private String a;
    private String b;
    private String c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    @Override
    public String toString() {
        return "TLDCOssRespond"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + "}";
    }
}
