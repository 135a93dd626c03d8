package com.jaltavel.baselibrary.bean;

/**
 * Wrapper of an encrypted request body: RequestEncryptInterceptor sends {"a": "<encrypted body>"}.
 */
public class TLCFNetRequest {
    private String a;

    public TLCFNetRequest(String a) {
        this.a = a;
    }
}
