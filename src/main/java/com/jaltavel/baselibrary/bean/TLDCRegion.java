package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * A province of the region data file (assets json/region.json): a id, b name, children its cities.
 */
public class TLDCRegion {
    private int a;
    private String b;
    private List<TLDCChildRegion> children;

    public TLDCRegion(int a, String b, List<TLDCChildRegion> children) {
        this.a = a;
        this.b = b;
        this.children = children;
    }

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<TLDCChildRegion> getChildren() {
        return children;
    }
}
