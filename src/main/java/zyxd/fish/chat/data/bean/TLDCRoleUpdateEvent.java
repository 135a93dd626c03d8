package zyxd.fish.chat.data.bean;

/** A family's roles or notice changed for userId (an IM push). */
public class TLDCRoleUpdateEvent {
    public final long userId;

    public TLDCRoleUpdateEvent(long userId) {
        this.userId = userId;
    }
}
