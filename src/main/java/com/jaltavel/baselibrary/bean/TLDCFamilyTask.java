package com.jaltavel.baselibrary.bean;

/**
 * A family task: status 1 done; done completeLimit of limit times; score the prestige it gives;
 * earlyBird marks an early-bird task; content "text#bonus" names a lottery bonus after '#'.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCFamilyTask {
    private int status;
    private String taskIcon;
    private String title;
    private int completeLimit;
    private int limit;
    private int score;
    private boolean earlyBird;
    private String content;

    public int getStatus() { return status; }
    public String getTaskIcon() { return taskIcon; }
    public String getTitle() { return title; }
    public int getCompleteLimit() { return completeLimit; }
    public int getLimit() { return limit; }
    public int getScore() { return score; }
    public boolean getEarlyBird() { return earlyBird; }
    public String getContent() { return content; }
}
