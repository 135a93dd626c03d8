package com.jaltavel.baselibrary.bean;

/**
 * Random nickname result; a = the nickname.
 */
public class TLDCNickNameResp {
    private String a;

    public String getA() {
        return a;
    }

    @Override
    public String toString() {
        return "TLDCNickNameResp{a=" + a + "}";
    }
}
