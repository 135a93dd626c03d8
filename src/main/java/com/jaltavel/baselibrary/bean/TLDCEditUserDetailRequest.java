package com.jaltavel.baselibrary.bean;

/**
 * Request body of the edit-user-detail call: a = user id.
 */
public class TLDCEditUserDetailRequest {
    private long a;

    public TLDCEditUserDetailRequest(long a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "TLDCEditUserDetailRequest{a=" + a + "}";
    }
}
