package com.jaltavel.baselibrary.bean;

/**
 * Request body of my dress-up show: a = user id.
 */
public class TLDCMyInfo {
    private long a;

    public TLDCMyInfo(long a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "TLDCMyInfo{a=" + a + "}";
    }
}
