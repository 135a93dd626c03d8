package com.tencent.imsdk.conversation;

import com.tencent.imsdk.v2.V2TIMValueCallback;

/** The conversation list as a service: its listeners and the lookup of one conversation. */
public interface ConversationService {
    void addConversationListener(V2TIMConversationListener listener);

    void removeConversationListener(V2TIMConversationListener listener);

    void getConversation(String conversationID, V2TIMValueCallback<Conversation> callback);
}
