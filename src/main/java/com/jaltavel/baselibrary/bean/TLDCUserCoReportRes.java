package com.jaltavel.baselibrary.bean;

/**
 * Report state between two users (getUserReport): a I reported the other user, b the other user
 * is in my blacklist. Server response data, parsed from JSON by Gson.
 */
public class TLDCUserCoReportRes {
    private boolean a;
    private boolean b;

    public boolean getA() { return a; }
    public boolean getB() { return b; }
}
