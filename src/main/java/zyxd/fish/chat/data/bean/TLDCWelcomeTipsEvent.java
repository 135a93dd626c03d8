package zyxd.fish.chat.data.bean;

/** A family welcome for userId (an IM push). */
public class TLDCWelcomeTipsEvent {
    public final long userId;

    public TLDCWelcomeTipsEvent(long userId) {
        this.userId = userId;
    }
}
