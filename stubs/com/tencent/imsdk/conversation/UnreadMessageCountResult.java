// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// SDK-internal total of unread messages.
package com.tencent.imsdk.conversation;

public class UnreadMessageCountResult {
    private final long totalUnreadCount;

    public UnreadMessageCountResult(long totalUnreadCount) {
        this.totalUnreadCount = totalUnreadCount;
    }

    public long getTotalUnreadCount() {
        return totalUnreadCount;
    }
}
