package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * The home top tabs, cached as JSON by DataCache: a the sub-tabs, b the age filter entries.
 * Server JSON (Gson).
 */
public class TLDCHomeTabObjectList {
    private List<TLDCHomeTabObject> a;
    private List<TLDCSiftInfo> b;

    public List<TLDCHomeTabObject> getA() {
        return a;
    }

    public List<TLDCSiftInfo> getB() {
        return b;
    }
}
