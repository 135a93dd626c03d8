package com.jaltavel.baselibrary.bean;

/**
 * One banner; img is its picture url, url the page it opens, title that page's title,
 * jumpType how the home banner routes a tap.
 */
public class TLDCBannerBean {
    private String img;
    private String url;
    private String title;
    private int jumpType;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getJumpType() {
        return jumpType;
    }

    @Override
    public String toString() {
        return "TLDCBannerBean{img=" + img + ", url=" + url + "}";
    }
}
