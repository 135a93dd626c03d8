package com.jaltavel.baselibrary.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One intimacy entry of a user (server JSON, cached by DataCache): a is the user's id, c the
 * intimacy level's name, e the guard state (above 0 while guarding), g whether the user has
 * replied; then what a conversation row shows of the user.
 */
public class TLDCIntimacyLevelInfo {
    private long a;
    @SerializedName("c")
    private String intimacyName;
    @SerializedName("e")
    private int guardState;
    private boolean g;
    private String userCoverIcon;
    private String avatar;
    private String nickname;
    private boolean vip;
    private boolean sVip;
    private boolean hasTalk;
    private boolean hasVideo;
    private long intimacyNum;
    private boolean isHide;
    private boolean online;
    private boolean hasVideoShow;
    private String tagList;

    public long getA() {
        return a;
    }

    public String getIntimacyName() {
        return intimacyName;
    }

    public int getGuardState() {
        return guardState;
    }

    public boolean getG() {
        return g;
    }

    public String getUserCoverIcon() {
        return userCoverIcon;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean getVip() {
        return vip;
    }

    public boolean getSVip() {
        return sVip;
    }

    public boolean getHasTalk() {
        return hasTalk;
    }

    public boolean getHasVideo() {
        return hasVideo;
    }

    public long getIntimacyNum() {
        return intimacyNum;
    }

    public boolean getIsHide() {
        return isHide;
    }

    public boolean getOnline() {
        return online;
    }

    public boolean getHasVideoShow() {
        return hasVideoShow;
    }

    public String getTagList() {
        return tagList;
    }
}
