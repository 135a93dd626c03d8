package com.jaltavel.baselibrary.bean;

/**
 * First-recharge offer check: a is true while the user may still take the first-recharge offer.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCFirstPayGiftCheckRes {
    private boolean a;

    public boolean getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCFirstPayGiftCheckRes{a=" + a + "}";
    }
}
