package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * An online user: s = photos, t = dynamics, v = video.
 */
public class TLDCOnlineUserInfo {
    private List<String> s;
    private List<TLDCDynamicInfo> t;
    private String v;

    public List<String> getS() {
        return s;
    }

    public List<TLDCDynamicInfo> getT() {
        return t;
    }

    public String getV() {
        return v;
    }

    @Override
    public String toString() {
        return "TLDCOnlineUserInfo{s=" + s
                + ", t=" + t
                + ", v=" + v + "}";
    }
}
