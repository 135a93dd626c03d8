package com.jaltavel.baselibrary.bean;

/**
 * One home sub-tab: a id (1 recommend, 2/4 local, 3 newcomer), b title, c 1 = preloaded.
 * Server JSON (Gson).
 */
public class TLDCHomeTabObject {
    private int a;
    private String b;
    private int c;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public int getC() {
        return c;
    }
}
