package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * The daily "today fate" list: a the users, b free greetings left, c the text shown when none is
 * left, d dialog shows left today.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCChatUpUserList2 {
    private List<TLDCChatUpUser2> a;
    private int b;
    private String c;
    private int d;

    public List<TLDCChatUpUser2> getA() {
        return a;
    }

    public int getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public int getD() {
        return d;
    }

    @Override
    public String toString() {
        return "TLDCChatUpUserList2"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", d=" + d
                + "}";
    }
}
