package com.jaltavel.baselibrary.bean;

/** Request body for binding a phone to the account: a the user id, b the phone, c its verify code. */
public class TLDCBindAccount {
    private final long a;
    private final String b;
    private final String c;

    public TLDCBindAccount(long a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return "TLDCBindAccount{a=" + a + ", b=" + b + "}";
    }
}
