package com.jaltavel.baselibrary.bean;

/**
 * System message log request: a the user.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCSystemMessageReq {
    private final long a;

    public TLDCSystemMessageReq(long a) {
        this.a = a;
    }
}
