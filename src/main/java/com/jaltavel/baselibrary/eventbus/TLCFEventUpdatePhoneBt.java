package com.jaltavel.baselibrary.eventbus;

/**
 * Posted when the server type is known: state is the server type (0 shows the phone login entry).
 */
public class TLCFEventUpdatePhoneBt {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
