package app.event;

/**
 * Posted by NetUtil when the network comes or goes.
 */
public class NetworkChangeEvent {
    private final boolean connected;

    public NetworkChangeEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
