package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * A page of interaction notices: a the notices, b page number, c page count.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCDynamicNotifyMsgList {
    private List<TLDCDynamicNotifyMsg> a;
    private int b;
    private int c;

    public List<TLDCDynamicNotifyMsg> getA() {
        return a;
    }

    public int getB() {
        return b;
    }

    public int getC() {
        return c;
    }
}
