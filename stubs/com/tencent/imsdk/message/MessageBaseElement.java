// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// one element of an SDK-internal Message.
package com.tencent.imsdk.message;

public abstract class MessageBaseElement {
}
