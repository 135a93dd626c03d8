package com.jaltavel.baselibrary.bean;

/**
 * The love-story entry data; the app keeps it whole and caches it as JSON.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCLoveStoryEnterInfoRespond {

    @Override
    public String toString() {
        return "TLDCLoveStoryEnterInfoRespond{}";
    }
}
