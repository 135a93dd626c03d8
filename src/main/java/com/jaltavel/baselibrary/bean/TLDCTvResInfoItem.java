package com.jaltavel.baselibrary.bean;

/**
 * One barrage item: type 1 a gift (s1 sender, s2 action text, s3 receiver, s4 gift name), other
 * types an action (s1 sender, s2 text, s3 what); subtitle, icon1 sender avatar, icon2 gift
 * picture, url the page a tap opens. hasShow is kept on the device only.
 * Server JSON (Gson).
 */
public class TLDCTvResInfoItem {
    private int type;
    private String s1;
    private String s2;
    private String s3;
    private String s4;
    private String subtitle;
    private String icon1;
    private String icon2;
    private String url;
    private transient boolean hasShow;

    public int getType() {
        return type;
    }

    public String getS1() {
        return s1;
    }

    public String getS2() {
        return s2;
    }

    public String getS3() {
        return s3;
    }

    public String getS4() {
        return s4;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIcon1() {
        return icon1;
    }

    public String getIcon2() {
        return icon2;
    }

    public String getUrl() {
        return url;
    }

    public boolean getHasShow() {
        return hasShow;
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
    }
}
