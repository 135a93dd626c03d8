// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// the answer of a call that returns a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
