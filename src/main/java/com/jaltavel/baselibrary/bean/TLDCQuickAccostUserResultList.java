package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Accost records, wrapped as {"a":[...]} for Gson.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCQuickAccostUserResultList {
    private List<TLDCQuickAccostUserResult> a;

    public List<TLDCQuickAccostUserResult> getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCQuickAccostUserResultList"
                + "{a=" + a
                + "}";
    }
}
