// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// SDK-internal friend entry: the friend's custom fields (null when there is no friendship
// record) and the user's profile.
package com.tencent.imsdk.relationship;

import java.util.HashMap;

public class FriendInfo {
    private final HashMap<String, byte[]> friendCustomInfo;
    private final UserInfo userInfo;

    public FriendInfo(HashMap<String, byte[]> friendCustomInfo, UserInfo userInfo) {
        this.friendCustomInfo = friendCustomInfo;
        this.userInfo = userInfo;
    }

    public HashMap<String, byte[]> getFriendCustomInfo() {
        return friendCustomInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
