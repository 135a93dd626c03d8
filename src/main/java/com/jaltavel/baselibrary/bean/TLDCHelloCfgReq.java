package com.jaltavel.baselibrary.bean;

/**
 * Request body of the greeting config list: a = user id, b = type.
 */
public class TLDCHelloCfgReq {
    private long a;
    private int b;

    public TLDCHelloCfgReq(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCHelloCfgReq{a=" + a
                + ", b=" + b + "}";
    }
}
