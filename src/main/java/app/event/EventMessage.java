package app.event;

/**
 * A conversation event from the IM layer: type says what happened, data carries its object
 * (for example the changed conversation), or null.
 */
public class EventMessage {
    private final int type;
    private final Object data;

    public EventMessage(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
