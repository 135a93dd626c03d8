// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// SDK-internal answer for one requested user id; getFriendInfo is null for an unknown user.
package com.tencent.imsdk.relationship;

public class FriendInfoResult {
    private final String userID;
    private final FriendInfo friendInfo;

    public FriendInfoResult(String userID, FriendInfo friendInfo) {
        this.userID = userID;
        this.friendInfo = friendInfo;
    }

    public String getUserID() {
        return userID;
    }

    public FriendInfo getFriendInfo() {
        return friendInfo;
    }
}
