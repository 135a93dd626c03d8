// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// the answer for one asked user id; getFriendInfo is null for an unknown user.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfoResult {
    private final V2TIMFriendInfo friendInfo;

    V2TIMFriendInfoResult(V2TIMFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    public V2TIMFriendInfo getFriendInfo() {
        return friendInfo;
    }
}
