package com.jaltavel.baselibrary.bean;

/**
 * App init config from the server; stored as JSON and read back by AppInit.
 * a = invite code needed, b/g = earliest birthday (boy/girl), c/h = latest birthday (boy/girl),
 * e/k = default icon (boy/girl), f/l = default birthday, i/j = privacy / user agreement page,
 * m = check code length, o = review switch, q/r/t = activity / party / guide config,
 * u = chat room agreement page.
 */
public class TLDCAppInitResult {
    private boolean a;
    private String b;
    private String c;
    private String e;
    private String f;
    private String g;
    private String h;
    private String i;
    private String j;
    private String k;
    private String l;
    private int m;
    private boolean o;
    private int q;
    private int r;
    private int t;
    private String u;
    private int lantaRenEntranceSwitch;

    public boolean getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getE() {
        return e;
    }

    public String getF() {
        return f;
    }

    public String getG() {
        return g;
    }

    public String getH() {
        return h;
    }

    public String getI() {
        return i;
    }

    public String getJ() {
        return j;
    }

    public String getK() {
        return k;
    }

    public String getL() {
        return l;
    }

    public int getM() {
        return m;
    }

    public boolean getO() {
        return o;
    }

    public int getQ() {
        return q;
    }

    public int getR() {
        return r;
    }

    public int getT() {
        return t;
    }

    public String getU() {
        return u;
    }

    public int getLantaRenEntranceSwitch() {
        return lantaRenEntranceSwitch;
    }

    @Override
    public String toString() {
        return "TLDCAppInitResult{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", e=" + e
                + ", f=" + f
                + ", g=" + g
                + ", h=" + h
                + ", i=" + i
                + ", j=" + j
                + ", k=" + k
                + ", l=" + l
                + ", m=" + m
                + ", o=" + o
                + ", q=" + q
                + ", r=" + r
                + ", t=" + t
                + ", lantaRenEntranceSwitch=" + lantaRenEntranceSwitch + "}";
    }
}
