package com.jaltavel.baselibrary.bean;

/**
 * Order state: b is true when the order has been paid.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCOrderStateRespond {
    private boolean b;

    public boolean getB() {
        return b;
    }

    @Override
    public String toString() {
        return "TLDCOrderStateRespond"
                + "{b=" + b
                + "}";
    }
}
