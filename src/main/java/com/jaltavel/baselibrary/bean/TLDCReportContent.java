package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * A woman's daily report in the system messages: its date, promotion icons and page, three level lines,
 * yesterday's award (yuan), online minutes, reply rate against the average, video minutes against the average,
 * tips.
 */
public class TLDCReportContent {
    private String dateStr;
    private String promoteIcon;
    private String videoPromoteIcon;
    private String promoteUrl;
    private String levelInfo1;
    private String levelInfo2;
    private String levelInfo3;
    private double yesterdayAward;
    private int online;
    private String replyRateShow;
    private int systemReplyRate;
    private int videoTime;
    private int systemVideoAvgTime;
    private List<String> tipList;

    public String getDateStr() {
        return dateStr;
    }

    public String getPromoteIcon() {
        return promoteIcon;
    }

    public String getVideoPromoteIcon() {
        return videoPromoteIcon;
    }

    public String getPromoteUrl() {
        return promoteUrl;
    }

    public String getLevelInfo1() {
        return levelInfo1;
    }

    public String getLevelInfo2() {
        return levelInfo2;
    }

    public String getLevelInfo3() {
        return levelInfo3;
    }

    public double getYesterdayAward() {
        return yesterdayAward;
    }

    public int getOnline() {
        return online;
    }

    public String getReplyRateShow() {
        return replyRateShow;
    }

    public int getSystemReplyRate() {
        return systemReplyRate;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public int getSystemVideoAvgTime() {
        return systemVideoAvgTime;
    }

    public List<String> getTipList() {
        return tipList;
    }
}
