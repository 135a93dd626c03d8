package zyxd.fish.chat.data.bean;

/** A message a row asks the page to send: the message, its picture's path and its kind (5 exchange picture). */
public class TLDCSendMessageEvent {
    public final TLCFMsgBean msg;
    public final String path;
    public final int type;

    public TLDCSendMessageEvent(TLCFMsgBean msg, String path, int type) {
        this.msg = msg;
        this.path = path;
        this.type = type;
    }
}
