package com.jaltavel.baselibrary.bean;

/**
 * A call's room from the server: a = the TRTC room id, b = the room's sign.
 */
public class TLDCRoomConfig {
    private String a;
    private String b;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
