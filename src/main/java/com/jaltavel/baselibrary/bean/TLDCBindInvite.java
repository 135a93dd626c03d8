package com.jaltavel.baselibrary.bean;

/**
 * Request body for binding an invite code after registering: a = user id, b = invite code.
 */
public class TLDCBindInvite {
    private long a;
    private String b;

    public TLDCBindInvite(long a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public String toString() {
        return "TLDCBindInvite{a=" + a
                + ", b=" + b + "}";
    }
}
