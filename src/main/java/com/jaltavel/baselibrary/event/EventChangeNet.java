package com.jaltavel.baselibrary.event;

/**
 * Posted after the app switched its network line; changed tells whether the switch succeeded.
 */
public class EventChangeNet {
    private final boolean changed;

    public EventChangeNet(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }
}
