package com.jaltavel.baselibrary.bean;

/**
 * One task: a task id, b title, c description, d reward ("type:amount"), g state (0 to do,
 * 1 to claim, 2 done), h icon, j jump code, k jump link, label help text, m button text.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCTaskInfo {
    private int a;
    private String b;
    private String c;
    private String d;
    private int g;
    private String h;
    private int j;
    private String k;
    private String label;
    private String m;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public int getG() {
        return g;
    }

    public String getH() {
        return h;
    }

    public int getJ() {
        return j;
    }

    public String getK() {
        return k;
    }

    public String getLabel() {
        return label;
    }

    public String getM() {
        return m;
    }

    @Override
    public String toString() {
        return "TLDCTaskInfo"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", d=" + d
                + ", g=" + g
                + ", h=" + h
                + ", j=" + j
                + ", k=" + k
                + ", label=" + label
                + ", m=" + m
                + "}";
    }
}
