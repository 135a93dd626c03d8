package com.jaltavel.baselibrary.bean;

/**
 * Request body of the gift query: a = reference id.
 */
public class TLDCGetGiftRequest {
    private long a;

    public TLDCGetGiftRequest(long a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "TLDCGetGiftRequest{a=" + a + "}";
    }
}
