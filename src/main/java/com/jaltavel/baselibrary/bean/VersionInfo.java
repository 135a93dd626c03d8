package com.jaltavel.baselibrary.bean;

/**
 * Version check answer: a update type (0 none, 1 ask once, 2 ask every start), b download url,
 * c update notes, d version name.
 * Server response data, parsed from JSON by Gson.
 */
public class VersionInfo {
    private int a;
    private String b;
    private String c;
    private String d;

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

    @Override
    public String toString() {
        return "VersionInfo"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", d=" + d
                + "}";
    }
}
