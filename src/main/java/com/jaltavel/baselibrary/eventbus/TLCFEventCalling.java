package com.jaltavel.baselibrary.eventbus;

/**
 * Posted to the call pages with the action that happened to the current call (6: the call ended).
 */
public class TLCFEventCalling {
    private int actionType;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
