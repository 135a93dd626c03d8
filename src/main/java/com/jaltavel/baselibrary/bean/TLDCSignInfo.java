package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Daily sign-in: a sign-in open, b reward per day ("type:amount"), c days signed in a row,
 * d signed today, e reward text, f title text.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCSignInfo {
    private boolean a;
    private List<String> b;
    private int c;
    private boolean d;
    private String e;
    private String f;

    public boolean getA() {
        return a;
    }

    public List<String> getB() {
        return b;
    }

    public int getC() {
        return c;
    }

    public boolean getD() {
        return d;
    }

    public String getE() {
        return e;
    }

    public String getF() {
        return f;
    }

    @Override
    public String toString() {
        return "TLDCSignInfo"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", d=" + d
                + ", e=" + e
                + ", f=" + f
                + "}";
    }
}
