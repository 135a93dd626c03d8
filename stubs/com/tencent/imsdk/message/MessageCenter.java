// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// marks conversations of the logged-in user read (one-to-one, or a group's).
package com.tencent.imsdk.message;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.IMHub;

public class MessageCenter {
    private static final MessageCenter INSTANCE = new MessageCenter();

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    /** Marks the one-to-one conversation with userID read; upToTimestamp 0 means all of it. */
    public void setC2CMessageRead(String userID, long upToTimestamp, IMCallback<?> callback) {
        String owner = IMHub.currentUser();
        if (owner == null) {
            IMHub.post(() -> callback.fail(IMHub.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        IMHub.markC2CRead(owner, userID);
        IMHub.post(() -> callback.success(null));
    }

    /** Marks the group conversation of groupID read (all of it: messageID is not told apart). */
    public void setGroupMessageRead(String groupID, long messageID, IMCallback<?> callback) {
        String owner = IMHub.currentUser();
        if (owner == null) {
            IMHub.post(() -> callback.fail(IMHub.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        IMHub.markRead(owner, "group_" + groupID);
        IMHub.post(() -> callback.success(null));
    }
}
