package events;

/** A guard was opened or renewed; type 0 asks the profile page to refresh. */
public class GuardEvent {
    private final int type;

    public GuardEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
