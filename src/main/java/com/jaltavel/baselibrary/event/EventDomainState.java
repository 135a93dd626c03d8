package com.jaltavel.baselibrary.event;

/**
 * Posted when the server config (domain) request ended; ok tells whether a usable domain is known.
 */
public class EventDomainState {
    private final boolean ok;

    public EventDomainState(boolean ok) {
        this.ok = ok;
    }

    public boolean isOk() {
        return ok;
    }
}
