package com.jaltavel.baselibrary.bean;

/**
 * One banner; img is its picture url, url the page it opens, title that page's title.
 */
public class TLDCBannerBean {
    private String img;
    private String url;
    private String title;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "TLDCBannerBean{img=" + img + ", url=" + url + "}";
    }
}
