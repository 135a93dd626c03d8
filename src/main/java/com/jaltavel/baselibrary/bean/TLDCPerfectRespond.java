package com.jaltavel.baselibrary.bean;

/**
 * Answer of the profile upload: authTag = the verification the new account needs (0 none).
 */
public class TLDCPerfectRespond {
    private int authTag;

    public int getAuthTag() {
        return authTag;
    }

    @Override
    public String toString() {
        return "TLDCPerfectRespond{authTag=" + authTag + "}";
    }
}
