package com.jaltavel.baselibrary.bean;

/**
 * One age filter entry of the home tabs: a id, b label such as "18-25".
 * Server JSON (Gson).
 */
public class TLDCSiftInfo {
    private int a;
    private String b;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
