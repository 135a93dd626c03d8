package com.jaltavel.baselibrary.bean;

/** The H5 pages of the account (getHtmlUrl): logoutH5 the delete-account page, helpCenter the help page. */
public class TLDCHtmlInfo {
    private String logoutH5;
    private String helpCenter;

    public String getLogoutH5() { return logoutH5; }
    public String getHelpCenter() { return helpCenter; }

    @Override
    public String toString() {
        return "TLDCHtmlInfo{logoutH5=" + logoutH5 + ", helpCenter=" + helpCenter + "}";
    }
}
