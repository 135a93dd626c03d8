package com.jaltavel.baselibrary.bean;

/**
 * A gift of the panel's grid (server JSON): a id (also the image's name), b "type:price", c name,
 * f image folder, g image version, h badge image name ("" = none). isSelect and rank are the
 * panel's own: the item shows as chosen when isSelect equals its rank.
 */
public class TLDCGiftItem extends TLDCGift {
    private int a;
    private String b = "";
    private String c = "";
    private String f = "";
    private int g;
    private String h = "";
    private int isSelect = -1;
    private int rank;

    public TLDCGiftItem() {
    }

    TLDCGiftItem(int a, String b, String c, String f, int g, String h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getF() {
        return f;
    }

    public int getG() {
        return g;
    }

    public String getH() {
        return h;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
