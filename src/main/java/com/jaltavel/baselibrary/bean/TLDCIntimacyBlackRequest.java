package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Request body of the intimacy blacklist upload: a = user id, b = operation, c = user ids.
 */
public class TLDCIntimacyBlackRequest {
    private long a;
    private int b;
    private List<String> c;

    public TLDCIntimacyBlackRequest(long a, int b, List<String> c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCIntimacyBlackRequest{a=" + a
                + ", b=" + b
                + ", c=" + c + "}";
    }
}
