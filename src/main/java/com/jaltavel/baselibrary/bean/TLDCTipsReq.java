package com.jaltavel.baselibrary.bean;

/**
 * Paged request: user id and page.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCTipsReq {
    private long a;
    private int b;

    public TLDCTipsReq(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCTipsReq"
                + "{a=" + a
                + ", b=" + b
                + "}";
    }
}
