package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * The screen barrage (getBarrageNotifyContent): a the items to scroll.
 * Server JSON (Gson).
 */
public class TLDCTvResInfo {
    private List<TLDCTvResInfoItem> a;

    public List<TLDCTvResInfoItem> getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCTvResInfo{a=" + a + "}";
    }
}
