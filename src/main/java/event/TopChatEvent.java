package event;

/** Asks to pin (or unpin) the one-to-one conversation with uid. */
public class TopChatEvent {
    public final long uid;

    public TopChatEvent(long uid) {
        this.uid = uid;
    }
}
