package com.jaltavel.baselibrary.bean;

import java.util.ArrayList;
import java.util.List;

/** The online notice's recommendations for a man (getQuickAccostUserMan): c the users. */
public class TLDCQuickAccostUserManResult {
    private List<TLDCQuickAccostUserManBean> c = new ArrayList<>();

    public List<TLDCQuickAccostUserManBean> getC() {
        return c;
    }
}
