// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// a message; it wraps the SDK-internal Message that the hub stores and delivers.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;

public class V2TIMMessage {
    Message message;

    V2TIMMessage(Message message) {
        this.message = message;
    }

    public String getMsgID() {
        return message.getMsgID();
    }
}
