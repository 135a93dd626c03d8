package com.jaltavel.baselibrary.bean;

/**
 * App start answer; reportLog asks the app to upload its logs.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCUserStartApp {
    private boolean reportLog;

    public boolean getReportLog() {
        return reportLog;
    }

    @Override
    public String toString() {
        return "TLDCUserStartApp"
                + "{reportLog=" + reportLog
                + "}";
    }
}
