package com.jaltavel.baselibrary.bean;

/**
 * A mic seat in a room: room id and seat position.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCRoomMicReq {
    private long a;
    private int b;

    public TLDCRoomMicReq(long a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCRoomMicReq"
                + "{a=" + a
                + ", b=" + b
                + "}";
    }
}
