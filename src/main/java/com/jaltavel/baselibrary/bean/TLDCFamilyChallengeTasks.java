package com.jaltavel.baselibrary.bean;

/**
 * A tier of a family challenge: status 1 to claim, 2 claimed, 3 all claimed (4 in progress); the
 * family's score so far (completeScore) against the tier's (limitScore), its gold reward.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCFamilyChallengeTasks {
    private int status;
    private String taskIcon;
    private String title;
    private long goldAward;
    private int completeScore;
    private int limitScore;

    public int getStatus() { return status; }
    public String getTaskIcon() { return taskIcon; }
    public String getTitle() { return title; }
    public long getGoldAward() { return goldAward; }
    public int getCompleteScore() { return completeScore; }
    public int getLimitScore() { return limitScore; }
}
