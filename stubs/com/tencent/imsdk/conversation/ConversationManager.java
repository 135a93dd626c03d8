// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// SDK-internal conversation manager of the logged-in user.
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.IMHub;

public class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    /** Clears the unread counts of the one-to-one conversations (groups are not kept by the hub). */
    public void clearUnreadMessage(boolean clearC2C, boolean clearGroup, IMCallback<?> callback) {
        String owner = IMHub.currentUser();
        if (owner == null) {
            IMHub.post(() -> callback.fail(IMHub.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (clearC2C) {
            IMHub.clearC2CUnread(owner);
        }
        IMHub.post(() -> callback.success(null));
    }
}
