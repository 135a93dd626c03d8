package com.jaltavel.baselibrary.bean;

/**
 * A configured icon, such as a family's tag: icon is its picture's url.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCIconCfgItem {
    private String icon;

    public String getIcon() { return icon; }
}
