package com.jaltavel.baselibrary.bean;

/**
 * Request body of the family message factory: a = user id, b = text.
 */
public class TLDCFamilyMsgFactoryReq {
    private long a;
    private String b;

    public TLDCFamilyMsgFactoryReq(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCFamilyMsgFactoryReq{a=" + a
                + ", b=" + b + "}";
    }
}
