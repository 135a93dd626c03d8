package com.jaltavel.baselibrary.bean;

/**
 * One row of a guard record list (GuardRecordAdapter): the user, guardDays days guarded so far and
 * guardSurplusDays still to run ("" when none). Server response data, parsed from JSON by Gson.
 */
public class TLDCGuardRecordInfo {
    private long userId;
    private String icon;
    private String name;
    private int age;
    private String city;
    private String job;
    private int guardDays;
    private String guardSurplusDays;

    public long getUserId() { return userId; }
    public String getIcon() { return icon; }
    public String getName() { return name; }
    public int getAge() { return age; }
    public String getCity() { return city; }
    public String getJob() { return job; }
    public int getGuardDays() { return guardDays; }
    public String getGuardSurplusDays() { return guardSurplusDays; }

    @Override
    public String toString() {
        return "TLDCGuardRecordInfo{userId=" + userId + ", name=" + name + ", guardDays=" + guardDays
                + ", guardSurplusDays=" + guardSurplusDays + "}";
    }
}
