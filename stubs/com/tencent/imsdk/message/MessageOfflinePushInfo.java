// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// the offline-push title and text a sender attached to a message.
package com.tencent.imsdk.message;

public class MessageOfflinePushInfo {
    private final String title;
    private final String description;

    public MessageOfflinePushInfo(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
