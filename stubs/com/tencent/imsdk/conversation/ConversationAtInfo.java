// Stand-in for Tencent IM SDK (not served by Maven Central; native, and its server can't be had):
// an @-mention in a group conversation (1 @me, 2 @all, 3 both) and the sequence of its message.
// The hub keeps no groups, so no conversation holds one.
package com.tencent.imsdk.conversation;

public class ConversationAtInfo {
    private final int atType;
    private final long atMessageSequence;

    public ConversationAtInfo(int atType, long atMessageSequence) {
        this.atType = atType;
        this.atMessageSequence = atMessageSequence;
    }

    public int getAtType() {
        return atType;
    }

    public long getAtMessageSequence() {
        return atMessageSequence;
    }
}
