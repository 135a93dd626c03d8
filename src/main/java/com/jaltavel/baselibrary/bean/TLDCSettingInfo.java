package com.jaltavel.baselibrary.bean;

/**
 * The account settings (getSettingInfo): a 1 when a phone is bound, f the bound number, masked.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCSettingInfo {
    private int a;
    private String f;

    public int getA() { return a; }
    public void setA(int a) { this.a = a; }
    public String getF() { return f; }

    @Override
    public String toString() {
        return "TLDCSettingInfo{a=" + a + ", f=" + f + "}";
    }
}
