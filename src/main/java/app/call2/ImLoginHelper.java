/*
 * Logs the cached user into the IM SDK using the cached signature, unless the SDK already reports
 * that same user as logged in. On either success path it then initialises call signaling and the
 * IM session. A failed login is only logged, so neither setup step runs until loginIm is called
 * again.
 */
package app.call2;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import app.im.session.ImSessionSetup;

import app.media.DebugLog;

import zyxd.ycm.live.data.CacheData;

/**
 * @Description: IM登录助手工具类
 */
public class ImLoginHelper {

    /* *
    *@description 登录
    */
    public static void loginIm() {
        String loginUserId = String.valueOf(CacheData.INSTANCE.getMUserId());
        DebugLog.logFlow("IM初始化流程_Home onResume 登录用户：" + loginUserId);

        // Re-logging the same user is skipped, but the signaling and session setup still run on
        // each call.
        if (isLoggedInAs(loginUserId)) {
            CallManager.initSignaling();
            ImSessionSetup.setupSession();
            return;
        }

        DebugLog.logError("IM初始化流程_开始登录");
        V2TIMManager.getInstance().login(loginUserId, CacheData.INSTANCE.getMSig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                DebugLog.logError("IM初始化流程_登录成功");
                CallManager.initSignaling();
                ImSessionSetup.setupSession();
            }

            @Override
            public void onError(int i, String s) {
                DebugLog.logError("IM初始化流程_登录失败，onError，code:" + i + "_msg:" + s);
            }
        });
    }

    private static boolean isLoggedInAs(String userId) {
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        DebugLog.logError("IM初始化流程_在线状态：" + loginStatus);
        // Being logged in as a different user returns false, so a login with the cached id is
        // attempted.
        if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
            String loginUser = V2TIMManager.getInstance().getLoginUser();
            DebugLog.logError("IM初始化流程_在线用户:" + loginUser);
            if (TextUtils.equals(userId, loginUser)) {
                DebugLog.logError("IM初始化流程_已经登录");
                return true;
            }
        }
        return false;
    }
}
