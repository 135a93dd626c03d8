package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Request body of the intimacy info and remark name lists: a = user id, b = user ids.
 */
public class TLDCIntimacyInfoRequest {
    private long a;
    private List<String> b;

    public TLDCIntimacyInfoRequest(long a, List<String> b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCIntimacyInfoRequest{a=" + a
                + ", b=" + b + "}";
    }
}
