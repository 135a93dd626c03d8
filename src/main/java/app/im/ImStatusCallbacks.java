package app.im;

import android.content.Context;
import android.text.TextUtils;

import com.jaltavel.baselibrary.callback.CallbackInt;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import app.media.DebugLog;
import zyxd.ycm.live.data.CacheData;

/**
 * The two steps of the IM login. The status step says whether the signed-in user holds an IM
 * signature (1) or needs one fetched first (0); the login step logs in to IM with it and reports 1,
 * or the IM error code (6206 expired, 70001 invalid signature, ...).
 */
public final class ImStatusCallbacks {
    private ImStatusCallbacks() {
    }

    public static void registerStatusCallback(Context context, CallbackInt callback) {
        int status = TextUtils.isEmpty(CacheData.INSTANCE.getMSig()) ? 0 : 1;
        DebugLog.logFlow("IM登录状态：" + status);
        if (callback != null) {
            callback.onBack(status);
        }
    }

    /** A client already logged in as the signed-in user reports 1 at once. */
    public static void registerLoginCallback(CallbackInt callback) {
        String userId = String.valueOf(CacheData.INSTANCE.getMUserId());
        V2TIMManager manager = V2TIMManager.getInstance();
        if (manager.getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED
                && TextUtils.equals(userId, manager.getLoginUser())) {
            if (callback != null) {
                callback.onBack(1);
            }
            return;
        }
        manager.login(userId, CacheData.INSTANCE.getMSig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                DebugLog.logFlow("IM登录成功：" + userId);
                if (callback != null) {
                    callback.onBack(1);
                }
            }

            @Override
            public void onError(int code, String desc) {
                DebugLog.logFlow("IM登录失败：" + code + " " + desc);
                if (callback != null) {
                    callback.onBack(code);
                }
            }
        });
    }
}
