package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * One page of feed posts: a posts, b page number, c page count, d server time.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCPersonaDynamicRespondList {
    private List<TLDCPersonaDynamicRespond> a;
    private int b;
    private int c;
    private long d;

    public List<TLDCPersonaDynamicRespond> getA() {
        return a;
    }

    public int getB() {
        return b;
    }

    public int getC() {
        return c;
    }

    public long getD() {
        return d;
    }

    @Override
    public String toString() {
        return "TLDCPersonaDynamicRespondList"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", d=" + d
                + "}";
    }
}
