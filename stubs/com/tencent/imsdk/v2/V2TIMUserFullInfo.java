// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// a user's profile as the hub knows it (the user id; no nickname or face url is ever set here).
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private final String userID;
    private String nickName;
    private String faceUrl;

    V2TIMUserFullInfo(String userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
