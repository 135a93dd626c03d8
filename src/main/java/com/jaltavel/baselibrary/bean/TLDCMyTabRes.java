package com.jaltavel.baselibrary.bean;

/**
 * The "my" tab prompts: a ask for a video show, b ask for an avatar, c the avatar prompt's text.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCMyTabRes {
    private boolean a;
    private boolean b;
    private String c;

    public boolean getA() {
        return a;
    }

    public boolean getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    @Override
    public String toString() {
        return "TLDCMyTabRes"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + "}";
    }
}
