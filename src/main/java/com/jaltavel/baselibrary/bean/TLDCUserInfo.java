/*
 * Holds the signed-in user's profile as Gson fills it from the server JSON. Fields are read
 * through getters and have no setters, so values change only when a new response is parsed.
 * toString prints only m1, isReviewUser and teenModel, and leaves the contact fields and switches
 * out of its text.
 */
package com.jaltavel.baselibrary.bean;

/**
 * Signed-in user's info: m1 first login time, isReviewUser review account, teenModel teen
 * mode on.
 * Server response data, parsed from JSON by Gson.
 */
public class TLDCUserInfo {
    /**
     * Gson binds by field name, so these names must match the server's keys. A renamed or absent
     * key leaves its field at the default value (0, false or null).
     */
    private long m1;
    private boolean isReviewUser;
    private boolean teenModel;
    // MyUserInfoInit: b sex, l avatar, phone / WeChat, VIP and SVIP with their end times, the
    // hello / location / level switches, charm level and call time limit (s).
    private int b;
    private String l;
    private String phoneNum;
    private String wechatId;
    private boolean haveTaskReward;
    private int syncHelloMsg;
    private int authHello;
    private int showLocation;
    private int showIpLocation;
    private int hideLev;
    private int superWomanSwitch;
    private boolean superUser;
    private boolean b1;
    private int wechatInOff;
    private int msgAuth;
    private boolean vip;
    private long vipTimestamp;
    /**
     * svip and vip are separate flags, each paired with its own end time. A response without them
     * leaves the flag false and the time 0.
     */
    private boolean svip;
    private long sVipTimestamp;
    private int quietModel;
    private boolean mixedFlow;
    private int charmLev;
    private int limitSecond;

    public long getM1() {
        return m1;
    }

    public boolean isReviewUser() {
        return isReviewUser;
    }

    public boolean getTeenModel() {
        return teenModel;
    }

    public int getB() {
        return b;
    }

    public String getL() {
        return l;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getWechatId() {
        return wechatId;
    }

    public boolean isHaveTaskReward() {
        return haveTaskReward;
    }

    /**
     * Returns the stored int; the is-prefix does not make it a boolean.
     */
    public int isSyncHelloMsg() {
        return syncHelloMsg;
    }

    public int getAuthHello() {
        return authHello;
    }

    public int getShowLocation() {
        return showLocation;
    }

    public int getShowIpLocation() {
        return showIpLocation;
    }

    public int getHideLev() {
        return hideLev;
    }

    public int getSuperWomanSwitch() {
        return superWomanSwitch;
    }

    public boolean isSuperUser() {
        return superUser;
    }

    public boolean getB1() {
        return b1;
    }

    public int getWechatInOff() {
        return wechatInOff;
    }

    public int getMsgAuth() {
        return msgAuth;
    }

    public boolean isVip() {
        return vip;
    }

    public long getVipTimestamp() {
        return vipTimestamp;
    }

    public boolean isSvip() {
        return svip;
    }

    public long getSVipTimestamp() {
        return sVipTimestamp;
    }

    public int getQuietModel() {
        return quietModel;
    }

    public boolean getMixedFlow() {
        return mixedFlow;
    }

    public int getCharmLev() {
        return charmLev;
    }

    public int getLimitSecond() {
        return limitSecond;
    }

    @Override
    public String toString() {
        // Only the first three fields appear here; the phone number, WeChat id and all switches
        // are left out.
        return "TLDCUserInfo"
                + "{m1=" + m1
                + ", isReviewUser=" + isReviewUser
                + ", teenModel=" + teenModel
                + "}";
    }
}
