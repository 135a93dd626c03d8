// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// a friend entry: the user id, the profile and the remark (empty: the hub keeps no friendship records).
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    private final String userID;
    private final V2TIMUserFullInfo userProfile;

    V2TIMFriendInfo(String userID, V2TIMUserFullInfo userProfile) {
        this.userID = userID;
        this.userProfile = userProfile;
    }

    public String getUserID() {
        return userID;
    }

    public String getFriendRemark() {
        return "";
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }
}
