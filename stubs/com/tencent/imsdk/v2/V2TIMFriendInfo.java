// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// a friend entry: the user id, the profile and the remark the asking user gave it ("" when none).
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    private final String userID;
    private final V2TIMUserFullInfo userProfile;
    private final String friendRemark;

    V2TIMFriendInfo(String userID, V2TIMUserFullInfo userProfile, String friendRemark) {
        this.userID = userID;
        this.userProfile = userProfile;
        this.friendRemark = friendRemark;
    }

    public String getUserID() {
        return userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }
}
