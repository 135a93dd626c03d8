package com.jaltavel.baselibrary.bean;

/**
 * Signed-in user's info: m1 first login time, isReviewUser review account, teenModel teen
 * mode on.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCUserInfo {
    private long m1;
    private boolean isReviewUser;
    private boolean teenModel;

    public long getM1() {
        return m1;
    }

    public boolean isReviewUser() {
        return isReviewUser;
    }

    public boolean getTeenModel() {
        return teenModel;
    }

    @Override
    public String toString() {
        return "TLDCUserInfo"
                + "{m1=" + m1
                + ", isReviewUser=" + isReviewUser
                + ", teenModel=" + teenModel
                + "}";
    }
}
