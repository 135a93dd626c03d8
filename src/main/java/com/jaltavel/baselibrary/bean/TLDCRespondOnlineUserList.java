package com.jaltavel.baselibrary.bean;

/**
 * Online user list answer; h is a notice text.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCRespondOnlineUserList {
    private String h;

    public String getH() {
        return h;
    }

    @Override
    public String toString() {
        return "TLDCRespondOnlineUserList"
                + "{h=" + h
                + "}";
    }
}
