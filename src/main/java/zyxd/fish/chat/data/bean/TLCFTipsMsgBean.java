package zyxd.fish.chat.data.bean;

/** A tip message with a button; the list shows its short text. */
public class TLCFTipsMsgBean {
    public BodyBean body;

    public static class BodyBean {
        public String shortMsg;
    }
}
