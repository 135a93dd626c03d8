package com.jaltavel.baselibrary.bean;

import java.util.List;

/** Server JSON: the intimacy entries of the users asked for. */
public class TLDCIntimacyInfoRespond {
    private List<TLDCIntimacyLevelInfo> a;

    public List<TLDCIntimacyLevelInfo> getA() {
        return a;
    }
}
