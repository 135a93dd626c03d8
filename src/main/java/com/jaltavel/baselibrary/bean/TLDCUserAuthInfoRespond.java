package com.jaltavel.baselibrary.bean;

/**
 * The user's auth info: authPageEntrance tells whether the auth page entry is shown.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCUserAuthInfoRespond {
    private boolean authPageEntrance;
    /** The real-person verification page (CacheData.authUrl). */
    private String authUrl;

    public String getAuthUrl() {
        return authUrl;
    }

    public boolean getAuthPageEntrance() {
        return authPageEntrance;
    }

    @Override
    public String toString() {
        return "TLDCUserAuthInfoRespond{authPageEntrance=" + authPageEntrance + "}";
    }
}
