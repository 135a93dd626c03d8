package com.jaltavel.baselibrary.bean;

/**
 * Profile progress request: a the user id.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCPersonaInfoProgressRequest {
    private final long a;

    public TLDCPersonaInfoProgressRequest(long a) {
        this.a = a;
    }
}
