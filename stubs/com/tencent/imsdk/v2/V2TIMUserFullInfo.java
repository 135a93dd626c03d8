// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// a user's profile as the hub knows it (the user id, and the nickname and face url the app's backend set).
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private final String userID;
    private String nickName;
    private String faceUrl;

    V2TIMUserFullInfo(String userID, String nickName, String faceUrl) {
        this.userID = userID;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
