package com.jaltavel.baselibrary.event;

/** A tap on a family member (a gift's sender) asks the family room to show that user's info. */
public class FamilyUserInfoEvent {
    public final long userId;

    public FamilyUserInfoEvent(long userId) {
        this.userId = userId;
    }
}
