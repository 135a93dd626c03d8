package com.jaltavel.baselibrary.event;

/** Asks an open profile page to reload: updateType 0 is the profile, force also reloads a loaded one. */
public class TLCFUpdatePersonalEve {
    private final int updateType;
    private final boolean force;

    public TLCFUpdatePersonalEve(int updateType, boolean force) {
        this.updateType = updateType;
        this.force = force;
    }

    public int getUpdateType() {
        return updateType;
    }

    public boolean getForce() {
        return force;
    }
}
