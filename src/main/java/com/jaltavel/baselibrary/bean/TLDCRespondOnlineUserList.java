package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * Online user list answer; a the users, h a notice text.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCRespondOnlineUserList {
    private List<TLDCOnlineUserInfo> a;
    private String h;

    public List<TLDCOnlineUserInfo> getA() {
        return a;
    }

    public String getH() {
        return h;
    }

    @Override
    public String toString() {
        return "TLDCRespondOnlineUserList"
                + "{a=" + a + ", h=" + h
                + "}";
    }
}
