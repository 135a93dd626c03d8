package com.jaltavel.baselibrary.bean;

/**
 * The end of a call (disconnectCall): a = the income of the call, b = its note.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCModifyUserInfoRes {
    private long a;
    private String b;

    public long getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
