package com.jaltavel.baselibrary.bean;

/**
 * Result of the live activity call: k, l, v = hint of the cancel-hide dialog.
 */
public class TLDCLiveAct {
    private int k;
    /** sendImMessageV2: e intimacy, n income of user m, t text flagged (u replaces it; u1 keeps none). */
    public long e;
    public long n;
    public long m;
    public long timeout;
    public int c;
    public boolean t;
    public String u;
    public boolean u1;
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
