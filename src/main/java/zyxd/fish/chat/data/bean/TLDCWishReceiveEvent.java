package zyxd.fish.chat.data.bean;

/** userId's wish list changed (an IM push). */
public class TLDCWishReceiveEvent {
    public final long userId;

    public TLDCWishReceiveEvent(long userId) {
        this.userId = userId;
    }
}
