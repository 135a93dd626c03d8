package com.jaltavel.baselibrary.bean;

/**
 * One interaction notice: a who (user id), b name, c avatar, d kind (1 like, 2 comment, 3 @),
 * e the comment, f my comment it answers, g time, h post kind (1 text, 2 picture, 3 video), i the
 * post's text or picture, j post deleted, k post id, l who's sex, m the comment's id, o my comment
 * deleted, p the comment deleted, q the post's author, id the notice's id.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCDynamicNotifyMsg {
    private long a;
    private String b;
    private String c;
    private int d;
    private String e;
    private String f;
    private String g;
    private int h;
    private String i;
    private boolean j;
    private String k;
    private int l;
    private String m;
    private boolean o;
    private boolean p;
    private long q;
    private String id;

    public long getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public int getD() {
        return d;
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

    public int getH() {
        return h;
    }

    public String getI() {
        return i;
    }

    public boolean getJ() {
        return j;
    }

    public String getK() {
        return k;
    }

    public int getL() {
        return l;
    }

    public String getM() {
        return m;
    }

    public boolean getO() {
        return o;
    }

    public boolean getP() {
        return p;
    }

    public long getQ() {
        return q;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "TLDCDynamicNotifyMsg{id=" + id + ", d=" + d + ", k=" + k + ", m=" + m + ", j=" + j + "}";
    }
}
