package com.jaltavel.baselibrary.bean;

/**
 * One VIP privilege shown on the VIP page: title, description and icon.
 */
public class TLDCVipTag {
    private String title;
    private String desc;
    private int imgId;

    public TLDCVipTag(String title, String desc, int imgId) {
        this.title = title;
        this.desc = desc;
        this.imgId = imgId;
    }

    @Override
    public String toString() {
        return "TLDCVipTag"
                + "{title=" + title
                + ", desc=" + desc
                + ", imgId=" + imgId
                + "}";
    }
}
