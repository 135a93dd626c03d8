// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// receives the messages sent to the logged-in user of a client.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
