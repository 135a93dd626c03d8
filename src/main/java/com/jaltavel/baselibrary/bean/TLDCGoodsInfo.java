package com.jaltavel.baselibrary.bean;

/**
 * One goods item on a recharge page: a the goods id sent with the order, price in yuan, day the
 * days it buys, extra the bonus ("type:amount"), icon a badge, i 1 when selected.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCGoodsInfo {
    private int a;
    private String price;
    private int day;
    private String extra;
    private String icon;
    private int i;

    public int getA() {
        return a;
    }

    public String getPrice() {
        return price;
    }

    public int getDay() {
        return day;
    }

    public String getExtra() {
        return extra;
    }

    public String getIcon() {
        return icon;
    }

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    @Override
    public String toString() {
        return "TLDCGoodsInfo"
                + "{a=" + a
                + ", price=" + price
                + ", day=" + day
                + ", extra=" + extra
                + ", i=" + i
                + "}";
    }
}
