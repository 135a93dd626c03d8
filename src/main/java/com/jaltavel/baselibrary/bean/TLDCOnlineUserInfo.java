/*
 * Holds one online user as parsed: id a, nickname b, photos s, dynamics t and video v, each
 * exposed by its own getter.
 */
package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * An online user: a = user id, b = nickname, s = photos, t = dynamics, v = video.
 */
public class TLDCOnlineUserInfo {
    private long a;
    private String b;
    private List<String> s;
    /**
     * Each entry is a TLDCDynamicInfo; stays null when the server omits t.
     */
    private List<TLDCDynamicInfo> t;
    private String v;

    public long getA() {
        return a;
    }

    public String getB() {
        return b;
    }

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
        // Prints the lists through List.toString, so dynamics appear however TLDCDynamicInfo
        // prints itself.
        return "TLDCOnlineUserInfo{a=" + a + ", b=" + b + ", s=" + s
                + ", t=" + t
                + ", v=" + v + "}";
    }
}
