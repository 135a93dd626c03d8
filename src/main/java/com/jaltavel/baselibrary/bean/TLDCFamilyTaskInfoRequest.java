package com.jaltavel.baselibrary.bean;

/**
 * Request body of the family task info: a = user id, b = family id.
 */
public class TLDCFamilyTaskInfoRequest {
    private long a;
    private String b;

    public TLDCFamilyTaskInfoRequest(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCFamilyTaskInfoRequest{a=" + a
                + ", b=" + b + "}";
    }
}
