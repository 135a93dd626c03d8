package com.jaltavel.baselibrary.bean;

/**
 * Relation with a conversation partner: h sort value (intimacy), k pinned first.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCRelation {
    private long h;
    private boolean k;

    public long getH() {
        return h;
    }

    public boolean getK() {
        return k;
    }

    @Override
    public String toString() {
        return "TLDCRelation"
                + "{h=" + h
                + ", k=" + k
                + "}";
    }
}
