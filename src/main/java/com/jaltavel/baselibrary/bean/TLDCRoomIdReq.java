package com.jaltavel.baselibrary.bean;

/**
 * Identifies a voice room.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRoomIdReq {
    private long a;

    public TLDCRoomIdReq(long a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "TLDCRoomIdReq"
                + "{a=" + a
                + "}";
    }
}
