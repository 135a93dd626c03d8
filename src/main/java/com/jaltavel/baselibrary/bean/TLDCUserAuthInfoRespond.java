package com.jaltavel.baselibrary.bean;

/**
 * The user's auth info: authPageEntrance tells whether the auth page entry is shown.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCUserAuthInfoRespond {
    private boolean authPageEntrance;

    public boolean getAuthPageEntrance() {
        return authPageEntrance;
    }

    @Override
    public String toString() {
        return "TLDCUserAuthInfoRespond{authPageEntrance=" + authPageEntrance + "}";
    }
}
