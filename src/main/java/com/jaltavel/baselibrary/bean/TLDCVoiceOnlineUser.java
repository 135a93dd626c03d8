package com.jaltavel.baselibrary.bean;

import java.util.List;

/** A voice room's audience: a how many, b their nicknames. Server response data (Gson). */
public class TLDCVoiceOnlineUser {
    private int a;
    private List<String> b;

    public int getA() {
        return a;
    }

    public List<String> getB() {
        return b;
    }
}
