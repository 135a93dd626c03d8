package com.jaltavel.baselibrary.bean;

/**
 * A profile's detailed info: a relationship, b height, c weight, d income, e education, i home
 * town, j occupation, k figure, m dating (0 yes, 1 no), n living, o children (0 no, 1 yes),
 * p house, q car, r drinking, s smoking, t cooking, u wishes for a partner, v purpose.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCEditUserBaseInfo {
    private String a;
    private int b;
    private int c;
    private String d;
    private String e;
    private String i;
    private String j;
    private String k;
    private int m = -1;
    private String n;
    private int o = -1;
    private String p;
    private String q;
    private String r;
    private String s;
    private String t;
    private String u;
    private String v;

    public String getA() { return a; }
    public int getB() { return b; }
    public int getC() { return c; }
    public String getD() { return d; }
    public String getE() { return e; }
    public String getI() { return i; }
    public String getJ() { return j; }
    public String getK() { return k; }
    public int getM() { return m; }
    public String getN() { return n; }
    public int getO() { return o; }
    public String getP() { return p; }
    public String getQ() { return q; }
    public String getR() { return r; }
    public String getS() { return s; }
    public String getT() { return t; }
    public String getU() { return u; }
    public String getV() { return v; }
}
