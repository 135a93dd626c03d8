package com.jaltavel.baselibrary.bean;

/**
 * IM message report request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCSendImMessageRequest {
    /** a: the sender, b: the receiver, c: the text, d: the message's uuid. */
    private final long a;
    private final long b;
    private final String c;
    private final String d;

    public TLDCSendImMessageRequest(long a, long b, String c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
