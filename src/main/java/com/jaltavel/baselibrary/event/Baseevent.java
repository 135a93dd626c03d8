package com.jaltavel.baselibrary.event;

/**
 * EventBus event carrying one string payload (for example a quick-match message as JSON).
 */
public class Baseevent {
    private final String string;

    public Baseevent(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
