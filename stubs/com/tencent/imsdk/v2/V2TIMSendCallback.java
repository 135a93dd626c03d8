// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// the answer of sending a message.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
