package com.jaltavel.baselibrary.bean;

/**
 * Request body for setting the contact method: a the user id, b the WeChat id, c the phone.
 * Server JSON (Gson).
 */
public class TLDCChangeContactData {
    private final long a;
    private final String b;
    private final String c;

    public TLDCChangeContactData(long a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCChangeContactData{a=" + a + ", b=" + b + ", c=" + c + "}";
    }
}
