/*
 * Keeps a per-user record of the message authorization state in CacheData and sends state changes
 * to the server. requestMsgAuth posts the chosen state through ApiRequests. Only its success
 * callback writes the cache, first through refreshAuthCache into updateAuthCache and then with
 * setMsgAuth, so a failed request leaves both cached values unchanged and just shows the error
 * text.
 */
package app.push;

import android.text.TextUtils;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.media.DebugLog;

import app.media.ToastUtils;

import zyxd.ycm.live.data.CacheData;

/**
 * 华为授权状态管理辅助类
 * <p>
 * 负责缓存更新和API调用。
 */
public class HuaweiAuthHelper {

    /**
     * 更新华为授权缓存
     * <p>
     * 将当前用户的授权状态写入缓存。
     *
     * @param state 授权状态 1-开启 0-关闭
     */
    private static void updateAuthCache(int state) {
        /**
         *  把当前用户的授权状态存到缓存
         */
        long userId = CacheData.INSTANCE.getMUserId();
        // The cached value is a comma-separated list of userId_state entries, one per user; for
        // example cache "7_1,9_0" with user 9 and state 1 becomes "7_1,9_1".
        String cacheUserAuthorInfo = CacheData.INSTANCE.getShowHuaWeiAuthorInfo();
        String newUserAuthorInfo;
        if (!TextUtils.isEmpty(cacheUserAuthorInfo)) {
            // 去掉当前用户的旧记录
            String dealUserInfo = "";
            String[] split = cacheUserAuthorInfo.split(",");
            for (String s : split) {
                if (!TextUtils.isEmpty(s)) {
                    // Only this user's entries ending in _1 or _0 are dropped, so every other
                    // user's entry is carried over in its original order.
                    if (!(s.equals(userId + "_1") || s.equals(userId + "_0"))) {
                        if (TextUtils.isEmpty(dealUserInfo)) {
                            dealUserInfo = s;
                        } else {
                            dealUserInfo = dealUserInfo + "," + s;
                        }
                    }
                }
            }
            // If the user's entry was the only one, dealUserInfo stays empty and the result starts
            // with a comma, e.g. "9_0" becomes ",9_1"; the isEmpty check above skips that empty
            // piece on the next call.
            newUserAuthorInfo = dealUserInfo + "," + userId + "_" + state;
        } else {
            newUserAuthorInfo = userId + "_" + state;
        }
        DebugLog.logFlow("华为授权状态,缓存：" + newUserAuthorInfo);
        CacheData.INSTANCE.setShowHuaWeiAuthorInfo(newUserAuthorInfo);
    }

    /**
     * 刷新华为授权状态缓存
     *
     * @param state 授权状态 1-开启 0-关闭
     */
    static void refreshAuthCache(int state) {
        updateAuthCache(state);
    }

    /**
     * 请求华为推送消息授权（调用API）
     *
     * @param state 1 表示开启授权，0 表示关闭授权
     */
    public static void requestMsgAuth(final int state) {
        ApiRequests.sendHuaWeiAuthor2(state, null, new ApiCallback() {
            @Override
            public void onFail(String err, int code, int type) {
                super.onFail(err, code, type);
                ToastUtils.showMessage(err);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int type) {
                super.onSuccess(data, msg, code, type);
                //刷新缓存
                refreshAuthCache(state);
                /**
                 * 把授权状态写入缓存
                 */
                CacheData.INSTANCE.setMsgAuth(state);
                // Any state other than 1 shows the second message.
                if (state == 1) {
                    ToastUtils.showMessage("系统已将你推荐给女用户");
                } else {
                    ToastUtils.showMessage("系统将不再把你推荐给女用户");
                }
            }
        });
    }
}
