package com.tencent.imsdk.conversation;

/** Fixed rows of the conversation list; 0 is an ordinary conversation. */
public final class ConversationHeadType {
    public static final int ACTIVITY_HELPER = 1;

    private ConversationHeadType() {
    }
}
