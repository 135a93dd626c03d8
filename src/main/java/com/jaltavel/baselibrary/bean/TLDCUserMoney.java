package com.jaltavel.baselibrary.bean;

/**
 * The user's package: a coin balance, c visitors not yet seen, e free video call coins, g last active time (ms),
 * i accost aide switch, j chat tag, k unread call records, p free video call time (s); m unread likes, n unread
 * comments; d coins usable for calls (recharged), q free quick-match call coins.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCUserMoney {
    private long a;
    private int c;
    private int e;
    private long g;
    private boolean i;
    private int j;
    private int k;
    private int p;
    private long m;
    private long n;
    private int d;
    private int q;

    public long getA() {
        return a;
    }

    public int getC() {
        return c;
    }

    public boolean getI() {
        return i;
    }

    public int getK() {
        return k;
    }

    public int getE() {
        return e;
    }

    public long getG() {
        return g;
    }

    public int getJ() {
        return j;
    }

    public int getP() {
        return p;
    }

    public long getM() {
        return m;
    }

    public void setM(long m) {
        this.m = m;
    }

    public long getN() {
        return n;
    }

    public void setN(long n) {
        this.n = n;
    }

    public int getD() {
        return d;
    }

    public int getQ() {
        return q;
    }

    @Override
    public String toString() {
        return "TLDCUserMoney{a=" + a + ", e=" + e + ", g=" + g + ", j=" + j + ", p=" + p + ", m=" + m + ", n=" + n + "}";
    }
}
