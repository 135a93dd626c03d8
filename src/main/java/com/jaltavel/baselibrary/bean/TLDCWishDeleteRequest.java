package com.jaltavel.baselibrary.bean;

/**
 * Identifies a wish gift to delete.
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCWishDeleteRequest {
    private String a;

    public TLDCWishDeleteRequest(String a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "TLDCWishDeleteRequest"
                + "{a=" + a
                + "}";
    }
}
