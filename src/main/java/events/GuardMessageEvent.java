package events;

import com.tencent.imsdk.v2.V2TIMMessage;

/** A guard was opened from a chat invite card: the card's message is updated. */
public class GuardMessageEvent {
    private final int type;
    private final V2TIMMessage message;

    public GuardMessageEvent(int type, V2TIMMessage message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public V2TIMMessage getMessage() {
        return message;
    }
}
