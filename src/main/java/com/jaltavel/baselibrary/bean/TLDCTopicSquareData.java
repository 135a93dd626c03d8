package com.jaltavel.baselibrary.bean;

import java.io.Serializable;

/**
 * One topic of the topic square: a id, b name, c description, d cover URL, e posts, f people
 * taking part. Server response data, parsed from JSON by Gson.
 */
public class TLDCTopicSquareData implements Serializable {
    private int a;
    private String b;
    private String c;
    private String d;
    private int e;
    private int f;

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

    public int getE() {
        return e;
    }

    public int getF() {
        return f;
    }
}
