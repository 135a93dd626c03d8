package app.event;

/**
 * Posted when a call invite is answered or closed. type 0 is an accepted or ended invite, 5 a
 * closed call message.
 */
public class CallInviteEvent {
    private final String userId;
    private final int type;

    public CallInviteEvent(String userId, int type) {
        this.userId = userId;
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }
}
