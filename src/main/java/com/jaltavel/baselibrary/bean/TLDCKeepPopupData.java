package com.jaltavel.baselibrary.bean;

/**
 * Keep (perfect-info) popup config; a = whether to show it.
 */
public class TLDCKeepPopupData {
    private boolean a;

    public boolean getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCKeepPopupData{a=" + a + "}";
    }
}
