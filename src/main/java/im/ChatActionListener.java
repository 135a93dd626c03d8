package im;

/** What a message row reports back to the chat page; its members come with the rows that call them. */
public interface ChatActionListener {
    /** A live invite card's tap: the room (or user) it invites to, and how to go there. */
    void onLiveInviteClick(String roomId, int jumpType);

    /** The sweet space card's clock-in button. */
    void onClockIn();

    /** A sweet clock-in card's tap. */
    void onCardClick();

}
