package com.jaltavel.baselibrary.bean;

/**
 * Answer of the login call: the user id and session token, status (where the user goes next, see
 * LoginVerifyNavigator: 0 register, 6 home), registered, the profile (nickName, avatar, gender,
 * inviteCode), the OSS config (j = source domain, bucket, endpoint), reviewAccount (log in again on
 * serverAPI) and serverAPI.
 */
public class TLDCLoginResponse {
    private long userId;
    private String token;
    private int status;
    private boolean registered;
    private String nickName;
    private String avatar;
    private int gender;
    private String inviteCode;
    private String j;
    private String bucket;
    private String endpoint;
    private boolean reviewAccount;
    private String serverAPI;

    public long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public int getStatus() {
        return status;
    }

    public boolean getRegistered() {
        return registered;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getJ() {
        return j;
    }

    public String getBucket() {
        return bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public boolean getReviewAccount() {
        return reviewAccount;
    }

    public String getServerAPI() {
        return serverAPI;
    }

    @Override
    public String toString() {
        return "TLDCLoginResponse{userId=" + userId + ", status=" + status + ", registered=" + registered
                + ", nickName=" + nickName + ", gender=" + gender + ", j=" + j + ", bucket=" + bucket
                + ", endpoint=" + endpoint + ", reviewAccount=" + reviewAccount + ", serverAPI=" + serverAPI + "}";
    }
}
