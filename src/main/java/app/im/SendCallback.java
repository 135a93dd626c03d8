package app.im;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Result of sending an IM message.
 */
public interface SendCallback {
    void onSuccess(V2TIMMessage msg);

    void onFail(int code, String reason);
}
