package com.jaltavel.baselibrary.bean;

/**
 * One user of the daily chat-up list (getchatuplist): a user id, b name, c avatar, d the
 * selection (0 selected, any other value not selected).
 */
public class TLDCChatUpUser {
    private long a;
    private String b;
    private String c;
    private int d;

    public long getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public int getD() {
        return d;
    }

    public void setD(int d) {
        this.d = d;
    }
}
