package com.jaltavel.baselibrary.bean;

/**
 * Call heartbeat: user id, call id, call type and a note.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCVideoCall {
    private long a;
    private long b;
    private int c;
    private String d;

    public TLDCVideoCall(long a, long b, int c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public String toString() {
        return "TLDCVideoCall"
                + "{a=" + a
                + ", b=" + b
                + ", c=" + c
                + ", d=" + d
                + "}";
    }
}
