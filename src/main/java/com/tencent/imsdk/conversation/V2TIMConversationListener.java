package com.tencent.imsdk.conversation;

import java.util.List;

/**
 * A listener of the conversation list, registered with the ConversationService; every event is
 * optional.
 */
public abstract class V2TIMConversationListener {
    public void onSyncServerStart() {
    }

    public void onSyncServerFinish() {
    }

    public void onSyncServerFailed() {
    }

    public void onNewConversation(List<Conversation> conversationList) {
    }

    public void onConversationChanged(List<Conversation> conversationList) {
    }

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
