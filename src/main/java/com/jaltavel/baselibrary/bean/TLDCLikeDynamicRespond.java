package com.jaltavel.baselibrary.bean;

/**
 * Answer to a like: count the post's likes now, tip a text to show (may be empty).
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCLikeDynamicRespond {
    private int count;
    private String tip;

    public int getCount() {
        return count;
    }

    public String getTip() {
        return tip;
    }

    @Override
    public String toString() {
        return "TLDCLikeDynamicRespond{count=" + count + ", tip=" + tip + "}";
    }
}
