// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// the friendship manager of a client. The hub keeps no friendship records, so a known user (one who
// has logged in) answers with its profile and the remark the logged-in user gave it (set by the
// app's backend, IMHub.setFriendRemark), an unknown one with no friend info.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMFriendshipManager {
    private final V2TIMManager client;

    V2TIMFriendshipManager(V2TIMManager client) {
        this.client = client;
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        if (client.getLoginUser() == null) {
            IMHub.post(() -> callback.onError(IMHub.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMFriendInfoResult> results = new ArrayList<>();
        for (String id : userIDList) {
            List<V2TIMUserFullInfo> profile = IMHub.profiles(Collections.singletonList(id));
            results.add(new V2TIMFriendInfoResult(profile.isEmpty() ? null : new V2TIMFriendInfo(id, profile.get(0), IMHub.friendRemark(client.getLoginUser(), id))));
        }
        IMHub.post(() -> callback.onSuccess(results));
    }
}
