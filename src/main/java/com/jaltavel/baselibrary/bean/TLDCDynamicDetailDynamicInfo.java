package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * The post of a detail: a id, b address, c time, d hot chat, e province, f likes, g comments, h liked by me, i type, j text, k topic, l pictures, m videos, n topics, o all comments, p forwards, q recommended, r near me.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCDynamicDetailDynamicInfo {
    private String a;
    private String b;
    private String c;
    private String d;
    private String e;
    private String f;
    private int g;
    private boolean h;
    private int i;
    private String j;
    private String k;
    private List<String> l;
    private List<String> m;
    private List<TLDCTopicSquareData> n;
    private int o;
    private int p;
    private boolean q;
    private boolean r;

    public String getA() {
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

    public String getE() {
        return e;
    }

    public String getF() {
        return f;
    }

    public int getG() {
        return g;
    }

    public boolean getH() {
        return h;
    }

    public int getI() {
        return i;
    }

    public String getJ() {
        return j;
    }

    public String getK() {
        return k;
    }

    public List<String> getL() {
        return l;
    }

    public List<String> getM() {
        return m;
    }

    public List<TLDCTopicSquareData> getN() {
        return n;
    }

    public int getO() {
        return o;
    }

    public int getP() {
        return p;
    }

    public boolean getQ() {
        return q;
    }

    public boolean getR() {
        return r;
    }

}
