/*
 * Wraps the user's prop list a, read back through getA.
 */
package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * The user's prop list (a).
 */
public class TLDCMyPropBean {
    private List<TLDCMyPropBeanInfo> a;

    /**
     * Null when the JSON has no a.
     */
    public List<TLDCMyPropBeanInfo> getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCMyPropBean{a=" + a + "}";
    }
}
