package com.jaltavel.baselibrary.bean;

/**
 * Result of the YiDun message report; a = token switch.
 */
public class TLDCMessageYiDunData {
    private boolean a;

    public boolean getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCMessageYiDunData{a=" + a + "}";
    }
}
