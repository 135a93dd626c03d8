package com.jaltavel.baselibrary.bean;

/**
 * One medal of a profile: its name and icon URL.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCMedalBean {
    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
