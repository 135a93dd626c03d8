package com.jaltavel.baselibrary.bean;

/**
 * The one-key login SDK's answer to a login tap: the token the app server exchanges for the number.
 */
public class TLDCTxPhoneTokenTrueRsp {
    private String token;

    public String getToken() {
        return token;
    }
}
