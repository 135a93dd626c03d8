package com.jaltavel.baselibrary.event;

/** Posted when I like or unlike a user: like is the new state. */
public class TLCFLikeEvent {
    private final boolean like;

    public TLCFLikeEvent(boolean like) {
        this.like = like;
    }

    public boolean getLike() {
        return like;
    }
}
