package com.jaltavel.baselibrary.bean;

/**
 * The newcomer gift pack of the task answer: a offered.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCVideoGiftPackInfo {
    private boolean a;

    public boolean getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCVideoGiftPackInfo{a=" + a + "}";
    }
}
