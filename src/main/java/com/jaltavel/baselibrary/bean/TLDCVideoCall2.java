package com.jaltavel.baselibrary.bean;

/**
 * Request for a call's room (getVideoRoomId): a = my user id, b = the called user's id, c = call type.
 */
public class TLDCVideoCall2 {
    private long a;
    private long b;
    private int c;

    public TLDCVideoCall2(long a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
