package com.jaltavel.baselibrary.bean;

/**
 * One row of the call record list (getCallRecordList): b the other user's id, c nickname, d avatar,
 * e date, f online, g state (1 my call not answered, 2 a call to me missed, 3 a call to me
 * answered, 4 my call answered), i talk time in seconds, j verified, k nickname styled, l remark name.
 */
public class TLDCCallRecord {
    private long b;
    private String c;
    private String d;
    private String e;
    private boolean f;
    private int g;
    private long i;
    private boolean j;
    private boolean k;
    private String l = "";

    public long getB() { return b; }

    public String getC() { return c; }

    public String getD() { return d; }

    public String getE() { return e; }

    public boolean getF() { return f; }

    public int getG() { return g; }

    public long getI() { return i; }

    public boolean getJ() { return j; }

    public boolean getK() { return k; }

    public String getL() { return l; }

    @Override
    public String toString() {
        return "TLDCCallRecord{b=" + b + ", c=" + c + ", e=" + e + ", g=" + g + ", i=" + i + "}";
    }
}
