// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// one element of a message.
package com.tencent.imsdk.v2;

public abstract class V2TIMElem {
    V2TIMElem() {
    }
}
