package im;

import com.tencent.imsdk.v2.V2TIMMessage;

/** Gets a message that is about to be sent, as it stands before the server has checked it. */
public interface MessageCallback {
    void onSuccess(V2TIMMessage message);

    /** The send failed with the IM error code. */
    default void onFail(int code, String desc) {
    }
}
