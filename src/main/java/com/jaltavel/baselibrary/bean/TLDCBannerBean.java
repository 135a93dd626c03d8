package com.jaltavel.baselibrary.bean;

/**
 * One banner; img is its picture url.
 */
public class TLDCBannerBean {
    private String img;

    public String getImg() {
        return img;
    }

    @Override
    public String toString() {
        return "TLDCBannerBean{img=" + img + "}";
    }
}
