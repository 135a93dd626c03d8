package com.jaltavel.baselibrary.bean;

/**
 * The user's auth info: authPageEntrance tells whether the auth page entry is shown.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCUserAuthInfoRespond {
    private boolean authPageEntrance;
    /** The real-person verification page (CacheData.authUrl). */
    private String authUrl;
    /** The income, reward-detail and goddess price pages (UserSession.incomeUrl, CacheData.rewardUrl, UserSession.qualityGoddessUrl). */
    private String incomeUrl;
    private String rewardUrl;
    private String qualityGoddessUrl;
    /** The settings' two lists (CacheData.infoSharingOfProctolUrl, CacheData.personalInfoOfProctolUrl). */
    private String infoSharingOfProctolUrl;
    private String personalInfoOfProctolUrl;
    /** The report page that a post's or comment's 举报 opens (UserSession.reportUrl). */
    private String reportUrl;

    public String getAuthUrl() {
        return authUrl;
    }

    public String getIncomeUrl() {
        return incomeUrl;
    }

    public String getRewardUrl() {
        return rewardUrl;
    }

    public String getQualityGoddessUrl() {
        return qualityGoddessUrl;
    }

    public String getInfoSharingOfProctolUrl() {
        return infoSharingOfProctolUrl;
    }

    public String getPersonalInfoOfProctolUrl() {
        return personalInfoOfProctolUrl;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public boolean getAuthPageEntrance() {
        return authPageEntrance;
    }

    @Override
    public String toString() {
        return "TLDCUserAuthInfoRespond{authPageEntrance=" + authPageEntrance + "}";
    }
}
