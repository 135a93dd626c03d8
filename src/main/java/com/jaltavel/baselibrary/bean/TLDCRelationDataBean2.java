/*
 * Holds one HashMap of intimacy level entries with String keys; the constructor keeps the given
 * map and getA returns that same instance, so changes made through it show in this bean.
 */
package com.jaltavel.baselibrary.bean;

import java.util.HashMap;

/**
 * Cached relation map by user id, stored as JSON.
 */
public class TLDCRelationDataBean2 {
    private HashMap<String, TLDCIntimacyLevelInfo> a;

    public TLDCRelationDataBean2(HashMap<String, TLDCIntimacyLevelInfo> a) {
        this.a = a;
    }

    public HashMap<String, TLDCIntimacyLevelInfo> getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCRelationDataBean2"
                + "{a=" + a
                + "}";
    }
}
