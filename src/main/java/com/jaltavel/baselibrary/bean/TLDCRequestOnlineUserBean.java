package com.jaltavel.baselibrary.bean;

/**
 * Online user list request (a home sub-tab's users).
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRequestOnlineUserBean {
    /** a: my user id; b: the home sub-tab's type (1 recommend, 2/4 local, 3 newcomer). */
    private final long a;
    private final int b;

    public TLDCRequestOnlineUserBean(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCRequestOnlineUserBean{a=" + a + ", b=" + b + "}";
    }
}
