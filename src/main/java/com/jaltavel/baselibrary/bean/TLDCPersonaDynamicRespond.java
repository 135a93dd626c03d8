package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * One feed post: a post id, b post type (3 = video), d media URLs, l user name.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCPersonaDynamicRespond {
    private String a;
    private int b;
    private List<String> d;
    private String l;

    public String getA() {
        return a;
    }

    public int getB() {
        return b;
    }

    public List<String> getD() {
        return d;
    }

    public String getL() {
        return l;
    }

    @Override
    public String toString() {
        return "TLDCPersonaDynamicRespond"
                + "{a=" + a
                + ", b=" + b
                + ", d=" + d
                + ", l=" + l
                + "}";
    }
}
