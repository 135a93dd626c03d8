package com.jaltavel.baselibrary.bean;

/**
 * The IM user signature the server issues for the signed-in user: a = the signature.
 */
public class TLDCImSig {
    private String a;

    public String getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCImSig{a=" + a + "}";
    }
}
