package com.jaltavel.baselibrary.bean;

/**
 * Request body of the family task reward: a = user id, b = family id, c = type.
 */
public class TLDCFamilyTaskRewardRequest {
    private long a;
    private String b;
    private int c;

    public TLDCFamilyTaskRewardRequest(long a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCFamilyTaskRewardRequest{a=" + a
                + ", b=" + b
                + ", c=" + c + "}";
    }
}
