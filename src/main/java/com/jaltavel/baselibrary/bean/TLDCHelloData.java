package com.jaltavel.baselibrary.bean;

/**
 * Result of the greeting call; a = hint of the cancel-hide dialog.
 */
public class TLDCHelloData {
    private String a;

    public String getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCHelloData{a=" + a + "}";
    }
}
