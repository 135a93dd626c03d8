package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * The love-story entry data; the app keeps it whole and caches it as JSON.
 * Server response data, parsed from JSON by Gson: a the stories the home carousel shows.
 */
public class TLDCLoveStoryEnterInfoRespond {
    private List<TLDCLoveStoryEnterInfoDetail> a;

    public List<TLDCLoveStoryEnterInfoDetail> getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCLoveStoryEnterInfoRespond{a=" + a + "}";
    }
}
