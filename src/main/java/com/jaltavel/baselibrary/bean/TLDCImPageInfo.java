package com.jaltavel.baselibrary.bean;

/**
 * Chat page base info; v1 = cheat check switch.
 */
public class TLDCImPageInfo {
    private boolean v1;
    /** The version of the chat tag settings. */
    private int tagVersion;

    public int getTagVersion() {
        return tagVersion;
    }

    public boolean getV1() {
        return v1;
    }

    @Override
    public String toString() {
        return "TLDCImPageInfo{v1=" + v1 + "}";
    }
}
