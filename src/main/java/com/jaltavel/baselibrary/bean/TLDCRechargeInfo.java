package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Recharge info: a the goods on offer, e retry times for WeChat pay, f the pay method a
 * recharge dialog picks first.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCRechargeInfo {
    private List<TLDCGoodsInfo> a;
    private int e;
    private int f;

    public List<TLDCGoodsInfo> getA() {
        return a;
    }

    public int getE() {
        return e;
    }

    public int getF() {
        return f;
    }

    @Override
    public String toString() {
        return "TLDCRechargeInfo"
                + "{a=" + a
                + ", e=" + e
                + ", f=" + f
                + "}";
    }
}
