package com.jaltavel.baselibrary.bean;

/**
 * Wraps an order id for the cancel-order call.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCOrderId {
    private String a;

    public TLDCOrderId(String a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "TLDCOrderId"
                + "{a=" + a
                + "}";
    }
}
