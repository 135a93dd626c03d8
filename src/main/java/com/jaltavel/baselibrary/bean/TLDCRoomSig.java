package com.jaltavel.baselibrary.bean;

/**
 * The room of a call the user was invited to (getCallInfo): a = the TRTC room id, b = the room's sign.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCRoomSig {
    private String a;
    private String b;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
