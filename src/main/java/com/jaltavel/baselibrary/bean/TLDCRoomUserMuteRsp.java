package com.jaltavel.baselibrary.bean;

/** A user of a room that an action aims at: a room id, b the user. Request body sent as JSON (Gson). */
public class TLDCRoomUserMuteRsp {
    private final long a;
    private final long b;

    public TLDCRoomUserMuteRsp(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
