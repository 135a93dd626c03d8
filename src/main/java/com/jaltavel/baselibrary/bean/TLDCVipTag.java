/*
 * Holds one VIP privilege as a title, a subtitle and an icon id. All three are set once by the
 * constructor and afterwards only read, with toString printing them for logs.
 */
package com.jaltavel.baselibrary.bean;

/**
 * One VIP privilege shown on the VIP page: title, description and icon.
 */
public class TLDCVipTag {
    private String tagTitle;
    private String tagSubtitle;
    private int tagIconId;

    public TLDCVipTag(String tagTitle, String tagSubtitle, int tagIconId) {
        this.tagTitle = tagTitle;
        this.tagSubtitle = tagSubtitle;
        this.tagIconId = tagIconId;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public String getTagSubtitle() {
        return tagSubtitle;
    }

    public int getTagIconId() {
        return tagIconId;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: title, desc and imgId stand for tagTitle,
        // tagSubtitle and tagIconId.
        return "TLDCVipTag"
                + "{title=" + tagTitle
                + ", desc=" + tagSubtitle
                + ", imgId=" + tagIconId
                + "}";
    }
}
