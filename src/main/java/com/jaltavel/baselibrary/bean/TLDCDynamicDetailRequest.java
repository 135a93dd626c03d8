package com.jaltavel.baselibrary.bean;

/**
 * Request body of the dynamic detail call; a = dynamic id (not sent when not positive).
 */
public class TLDCDynamicDetailRequest {
    private long a;

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCDynamicDetailRequest{a=" + a + "}";
    }
}
