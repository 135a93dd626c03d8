package com.jaltavel.baselibrary.bean;

/**
 * Result of the live activity call: k, l, v = hint of the cancel-hide dialog.
 */
public class TLDCLiveAct {
    private int k;
    private String l;
    private String v;

    public int getK() {
        return k;
    }

    public String getL() {
        return l;
    }

    public String getV() {
        return v;
    }

    @Override
    public String toString() {
        return "TLDCLiveAct{k=" + k
                + ", l=" + l
                + ", v=" + v + "}";
    }
}
