package com.jaltavel.baselibrary.bean;

/**
 * Online user list request (a home sub-tab's users).
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRequestOnlineUserBean {
    /**
     * a: my user id; b: the home sub-tab's type (1 recommend, 2/4 local, 3 newcomer); c: the age
     * filter's entry (TLDCSiftInfo a), 0 for any age.
     */
    private final long a;
    private final int b;
    private final int c;

    public TLDCRequestOnlineUserBean(long a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCRequestOnlineUserBean{a=" + a + ", b=" + b + ", c=" + c + "}";
    }
}
