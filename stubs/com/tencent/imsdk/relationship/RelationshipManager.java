// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// SDK-internal friendship manager. The hub keeps no friendship records, so a known user (one who
// has logged in) answers with no friend fields and the profile's custom fields, an unknown one
// with none.
package com.tencent.imsdk.relationship;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.IMHub;

import java.util.ArrayList;
import java.util.List;

public class RelationshipManager {
    private static final RelationshipManager INSTANCE = new RelationshipManager();

    public static RelationshipManager getInstance() {
        return INSTANCE;
    }

    public void getFriendsInfo(List<String> userIDList, IMCallback<List<FriendInfoResult>> callback) {
        if (IMHub.currentUser() == null) {
            IMHub.post(() -> callback.fail(IMHub.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<FriendInfoResult> results = new ArrayList<>();
        for (String id : new ArrayList<>(userIDList)) {
            FriendInfo info = IMHub.isKnownUser(id) ? new FriendInfo(null, new UserInfo(IMHub.customInfo(id))) : null;
            results.add(new FriendInfoResult(id, info));
        }
        IMHub.post(() -> callback.success(results));
    }
}
