package com.jaltavel.baselibrary.bean;

/**
 * Face verification upload: a the user id, b the verification photo (bucket path), c a newly
 * uploaded avatar ("" = keep the current one).
 * Request body sent to the server as JSON (Gson).
 */
public class TLDCUploadUserAuthData {
    private final long a;
    private final String b;
    private final String c;

    public TLDCUploadUserAuthData(long a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCUploadUserAuthData{a=" + a + ", b=" + b + ", c=" + c + "}";
    }
}
