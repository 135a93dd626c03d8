/*
 * Wraps one list of intimacy level entries; the constructor stores the given list and getA returns
 * that same reference, null included.
 */
package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Cached relation list, stored as JSON.
 */
public class TLDCRelationDataBean {
    private List<TLDCIntimacyLevelInfo> a;

    public TLDCRelationDataBean(List<TLDCIntimacyLevelInfo> a) {
        this.a = a;
    }

    public List<TLDCIntimacyLevelInfo> getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCRelationDataBean"
                + "{a=" + a
                + "}";
    }
}
