// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// SDK-internal profile of a user: its custom fields.
package com.tencent.imsdk.relationship;

import java.util.HashMap;

public class UserInfo {
    private final HashMap<String, byte[]> customUserInfoString;

    public UserInfo(HashMap<String, byte[]> customUserInfoString) {
        this.customUserInfoString = customUserInfoString;
    }

    public HashMap<String, byte[]> getCustomUserInfoString() {
        return customUserInfoString;
    }
}
