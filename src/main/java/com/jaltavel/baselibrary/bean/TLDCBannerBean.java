package com.jaltavel.baselibrary.bean;

/**
 * One banner; img is its picture url, url the page it opens.
 */
public class TLDCBannerBean {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "TLDCBannerBean{img=" + img + ", url=" + url + "}";
    }
}
