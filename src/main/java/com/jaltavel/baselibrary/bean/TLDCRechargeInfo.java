package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Recharge info: e retry times for WeChat pay, goodsList the goods on offer.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCRechargeInfo {
    private int e;
    private List<Goods> goodsList;

    public int getE() {
        return e;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    @Override
    public String toString() {
        return "TLDCRechargeInfo"
                + "{e=" + e
                + ", goodsList=" + goodsList
                + "}";
    }

    /**
     * One goods item; id is the goods id sent with the order.
     */
    public static class Goods {
        private int id;

        public int getId() {
            return id;
        }

        @Override
        public String toString() {
            return "Goods"
                    + "{id=" + id
                    + "}";
        }
    }
}
