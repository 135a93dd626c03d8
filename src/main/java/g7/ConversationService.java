package g7;

import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import e8.RequestCallback2;

/** The conversation list as a service: its listeners and the lookup of one conversation. */
public interface ConversationService {
    void addConversationListener(RequestCallback2 listener);

    void removeConversationListener(RequestCallback2 listener);

    void getConversation(String conversationID, V2TIMValueCallback<Conversation> callback);
}
