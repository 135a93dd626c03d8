/*
 * Deletes or toggles the pin of a single conversation through ConversationManager, wrapping each
 * V2TIMCallback in an IMCallback. On success, a deletion removes the conversation from
 * NewConversationTask and posts EventMessage(1, conversation), and a pin change shows a toast and
 * posts EventMessage(0, null) so listeners refresh.
 */
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.V2TIMCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.event.EventMessage;

import app.media.DebugLog;

import zyxd.ycm.live.utils.AppUtil;

public class IMAgentManager {

    /**
     * Starts true and is overwritten on every setPinned call.
     */
    static boolean isPinned;

    static {
        isPinned = true;
    }

    public static void deleteConversation(IMConversation conversation) {

        // A null conversation or key returns silently: no SDK call and no log.
        if (conversation == null) return;
        ConversationKey conversationKey = conversation.getConversationKey();
        if (conversationKey == null) return;

        DebugLog.logFlow("移除对话框成功-1");
        V2TIMCallback callback = new V2TIMCallback() {
            @Override
            public void onSuccess() {
                DebugLog.logFlow("移除对话框成功0");

                DebugLog.logFlow("删除会话状态成功:" + conversation.getC2cNickname());

                List<Conversation> conversationList = new ArrayList<>();
                conversationList.add(conversation.getConversation());
                // The local list is updated only after the SDK confirms the deletion.
                NewConversationTask.getInstance().remove(conversationList, 9);

                EventBus.getDefault().post(new EventMessage(1, conversation));
            }

            @Override
            public void onError(int code, String desc) {
                DebugLog.logFlow("删除会话状态状态失败：" + code + " " + desc);
            }
        };
        IMCallback<V2TIMCallback> imCallback = new IMCallback<V2TIMCallback>(callback) { };

        ArrayList<ConversationKey> conversationKeyList = new ArrayList<>();
        conversationKeyList.add(conversationKey);
        ConversationManager.getInstance().deleteConversationList(conversationKeyList, true, imCallback);
    }

    public static void setPinned(IMConversation conversation) {

        if (conversation == null) return;

        // Holds the target state (inverse of current) in a static field; the callbacks use a
        // local copy to choose their toast text.
        isPinned = !conversation.isPinned();
        // The local copy keeps each request's toast tied to its own target, even if a later call
        // changes the static field first. For example, a pinned conversation gives pinned = false,
        // so the toasts read "取消置顶…".
        final boolean pinned = isPinned;

        V2TIMCallback callback = new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (pinned)
                    AppUtil.showToast("置顶失败");
                else
                    AppUtil.showToast("取消置顶失败");
                DebugLog.logFlow("设置置顶消息状态失败：" + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                if (pinned)
                    AppUtil.showToast("置顶成功");
                else
                    AppUtil.showToast("取消置顶成功");
                DebugLog.logFlow("设置置顶消息状态成功");
                EventBus.getDefault().post(new EventMessage(0, null));
            }
        };
        IMCallback<V2TIMCallback> imCallback = new IMCallback<V2TIMCallback>(callback) { };

        // Passes the target state, not the current one, so each call flips the pin.
        ConversationManager.getInstance().pinConversation(conversation.getConversationKey(), isPinned, imCallback);
    }
}
