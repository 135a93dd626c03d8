package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Recharge info: a the goods on offer, e retry times for WeChat pay, f the pay method a
 * recharge dialog picks first, h the first-recharge gifts.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCRechargeInfo {
    private List<TLDCGoodsInfo> a;
    private int e;
    private int f;
    private Gifts h;

    public List<TLDCGoodsInfo> getA() {
        return a;
    }

    public int getE() {
        return e;
    }

    public int getF() {
        return f;
    }

    public Gifts getH() {
        return h;
    }

    @Override
    public String toString() {
        return "TLDCRechargeInfo"
                + "{a=" + a
                + ", e=" + e
                + ", f=" + f
                + ", h=" + h
                + "}";
    }

    /**
     * First-recharge gifts: b "type:amount#type:amount", c the second gift's icon, d the first's.
     */
    public static class Gifts {
        private String b;
        private String c;
        private String d;

        public String getB() {
            return b;
        }

        public String getC() {
            return c;
        }

        public String getD() {
            return d;
        }

        @Override
        public String toString() {
            return "Gifts{b=" + b + ", c=" + c + ", d=" + d + "}";
        }
    }
}
