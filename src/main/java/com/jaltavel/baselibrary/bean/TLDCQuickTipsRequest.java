package com.jaltavel.baselibrary.bean;

/**
 * Chat page base info request.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCQuickTipsRequest {
    /** a: the signed-in user, b: the chat peer. */
    private final long a;
    private final long b;

    public TLDCQuickTipsRequest(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
