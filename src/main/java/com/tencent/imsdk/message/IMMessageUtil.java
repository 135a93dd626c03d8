/*
 * Marks instant-messaging messages as read for one C2C peer, for one group, or for every
 * conversation at once, and logs each step. Each public method wraps a V2TIMCallback from
 * getCallback in an IMCallback. On success the optional CallbackString gets the id back. For
 * setAllRead, that callback posts an EventMessage with code 2 on the default EventBus.
 */
package com.tencent.imsdk.message;

import android.text.TextUtils;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.conversation.ConversationManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.jaltavel.baselibrary.callback.CallbackString;

import org.greenrobot.eventbus.EventBus;

import app.event.EventMessage;

import app.media.DebugLog;

public class IMMessageUtil {

    /**
     * On success this logs and hands the same id back, but only when callbackString is non-null.
     * Errors are only logged, so callers never hear of a failure.
     */
    private static V2TIMCallback getCallback(final String userId, final CallbackString callbackString) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                DebugLog.logFlow("设置消息已读状态 成功:" + userId);
                DebugLog.logFlow("设置消息已读状态 更新会话消息 成功:" + userId);
                if (callbackString != null) {
                    callbackString.onBack(userId);
                }
            }

            @Override
            public void onError(int code, String desc) {
                DebugLog.logFlow("设置消息已读状态 失败：" + code + " " + desc + "_" + userId);
            }
        };
    }

    private static IMCallback<V2TIMCallback> getIMCallback(final String userId, final CallbackString callbackString) {
        return new IMCallback<V2TIMCallback>(getCallback(userId, callbackString)) {
        };
    }

    //设置该用户消息头已读
    public static void setRead(String userId) {
        // A null or empty id returns at once, with no log, request or callback.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        DebugLog.logFlow("设置消息已读状态 开始：" + userId);
        MessageCenter.getInstance().setC2CMessageRead(userId, 0, getIMCallback(userId, null));
    }

    public static void setReadGroup(String groupID) {
        if (TextUtils.isEmpty(groupID)) {
            return;
        }
        DebugLog.logFlow("设置家族消息已读状态 开始：" + groupID);
        MessageCenter.getInstance().setGroupMessageRead(groupID, 0, getIMCallback(groupID, null));
    }

    /**
     * Works like setReadGroup(String), except that it passes messageID to setGroupMessageRead
     * where the other overload passes 0.
     */
    public static void setReadGroup(String groupID, long messageID) {
        if (TextUtils.isEmpty(groupID)) {
            return;
        }
        DebugLog.logFlow("设置家族消息已读状态 开始：" + groupID);
        MessageCenter.getInstance().setGroupMessageRead(groupID, messageID, getIMCallback(groupID, null));
    }

    //设置所有会话为已读
    public static void setAllRead() {
        // The id given is empty, so only the lambda matters here. It posts the event once clearing
        // succeeds, and nothing is posted on error.
        ConversationManager.getInstance().clearUnreadMessage(true, false, getIMCallback("", unused -> {
            EventBus.getDefault().post(new EventMessage(2, null));
        }));
    }

}
