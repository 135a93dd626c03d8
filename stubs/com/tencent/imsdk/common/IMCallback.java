// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// the SDK-internal answer of a call. It hands the result on to the V2TIMCallback or
// V2TIMValueCallback it was made with, unless a subclass overrides success / fail.
package com.tencent.imsdk.common;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public class IMCallback<T> {
    protected Object callback;

    public IMCallback(Object callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void success(T data) {
        if (callback instanceof V2TIMValueCallback) {
            ((V2TIMValueCallback<T>) callback).onSuccess(data);
        } else if (callback instanceof V2TIMCallback) {
            ((V2TIMCallback) callback).onSuccess();
        }
    }

    public void fail(int code, String desc) {
        if (callback instanceof V2TIMValueCallback) {
            ((V2TIMValueCallback<?>) callback).onError(code, desc);
        } else if (callback instanceof V2TIMCallback) {
            ((V2TIMCallback) callback).onError(code, desc);
        }
    }

    public void fail(int code, String desc, T data) {
        fail(code, desc);
    }
}
