/*
 * Read-only holder of a reward popup's text: it has no setters and no constructor of its own, so
 * only JSON parsing fills its fields, and toString lists all four.
 */
package com.jaltavel.baselibrary.bean;

/**
 * Body of a global popup (reward bag): titles, item count and item icon.
 */
public class TLDCGlobalPopupWindowMessageBody {
    private String title;
    private String subTitle;
    /**
     * The count is kept as text, not a number, so it can be shown as it arrives.
     */
    private String itemNum;
    private String itemIcon;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getItemNum() {
        return itemNum;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    @Override
    public String toString() {
        // A field the server left out prints as "null".
        return "TLDCGlobalPopupWindowMessageBody{title=" + title
                + ", subTitle=" + subTitle
                + ", itemNum=" + itemNum
                + ", itemIcon=" + itemIcon + "}";
    }
}
