// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// SDK-internal key of one conversation (type 1 one-to-one is "c2c_" + peer; 2 = by conversation id).
package com.tencent.imsdk.conversation;

public class ConversationKey {
    private int conversationType;
    private String conversationID = "";

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }
}
