package com.jaltavel.baselibrary.bean;

/**
 * Chat page base info; v1 = cheat check switch.
 */
public class TLDCImPageInfo {
    private boolean v1;

    public boolean getV1() {
        return v1;
    }

    @Override
    public String toString() {
        return "TLDCImPageInfo{v1=" + v1 + "}";
    }
}
