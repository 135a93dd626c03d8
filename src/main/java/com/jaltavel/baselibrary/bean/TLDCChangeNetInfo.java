package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * The network lines last downloaded, as stored (AppPrefs.changeNetInfo): a the lines.
 */
public class TLDCChangeNetInfo {
    private List<TLDCChangeNetItem> a;

    public List<TLDCChangeNetItem> getA() {
        return a;
    }

    public void setA(List<TLDCChangeNetItem> a) {
        this.a = a;
    }
}
