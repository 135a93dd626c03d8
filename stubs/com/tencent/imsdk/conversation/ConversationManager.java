// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// SDK-internal conversation manager of the logged-in user.
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.IMHub;

public class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    private ConversationListener listener;

    /** Events of the conversation list go to this listener (one at a time). */
    public void nativeSetConversationListener(ConversationListener listener) {
        this.listener = listener;
    }

    public ConversationListener getConversationListener() {
        return listener;
    }

    /** A page of the logged-in user's conversations (one-to-one and group), newest first. */
    public void nativeGetConversationList(long nextSeq, int count, IMCallback<ConversationResult> callback) {
        String owner = IMHub.currentUser();
        if (owner == null) {
            IMHub.post(() -> callback.fail(IMHub.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        java.util.List<String> ids = IMHub.conversationIds(owner);
        java.util.List<Conversation> page = new java.util.ArrayList<>();
        int from = (int) Math.max(0, Math.min(nextSeq, ids.size()));
        int to = Math.min(ids.size(), from + Math.max(0, count));
        for (String id : ids.subList(from, to)) {
            page.add(conversation(owner, id));
        }
        ConversationResult result = new ConversationResult(to, to >= ids.size(), page);
        IMHub.post(() -> callback.success(result));
    }

    public void nativeGetConversationInfo(ConversationKey key, IMCallback<Conversation> callback) {
        String owner = IMHub.currentUser();
        if (owner == null) {
            IMHub.post(() -> callback.fail(IMHub.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        Conversation conversation = conversation(owner, key.getConversationID());
        IMHub.post(() -> callback.success(conversation));
    }

    /** Stand-in only: the conversation id of owner as the hub holds it now. */
    public static Conversation conversation(String owner, String id) {
        String peer = id.startsWith("c2c_") ? id.substring(4) : null;
        String[] profile = IMHub.profile(String.valueOf(peer));
        Conversation conversation = new Conversation(peer, profile[0].isEmpty() ? peer : profile[0], profile[1], IMHub.lastMessage(owner, id),
                IMHub.unreadCount(owner, id), IMHub.isPinned(owner, id));
        conversation.groupID = id.startsWith("group_") ? id.substring(6) : null;
        conversation.c2cRemark = peer == null ? "" : IMHub.friendRemark(owner, peer);
        return conversation;
    }

    /** Pins (or unpins) the conversation of key; its listeners are told that it changed. */
    public void pinConversation(ConversationKey key, boolean pinned, IMCallback<?> callback) {
        String owner = IMHub.currentUser();
        if (owner == null) {
            IMHub.post(() -> callback.fail(IMHub.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (key == null || !IMHub.setPinned(owner, key.getConversationID(), pinned)) {
            IMHub.post(() -> callback.fail(IMHub.ERR_INVALID_PARAMETERS, "no such conversation"));
            return;
        }
        IMHub.post(() -> callback.success(null));
    }

    /** Deletes the conversations of keys with their messages (clearMessages is always honoured). */
    public void deleteConversationList(java.util.List<ConversationKey> keys, boolean clearMessages, IMCallback<?> callback) {
        String owner = IMHub.currentUser();
        if (owner == null) {
            IMHub.post(() -> callback.fail(IMHub.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        for (ConversationKey key : keys) {
            IMHub.deleteConversation(owner, key.getConversationID());
        }
        IMHub.post(() -> callback.success(null));
    }

    /** Stand-in only: the hub tells the app's client that owner's conversation id is new or changed. */
    public void notifyChanged(String owner, String id, boolean isNew, long totalUnread) {
        ConversationListener l = listener;
        if (l == null || !owner.equals(IMHub.currentUser())) {
            return;
        }
        java.util.List<Conversation> list = new java.util.ArrayList<>();
        list.add(conversation(owner, id));
        if (isNew) {
            l.onNewConversation(list);
        } else {
            l.onConversationChanged(list);
        }
        l.onUnreadMessageCountChanged(new UnreadMessageCountResult(totalUnread));
    }

    /** Clears the unread counts of the one-to-one conversations (the app asks for no group: it marks each family group read). */
    public void clearUnreadMessage(boolean clearC2C, boolean clearGroup, IMCallback<?> callback) {
        String owner = IMHub.currentUser();
        if (owner == null) {
            IMHub.post(() -> callback.fail(IMHub.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (clearC2C) {
            IMHub.clearC2CUnread(owner);
        }
        IMHub.post(() -> callback.success(null));
    }
}
