package com.jaltavel.baselibrary.bean;

/**
 * Recharge info request: user id and the page it is asked from.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRechargeData {
    private long a;
    private int b;

    public TLDCRechargeData(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCRechargeData"
                + "{a=" + a
                + ", b=" + b
                + "}";
    }
}
