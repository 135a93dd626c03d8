package com.jaltavel.baselibrary.bean;

/**
 * Server time: a is the server timestamp.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCServerTimeRes {
    private long a;

    public long getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCServerTimeRes"
                + "{a=" + a
                + "}";
    }
}
