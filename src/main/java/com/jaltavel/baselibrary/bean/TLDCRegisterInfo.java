/*
 * Keeps the values a user has entered during an unfinished registration: the constructor sets all
 * eight fields at once, getters expose five of them, and setRegisterIng is the only setter.
 */
package com.jaltavel.baselibrary.bean;

/**
 * Registration in progress, stored as JSON in the app prefs.
 */
public class TLDCRegisterInfo {
    /**
     * userId and bindPhone have no getter, so toString is the only method here that reads them.
     */
    private long userId;
    private String nickName;
    private String birthday;
    private int gender;
    private String localIconPath;
    private String inviteCode;
    private boolean bindPhone;
    private boolean registerIng;

    public TLDCRegisterInfo(long userId, String nickName, String birthday, int gender, String localIconPath, String inviteCode, boolean bindPhone, boolean registerIng) {
        this.userId = userId;
        this.nickName = nickName;
        this.birthday = birthday;
        this.gender = gender;
        this.localIconPath = localIconPath;
        this.inviteCode = inviteCode;
        this.bindPhone = bindPhone;
        this.registerIng = registerIng;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getLocalIconPath() {
        return localIconPath;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isRegisterIng() {
        return registerIng;
    }

    /**
     * Changes only the in-progress flag, so every other field keeps the value the constructor gave
     * it.
     */
    public void setRegisterIng(boolean registerIng) {
        this.registerIng = registerIng;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order; a null string shows as the text null.
        return "TLDCRegisterInfo"
                + "{userId=" + userId
                + ", nickName=" + nickName
                + ", birthday=" + birthday
                + ", gender=" + gender
                + ", localIconPath=" + localIconPath
                + ", inviteCode=" + inviteCode
                + ", bindPhone=" + bindPhone
                + ", registerIng=" + registerIng
                + "}";
    }
}
