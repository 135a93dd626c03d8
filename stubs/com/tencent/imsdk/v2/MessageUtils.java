// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// reaches the SDK-internal message of a V2TIMMessage.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;

public final class MessageUtils {
    private MessageUtils() {
    }

    public static Message getMessage(V2TIMMessage message) {
        return message == null ? null : message.message;
    }
}
