package com.jaltavel.baselibrary.bean;

/**
 * Daily match list request: user id and whether it is for the dialog.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCQuickAccostRequest {
    private long a;
    private int b;

    public TLDCQuickAccostRequest(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCQuickAccostRequest"
                + "{a=" + a
                + ", b=" + b
                + "}";
    }
}
