// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// SDK-internal listener of the conversation list; every event is optional.
package com.tencent.imsdk.conversation;

import java.util.List;

public abstract class ConversationListener {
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

    public void onUnreadMessageCountChanged(UnreadMessageCountResult result) {
    }
}
