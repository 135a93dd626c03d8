// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// SDK-internal page of the conversation list.
package com.tencent.imsdk.conversation;

import java.util.List;

public class ConversationResult {
    private final long nextSeq;
    private final boolean finished;
    private final List<Conversation> conversationList;

    public ConversationResult(long nextSeq, boolean finished, List<Conversation> conversationList) {
        this.nextSeq = nextSeq;
        this.finished = finished;
        this.conversationList = conversationList;
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public boolean isFinished() {
        return finished;
    }

    public List<Conversation> getConversationList() {
        return conversationList;
    }
}
