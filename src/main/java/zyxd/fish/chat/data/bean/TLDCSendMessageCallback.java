package zyxd.fish.chat.data.bean;

/** Event: a message's send ended; isBack is true when the IM sent it. */
public class TLDCSendMessageCallback {
    public final TLCFMsgBean msg;
    public final boolean isBack;

    public TLDCSendMessageCallback(TLCFMsgBean msg, boolean isBack) {
        this.msg = msg;
        this.isBack = isBack;
    }
}
