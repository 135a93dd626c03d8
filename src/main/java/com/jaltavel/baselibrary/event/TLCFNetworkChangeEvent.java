/*
 * An immutable event holding whether the device was connected when it was posted.
 */
package com.jaltavel.baselibrary.event;

/**
 * Posted when the device's connectivity changes.
 */
public class TLCFNetworkChangeEvent {
    private final boolean connected;

    public TLCFNetworkChangeEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
