package com.jaltavel.baselibrary.bean;

/**
 * Gold result of a gift / hide call; k = hint of the cancel-hide dialog.
 */
public class TLDCGold {
    private String k;

    public String getK() {
        return k;
    }

    @Override
    public String toString() {
        return "TLDCGold{k=" + k + "}";
    }
}
